/*
 * Carries one location through the API in both directions. Request bodies are merged field by
 * field into the stored entity, and stored entities are copied back into this class for responses.
 * Identity rests on the uuid alone. On output, children holds the whole subtree and parentUuid
 * names the direct parent, and the hours may be borrowed from that parent. The getters and setters
 * only read and write fields, with no checks or copies.
 */
package com.syvilin.location.pojo;

import com.syvilin.location.entity.Address;
import com.syvilin.location.entity.Position;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Location related pojo class which represents the main json input/output used by the API.
 */
@SuppressWarnings({"PMD.TooManyFields", "PMD.ExcessivePublicCount"})
public class Location {

    // On update this selects the stored location to change, and it is the only field that equals
    // and hashCode compare.
    private UUID uuid;
    private String name;
    private String externalLocationId;
    // Public form id: on create a blank value is replaced by one built from the name with
    // whitespace removed, and a value already held by another location is rejected with a
    // conflict.
    private String uniqueId;
    // When this is blank in a request, the stored timezone is kept, and a location that has none
    // yet gets a fixed default.
    private String timezone;
    // On output this holds the parent's opening hour when the location's own is blank; closingHour
    // follows the same rule.
    private String openingHour;
    private String closingHour;
    private Integer visitCapacity;
    private boolean isChildrenAllowed;
    private String childrenTypeName;
    // Filled only on output, with each child carrying its own subtree; the merge into the entity
    // never reads it.
    private List<Location> children;
    // Null makes the location a root; otherwise it must name an existing location that is neither
    // this one nor one below it.
    private UUID parentUuid;
    private String contactNumber;
    private String email;
    private String clinicMap;
    private String status;
    private String description;
    private Position position;
    private String managingOrganization;
    private String checkInAllowedDistance;
    private Boolean emailEnabled;
    private Boolean smsEnabled;
    private Address address;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Location location = (Location) o;
        // Two locations with null uuids, for example request bodies without one, compare equal.
        return Objects.equals(uuid, location.uuid);
    }

    @Override
    public int hashCode() {
        // Hashes only the uuid so it stays consistent with equals; changing the uuid of a location
        // held in a hash set or map loses it there.
        return Objects.hash(uuid);
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getExternalLocationId() {
        return externalLocationId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getOpeningHour() {
        return openingHour;
    }

    public String getClosingHour() {
        return closingHour;
    }

    public Integer getVisitCapacity() {
        return visitCapacity;
    }

    // The setter for this is setChildrenAllowed; both reach the same primitive field, which is
    // false until set.
    public boolean isChildrenAllowed() {
        return isChildrenAllowed;
    }

    public String getChildrenTypeName() {
        return childrenTypeName;
    }

    public List<Location> getChildren() {
        return children;
    }

    public UUID getParentUuid() {
        return parentUuid;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getClinicMap() {
        return clinicMap;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public Position getPosition() {
        return position;
    }

    public String getManagingOrganization() {
        return managingOrganization;
    }

    public String getCheckInAllowedDistance() {
        return checkInAllowedDistance;
    }

    public Boolean getEmailEnabled() {
        return emailEnabled;
    }

    public Boolean getSmsEnabled() {
        return smsEnabled;
    }

    public Address getAddress() {
        return address;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExternalLocationId(String externalLocationId) {
        this.externalLocationId = externalLocationId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setOpeningHour(String openingHour) {
        this.openingHour = openingHour;
    }

    public void setClosingHour(String closingHour) {
        this.closingHour = closingHour;
    }

    public void setVisitCapacity(Integer visitCapacity) {
        this.visitCapacity = visitCapacity;
    }

    public void setChildrenAllowed(boolean childrenAllowed) {
        isChildrenAllowed = childrenAllowed;
    }

    public void setChildrenTypeName(String childrenTypeName) {
        this.childrenTypeName = childrenTypeName;
    }

    public void setChildren(List<Location> children) {
        this.children = children;
    }

    public void setParentUuid(UUID parentUuid) {
        this.parentUuid = parentUuid;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setClinicMap(String clinicMap) {
        this.clinicMap = clinicMap;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public void setManagingOrganization(String managingOrganization) {
        this.managingOrganization = managingOrganization;
    }

    public void setCheckInAllowedDistance(String checkInAllowedDistance) {
        this.checkInAllowedDistance = checkInAllowedDistance;
    }

    public void setEmailEnabled(Boolean emailEnabled) {
        this.emailEnabled = emailEnabled;
    }

    public void setSmsEnabled(Boolean smsEnabled) {
        this.smsEnabled = smsEnabled;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
