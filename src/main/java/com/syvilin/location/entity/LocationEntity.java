/*
 * Maps one row of the location table and links rows into a tree. Each location points at an
 * optional parent, and the parent's childLocations is the inverse list that JPA fills from those
 * pointers. Address and Position are embedded, so their fields are columns of the same row. Most
 * fields are plain nullable values with getters, setters and no checks. uuid is assigned by the
 * provider on first persist, and the two audit names can be written but not read back through this
 * class.
 */
package com.syvilin.location.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.Table;

/**
 * Location entity: a clinic or a place inside one, stored in the location table.
 */
@Entity
@Table(name = "location")
public class LocationEntity {

    /**
     * Null until the entity is first persisted; there is no setter, so code outside cannot choose
     * or change it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.UUID)
    private UUID uuid;
    private String name;
    private String externalLocationId;
    /**
     * No unique constraint is declared on this field, so keeping it unique is left to the code
     * that saves locations.
     */
    private String uniqueId;
    private String timezone;
    /**
     * Opening and closing hours are free strings such as "08:00"; neither their format nor their
     * order is checked here.
     */
    private String openingHour;
    private String closingHour;
    /**
     * Boxed, so null means not set; childrenAllowed below is primitive and reads false when never
     * set.
     */
    private Integer visitCapacity;
    private boolean childrenAllowed;
    private String childrenTypeName;
    // The repository's findByParentLocation… queries use this name; null means a root location.
    @ManyToOne
    private LocationEntity parentLocation;
    // Inverse of parentLocation, in name order, and removed with this location.
    @OneToMany(mappedBy = "parentLocation", cascade = CascadeType.REMOVE)
    @OrderBy("name")
    private List<LocationEntity> childLocations = new ArrayList<>();
    private String contactNumber;
    private String email;
    private String clinicMap;
    private String status;
    private String description;
    @Embedded
    private Position position;
    private String managingOrganization;
    private String checkInAllowedDistance;
    /**
     * These boxed flags have three distinct states (null, true and false), unlike childrenAllowed.
     */
    private Boolean emailEnabled;
    private Boolean smsEnabled;
    @Embedded
    private Address address;
    /**
     * The audit names have setters only, with no getter; JPA still stores them because it reads
     * the fields directly.
     */
    private String createdBy;
    private String lastModifiedBy;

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

    public boolean isChildrenAllowed() {
        return childrenAllowed;
    }

    public String getChildrenTypeName() {
        return childrenTypeName;
    }

    public LocationEntity getParentLocation() {
        return parentLocation;
    }

    /**
     * Returns the live list, not a copy; adding to it changes nothing in the database, because
     * parentLocation on the child is the side JPA writes.
     */
    public List<LocationEntity> getChildLocations() {
        return childLocations;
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
        this.childrenAllowed = childrenAllowed;
    }

    public void setChildrenTypeName(String childrenTypeName) {
        this.childrenTypeName = childrenTypeName;
    }

    /**
     * Sets only the owning side: the stored link changes on flush, but neither the old nor the new
     * parent's childLocations list in memory is updated until reloaded.
     */
    public void setParentLocation(LocationEntity parentLocation) {
        this.parentLocation = parentLocation;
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

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }
}
