/*
 * Calls LocationService directly, wired by Spring with a test database, to pin the rules behind
 * the API: how uniqueId is derived and checked, which hours a location shows, and the default
 * timezone. Each test builds locations with the create helper as alice and leaves an empty
 * repository behind.
 */
package com.syvilin.location.service;

import com.syvilin.common.exception.ConflictException;
import com.syvilin.location.pojo.Location;
import com.syvilin.location.repository.LocationRepository;

import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * The rules that the location jobs rest on, through {@link LocationService} as Spring wires it.
 */
@SpringBootTest
@AutoConfigureTestDatabase
class LocationServiceTest {

    @Autowired
    private LocationService locationService;
    @Autowired
    private LocationRepository locationRepo;

    @AfterEach
    void deleteLocations() {
        locationRepo.deleteAll();
    }

    @Test
    void uniqueIdIsTheNameLessWhitespaceWithANumberAddedWhileTakenInAnyCase() {
        // Both spaces are removed: "Main  Clinic" becomes "MainClinic".
        assertEquals("MainClinic", create("Main  Clinic", null, null).getUniqueId());
        create("Other", "mainclinic2", null);
        // "MainClinic" is taken, and "mainclinic2" blocks "MainClinic2" despite the different
        // case, so the first free suffix is 3. Numbering starts at 2, since "MainClinic1" was
        // free.
        assertEquals("MainClinic3", create("Main Clinic", null, null).getUniqueId());
    }

    @Test
    void uniqueIdOfAnotherLocationConflictsOnCreateAndUpdate() {
        Location first = create("First", "shared", null);
        Location second = create("Second", null, null);
        assertThrows(ConflictException.class, () -> create("Third", "shared", null));
        first.setName("First renamed");
        // Keeping its own uniqueId on update is not a conflict for first.
        assertEquals("shared", locationService.update(first, "bob").getUniqueId());
        second.setUniqueId("shared");
        assertThrows(ConflictException.class, () -> locationService.update(second, "bob"));
        // With uniqueId cleared the update passes, and "Fourth" is still free afterwards.
        second.setUniqueId(null);
        locationService.update(second, "bob");
        assertEquals("Fourth", create("Fourth", null, null).getUniqueId());
    }

    @Test
    void blankHoursShowTheDirectParentsOnly() {
        Location clinic = new Location();
        clinic.setName("Clinic");
        clinic.setOpeningHour("08:00");
        clinic.setClosingHour("17:00");
        Location room = create("Room", null, locationService.create(clinic, "alice").getUuid());
        Location desk = locationService.findById(create("Desk", null, room.getUuid()).getUuid());
        // Room was created with blank hours under the clinic and is answered with the clinic's
        // 08:00 and 17:00.
        assertEquals("08:00", room.getOpeningHour());
        assertEquals("17:00", room.getClosingHour());
        // Desk shows null, so room's hours were only shown, not stored: only the direct parent's
        // stored hours fill a blank.
        assertNull(desk.getOpeningHour());
        assertNull(desk.getClosingHour());
    }

    @Test
    void blankTimezoneIsSydneyOnCreateAndKeptOnUpdate() {
        Location location = create("Clinic", null, null);
        assertEquals("Australia/Sydney", location.getTimezone());
        location.setTimezone("Europe/London");
        locationService.update(location, "bob");
        // Whitespace counts as blank, and on update a blank timezone keeps the stored one instead
        // of reverting to Sydney.
        location.setTimezone(" ");
        assertEquals("Europe/London", locationService.update(location, "bob").getTimezone());
    }

    private Location create(String name, String uniqueId, UUID parentUuid) {
        Location location = new Location();
        location.setName(name);
        location.setUniqueId(uniqueId);
        location.setParentUuid(parentUuid);
        return locationService.create(location, "alice");
    }
}
