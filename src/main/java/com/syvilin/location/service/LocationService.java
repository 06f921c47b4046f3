package com.syvilin.location.service;

import com.syvilin.location.pojo.Location;

import java.util.List;
import java.util.UUID;

/**
 * Service interface which provides access to methods for CRUD operations on {@link LocationEntity}s
 */
public interface LocationService {

    Location findById(UUID uuid);

    Location create(Location location, String username);

    Location update(Location location, String username);

    /**
     * Returns a confirmation message rather than the deleted location.
     */
    String delete(UUID locationUuid);

    /**
     * Each root comes back with its nested children.
     */
    List<Location> generateRootLocationsMap();

    List<Location> getLocationChildren(UUID parentUuid);

}
