/*
 * Converts between stored location entities and the API model in both directions. adapt copies an
 * entity, and recursively all of its child locations, into nested models. When the entity's own
 * opening or closing hour is blank, it borrows the direct parent's. mergeRequestToEntity
 * overwrites an entity's fields with a request's values. It also gives new entities a default
 * timezone and resolves the parent through the repository, refusing any parent that would make the
 * tree loop.
 */
package com.syvilin.location.service.adapter;

import com.syvilin.location.entity.LocationEntity;
import com.syvilin.location.pojo.Location;
import com.syvilin.location.repository.LocationRepository;

import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * Adapter class between {@link LocationEntity} and {@link Location}.
 */
@Component
public class LocationAdapter {

    private final LocationRepository locationRepo;

    /**
     * Converts an entity to a location model object.
     *
     * @param entity location entity.
     * @return a location model object.
     */
    public Location adapt(LocationEntity entity) {
        if (entity == null) {
            return null;
        }
        Location location = new Location();
        location.setUuid(entity.getUuid());
        location.setName(entity.getName());
        location.setUniqueId(entity.getUniqueId());
        location.setTimezone(entity.getTimezone());
        location.setVisitCapacity(entity.getVisitCapacity());
        location.setChildrenAllowed(entity.isChildrenAllowed());
        location.setChildrenTypeName(entity.getChildrenTypeName());
        location.setContactNumber(entity.getContactNumber());
        location.setEmail(entity.getEmail());
        location.setClinicMap(entity.getClinicMap());
        location.setStatus(entity.getStatus());
        location.setDescription(entity.getDescription());
        location.setPosition(entity.getPosition());
        location.setManagingOrganization(entity.getManagingOrganization());
        location.setCheckInAllowedDistance(entity.getCheckInAllowedDistance());
        location.setExternalLocationId(entity.getExternalLocationId());
        location.setEmailEnabled(entity.getEmailEnabled());
        location.setSmsEnabled(entity.getSmsEnabled());
        location.setAddress(entity.getAddress());
        // Only the direct parent's stored value is consulted. With a parent at 09:00 and a blank
        // child, the child shows 09:00. A blank grandchild under that blank child stays null,
        // because the child's own stored hour is blank.
        if (StringUtils.isNotBlank(entity.getOpeningHour())) {
            location.setOpeningHour(entity.getOpeningHour());
        } else if (entity.getParentLocation() != null && StringUtils.isNotBlank(entity.getParentLocation().getOpeningHour())) {
            location.setOpeningHour(entity.getParentLocation().getOpeningHour());
        }
        if (StringUtils.isNotBlank(entity.getClosingHour())) {
            location.setClosingHour(entity.getClosingHour());
        } else if (entity.getParentLocation() != null && StringUtils.isNotBlank(entity.getParentLocation().getClosingHour())) {
            location.setClosingHour(entity.getParentLocation().getClosingHour());
        }
        // Roots keep a null parentUuid.
        if (entity.getParentLocation() != null) {
            location.setParentUuid(entity.getParentLocation().getUuid());
        }
        // Each child is adapted by this same method, so one call on a root builds its whole
        // subtree; children appear in whatever order the entity's collection holds them.
        location.setChildren(entity.getChildLocations().stream().map(this::adapt).collect(Collectors.toList()));
        return location;
    }

    /**
     * Merges the properties from source into target Location entity object.
     *
     * @param target entity.
     * @param source location model object.
     */
    public void mergeRequestToEntity(LocationEntity target, Location source) {
        // Every field is overwritten, even with null, so an update request that omits a field
        // clears it rather than leaving the stored value.
        target.setName(source.getName());
        target.setOpeningHour(source.getOpeningHour());
        target.setContactNumber(source.getContactNumber());
        target.setClosingHour(source.getClosingHour());
        target.setVisitCapacity(source.getVisitCapacity());
        target.setChildrenAllowed(source.isChildrenAllowed());
        target.setChildrenTypeName(source.getChildrenTypeName());
        target.setUniqueId(source.getUniqueId());
        target.setEmail(source.getEmail());
        target.setClinicMap(source.getClinicMap());
        target.setStatus(source.getStatus());
        target.setDescription(source.getDescription());
        target.setPosition(source.getPosition());
        target.setManagingOrganization(source.getManagingOrganization());
        target.setCheckInAllowedDistance(source.getCheckInAllowedDistance());
        target.setExternalLocationId(source.getExternalLocationId());
        target.setEmailEnabled(source.getEmailEnabled());
        target.setSmsEnabled(source.getSmsEnabled());
        target.setAddress(source.getAddress());
        // On an update, a blank timezone leaves the stored one in place; only an entity with no
        // timezone yet gets the default below.
        if (StringUtils.isNotBlank(source.getTimezone())) {
            target.setTimezone(source.getTimezone());
        } else if (target.getTimezone() == null) {
            //setting a default timezone for new entities when it is not provided
            target.setTimezone("Australia/Sydney");
        }
        // An unknown parent uuid, or one of the entity itself or a descendant, throws before the
        // parent is changed; a null parent uuid turns the entity into a root.
        if (source.getParentUuid() != null) {
            // The parent is looked up on every merge, even when it is unchanged. By this point the
            // fields above are already written to target.
            LocationEntity parentLocation = locationRepo.findById(source.getParentUuid())
                    .orElseThrow(() -> new IllegalArgumentException("Parent location not found"));
            // Walks from the proposed parent up to its root. If target is that parent or any of
            // its ancestors, target would become its own ancestor. A new entity with a null uuid
            // never matches, since equals(null) is false.
            for (LocationEntity ancestor = parentLocation; ancestor != null; ancestor = ancestor.getParentLocation()) {
                if (ancestor.getUuid().equals(target.getUuid())) {
                    throw new IllegalArgumentException("A location cannot be moved under itself or its descendants");
                }
            }
            target.setParentLocation(parentLocation);
        } else {
            target.setParentLocation(null);
        }
    }

    public LocationAdapter(LocationRepository locationRepo) {
        this.locationRepo = locationRepo;
    }
}
