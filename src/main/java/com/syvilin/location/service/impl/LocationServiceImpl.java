/*
 * Carries out location create, read, update and delete, each public method running in a
 * transaction. Writes first check the public form id against the repository. They then build or
 * load an entity, merge the request into it through the adapter, stamp the acting user and save.
 * Reads convert entities back through the same adapter, so each returned location carries its
 * whole subtree. On create, a blank public form id is replaced by one generated from the name.
 */
package com.syvilin.location.service.impl;

import com.syvilin.common.entity.EntityConstants;
import com.syvilin.common.exception.ConflictException;
import com.syvilin.common.exception.ItemNotFoundException;
import com.syvilin.location.entity.LocationEntity;
import com.syvilin.location.pojo.Location;
import com.syvilin.location.repository.LocationRepository;
import com.syvilin.location.service.LocationService;
import com.syvilin.location.service.adapter.LocationAdapter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Default implementation of {@link LocationService}.
 */
@Service
@Transactional
public class LocationServiceImpl implements LocationService {

    private final LocationAdapter adapter;
    private final LocationRepository locationRepo;

    @Override
    public Location findById(UUID uuid) {
        // An unknown uuid throws ItemNotFoundException rather than returning null.
        return adapter.adapt(locationRepo.findById(uuid).orElseThrow(
                () -> new ItemNotFoundException(EntityConstants.getEntityNotFoundMessage("Location", uuid))));

    }

    @Override
    public Location create(Location location, String createdBy) {
        // Validation runs before adapt, so a blank id skips the check here and the id generated in
        // adapt is checked only by the generator.
        validateUniqueIdCanBeUsed(location, null);
        LocationEntity entity = adapt(location);
        entity.setCreatedBy(createdBy);
        LocationEntity saved = locationRepo.save(entity);
        return adapter.adapt(saved);
    }

    @Override
    public Location update(Location locationRequest, String updatedBy) {
        // The stored entity is loaded before validation so the id check can tell whether a clash
        // is with this same location.
        LocationEntity location = locationRepo.findById(locationRequest.getUuid()).orElseThrow(
                () -> new ItemNotFoundException(EntityConstants.getEntityNotFoundMessage("Location", locationRequest.getUuid())));
        validateUniqueIdCanBeUsed(locationRequest, location);
        adapter.mergeRequestToEntity(location, locationRequest);
        location.setLastModifiedBy(updatedBy);
        return adapter.adapt(locationRepo.save(location));
    }

    @Override
    public String delete(UUID locationUuid) {
        // The message is built from the argument alone, whatever the delete removed.
        locationRepo.deleteByUuid(locationUuid);
        return MessageFormat.format("Location {0} deleted", locationUuid);
    }

    @Override
    public List<Location> generateRootLocationsMap() {
        // Only locations without a parent, sorted by name, each adapted with its full subtree.
        List<LocationEntity> allParents = locationRepo.findByParentLocationIsNullOrderByName();
        return allParents.stream().map(adapter::adapt).collect(Collectors.toList());
    }

    @Override
    public List<Location> getLocationChildren(UUID uuid) {
        // An unknown parent uuid gives an empty list instead of an error.
        Optional<LocationEntity> parent = locationRepo.findById(uuid);
        return parent.map(locationEntity ->
                locationRepo.findByParentLocationOrderByName(locationEntity).stream()
                        .map(adapter::adapt)
                        .collect(Collectors.toList()))
                .orElseGet(ArrayList::new);
    }

    /**
     * To Entity
     *
     * @param location location model object
     * @return Entity object
     */
    public LocationEntity adapt(Location location) {

        if (location == null) {
            return null;
        }

        LocationEntity locationEntity = new LocationEntity();
        adapter.mergeRequestToEntity(locationEntity, location);
        // For a new entity named Main Clinic with no id, the starter is MainClinic.
        if (StringUtils.isBlank(locationEntity.getUniqueId())) {
            locationEntity.setUniqueId(generateUniqueIdWithStarter(StringUtils.deleteWhitespace(locationEntity.getName()), 0));
        }
        return locationEntity;
    }

    private void validateUniqueIdCanBeUsed(Location locationRequest, LocationEntity existingLocation) {
        // A blank id is no id: the repository would match it against every location stored without one.
        LocationEntity existingByUniqueId = StringUtils.isBlank(locationRequest.getUniqueId()) ? null
                : locationRepo.findByUniqueId(locationRequest.getUniqueId()).orElse(null);
        // Create passes null as existingLocation, so any holder of the id is a conflict, and the
        // first test short-circuits before the second could dereference null. On update only the
        // location being updated may hold the id: updating A with an id held by B throws, while A
        // keeping its own id passes.
        if ((existingLocation == null && existingByUniqueId != null)
                || (existingByUniqueId != null && !existingByUniqueId.getUuid().equals(existingLocation.getUuid()))) {
            throw new ConflictException(
                    existingByUniqueId.getUniqueId() + " as a public form ID is already used by location " + existingByUniqueId.getName());
        }
    }

    private String generateUniqueIdWithStarter(String starter, int extra) {
        // Candidates are the starter, then the starter plus 2, 3 and so on, each checked ignoring
        // case. With MainClinic and mainclinic2 taken, the result is MainClinic3; the method
        // recurses once per taken candidate.
        String current = extra == 0 ? starter : starter + (extra + 1);
        if (locationRepo.existsByUniqueIdIgnoreCase(current)) {
            return generateUniqueIdWithStarter(starter, extra + 1);
        } else {
            return current;
        }
    }

    public LocationServiceImpl(LocationAdapter adapter, LocationRepository locationRepo) {
        this.adapter = adapter;
        this.locationRepo = locationRepo;
    }
}
