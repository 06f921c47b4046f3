/*
 * Drives each endpoint of the location API through MockMvc against the full Spring context and a
 * replaced test database, checking status codes, JSON fields and error reasons. The create helper
 * posts a body as alice and returns the new uuid, which later requests use as a path segment or as
 * parentUuid. deleteLocations empties the repository after each test, because the cached context
 * and its database are shared between tests.
 */
package com.syvilin.location.controller;

import com.jayway.jsonpath.JsonPath;
import com.syvilin.location.repository.LocationRepository;

import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.contains;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * One test a job of the HTTP API, through the running Spring context.
 */
@SpringBootTest
@AutoConfigureMockMvc
@AutoConfigureTestDatabase
class LocationControllerTest {

    @Autowired
    private MockMvc mockMvc;
    @Autowired
    private LocationRepository locationRepo;

    @AfterEach
    void deleteLocations() {
        locationRepo.deleteAll();
    }

    @Test
    void createStoresTheLocationUnderItsParent() throws Exception {
        String clinic = create("{\"name\":\"Clinic\"}");
        // "Room 1" comes back with uniqueId "Room1": with no uniqueId given, the whitespace is
        // dropped from the name. The nested address and position objects round-trip.
        mockMvc.perform(post("/locations").header("username", "alice").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"name\":\"Room 1\",\"parentUuid\":\"" + clinic + "\",\"address\":{\"city\":\"Sydney\"},"
                                + "\"position\":{\"latitude\":-33.8}}"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.uniqueId").value("Room1"))
                .andExpect(jsonPath("$.parentUuid").value(clinic))
                .andExpect(jsonPath("$.address.city").value("Sydney"))
                .andExpect(jsonPath("$.position.latitude").value(-33.8));
        // A random parent uuid reaches the controller's IllegalArgumentException handler, so the
        // answer is 400 with the message as the status reason.
        mockMvc.perform(post("/locations").header("username", "alice").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"name\":\"Room 2\",\"parentUuid\":\"" + UUID.randomUUID() + "\"}"))
                .andExpect(status().isBadRequest())
                .andExpect(status().reason("Parent location not found"));
        // Without a username header, Spring rejects the request as 400 before the service runs.
        mockMvc.perform(post("/locations").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"Room 3\"}"))
                .andExpect(status().isBadRequest());
    }

    @Test
    void readAnswersTheLocationOr404() throws Exception {
        String clinic = create("{\"name\":\"Clinic\",\"uniqueId\":\"clinic-1\"}");
        mockMvc.perform(get("/locations/" + clinic))
                .andExpect(jsonPath("$.uuid").value(clinic))
                .andExpect(jsonPath("$.uniqueId").value("clinic-1"));
        UUID unknown = UUID.randomUUID();
        // The 404 comes from ItemNotFoundException's @ResponseStatus. Its message has the
        // EntityConstants form "Location {uuid} not found" and is read from the resolved
        // exception, since the body is not checked.
        mockMvc.perform(get("/locations/" + unknown))
                .andExpect(status().isNotFound())
                .andExpect(result -> assertEquals("Location " + unknown + " not found",
                        result.getResolvedException().getMessage()));
    }

    @Test
    void updateOverwritesTheLocationAndMovesIt() throws Exception {
        String clinic = create("{\"name\":\"Clinic\"}");
        String room = create("{\"name\":\"Room\",\"email\":\"room@example.com\"}");
        // The body omits email and the answer shows it empty, so update replaces every field
        // rather than merging with the stored values. Setting uniqueId to the room's own "Room"
        // does not conflict.
        mockMvc.perform(put("/locations/" + room).header("username", "bob").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"name\":\"Room A\",\"uniqueId\":\"Room\",\"parentUuid\":\"" + clinic + "\"}"))
                .andExpect(jsonPath("$.name").value("Room A"))
                .andExpect(jsonPath("$.email").isEmpty())
                .andExpect(jsonPath("$.parentUuid").value(clinic));
        // The room is now the clinic's child, so putting the clinic under it would make a cycle,
        // which gives 400.
        mockMvc.perform(put("/locations/" + clinic).header("username", "bob").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"name\":\"Clinic\",\"parentUuid\":\"" + room + "\"}"))
                .andExpect(status().isBadRequest());
        // The rejected move left the clinic a root, so nothing of that update was stored.
        mockMvc.perform(get("/locations/" + clinic)).andExpect(jsonPath("$.parentUuid").isEmpty());
        // "Clinic" is the clinic's derived uniqueId, so taking it for the room gives 409 from
        // ConflictException.
        mockMvc.perform(put("/locations/" + room).header("username", "bob").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"name\":\"Room A\",\"uniqueId\":\"Clinic\"}"))
                .andExpect(status().isConflict());
    }

    @Test
    void deleteRemovesTheLocationWithItsChildren() throws Exception {
        String clinic = create("{\"name\":\"Clinic\"}");
        String room = create("{\"name\":\"Room\",\"parentUuid\":\"" + clinic + "\"}");
        // Deleting the clinic also removes the room through the cascade on childLocations, so the
        // room's read then gives 404.
        mockMvc.perform(delete("/locations/" + clinic))
                .andExpect(content().string("Location " + clinic + " deleted"));
        mockMvc.perform(get("/locations/" + room)).andExpect(status().isNotFound());
    }

    @Test
    void treeNestsAllDescendantsUnderTheRootsByName() throws Exception {
        // B Clinic is created first, yet the answer lists A Clinic first: roots are sorted by
        // name, not by creation.
        create("{\"name\":\"B Clinic\"}");
        String clinic = create("{\"name\":\"A Clinic\"}");
        String room = create("{\"name\":\"Room\",\"parentUuid\":\"" + clinic + "\"}");
        create("{\"name\":\"Desk\",\"parentUuid\":\"" + room + "\"}");
        mockMvc.perform(get("/locations"))
                .andExpect(jsonPath("$[*].name").value(contains("A Clinic", "B Clinic")))
                .andExpect(jsonPath("$[0].children[0].name").value("Room"))
                .andExpect(jsonPath("$[0].children[0].children[0].name").value("Desk"));
    }

    @Test
    void childrenAreTheDirectChildrenByName() throws Exception {
        String clinic = create("{\"name\":\"Clinic\"}");
        // Room B is created before Room A to show that children also come back in name order.
        String roomB = create("{\"name\":\"Room B\",\"parentUuid\":\"" + clinic + "\"}");
        create("{\"name\":\"Room A\",\"parentUuid\":\"" + clinic + "\"}");
        create("{\"name\":\"Desk\",\"parentUuid\":\"" + roomB + "\"}");
        // Only the two rooms are listed; Desk, a grandchild under Room B, is not.
        mockMvc.perform(get("/locations/" + clinic + "/children"))
                .andExpect(jsonPath("$[*].name").value(contains("Room A", "Room B")));
        // An unknown uuid gets an empty array rather than 404.
        mockMvc.perform(get("/locations/" + UUID.randomUUID() + "/children"))
                .andExpect(content().json("[]"));
    }

    private String create(String body) throws Exception {
        // The status is not checked here, so a failed create shows up as a JsonPath error on the
        // missing uuid.
        String json = mockMvc.perform(post("/locations").header("username", "alice")
                        .contentType(MediaType.APPLICATION_JSON).content(body))
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(json, "$.uuid");
    }
}
