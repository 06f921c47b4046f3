/*
 * Exposes location create, read, update and delete over HTTP under /locations, along with the full
 * tree of root locations and one location's direct children. Each call goes straight to
 * LocationService, and its result becomes the response body. Create and update take the acting
 * user from the required username header, and Spring answers 400 without calling the service when
 * that header is missing. Service exceptions that carry @ResponseStatus become 404 or 409, and an
 * IllegalArgumentException from any handler here becomes 400.
 */
package com.syvilin.location.controller;

import com.syvilin.location.pojo.Location;
import com.syvilin.location.service.LocationService;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import jakarta.servlet.http.HttpServletResponse;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * HTTP API of the locations: hands each call to {@link LocationService}.
 */
@RestController
@RequestMapping("/locations")
public class LocationController {

    private final LocationService locationService;

    @PostMapping
    public Location create(@RequestBody Location location, @RequestHeader("username") String username) {
        return locationService.create(location, username);
    }

    @GetMapping("/{uuid}")
    public Location findById(@PathVariable UUID uuid) {
        return locationService.findById(uuid);
    }

    @PutMapping("/{uuid}")
    public Location update(@PathVariable UUID uuid, @RequestBody Location location,
                           @RequestHeader("username") String username) {
        // The path uuid overwrites any uuid in the body, so the body cannot point the update at a
        // different location.
        location.setUuid(uuid);
        return locationService.update(location, username);
    }

    @DeleteMapping("/{uuid}")
    public String delete(@PathVariable UUID uuid) {
        // The service's message, such as "Location {uuid} deleted", is written as a plain-text
        // body.
        return locationService.delete(uuid);
    }

    @GetMapping
    public List<Location> generateRootLocationsMap() {
        // Only roots sit at the top level, and each carries its descendants nested beneath it.
        return locationService.generateRootLocationsMap();
    }

    @GetMapping("/{uuid}/children")
    public List<Location> getLocationChildren(@PathVariable UUID uuid) {
        // An unknown uuid gives an empty list, not 404.
        return locationService.getLocationChildren(uuid);
    }

    /**
     * An unknown parent uuid, or a move under the location itself or a descendant, is the caller's
     * mistake: answers 400 with the adapter's message.
     */
    @ExceptionHandler(IllegalArgumentException.class)
    public void handleIllegalArgument(IllegalArgumentException e, HttpServletResponse response) throws IOException {
        // sendError makes the exception's message the response's error reason, which is what
        // clients and tests read.
        response.sendError(HttpStatus.BAD_REQUEST.value(), e.getMessage());
    }

    public LocationController(LocationService locationService) {
        this.locationService = locationService;
    }
}
