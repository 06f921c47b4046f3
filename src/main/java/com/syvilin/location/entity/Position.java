/*
 * Keeps a location's latitude and longitude as nullable doubles that JPA embeds in the location's
 * row; either may be absent, and their ranges are not checked.
 */
package com.syvilin.location.entity;

import jakarta.persistence.Embeddable;

/**
 * Geographic position of a location, stored with the location.
 */
@Embeddable
public class Position {

    private Double latitude;
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
