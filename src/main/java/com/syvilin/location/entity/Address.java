/*
 * Holds a location's postal address as five optional strings that JPA embeds in the owning
 * location's row rather than in a table of its own.
 */
package com.syvilin.location.entity;

import jakarta.persistence.Embeddable;

/**
 * Postal address of a location, stored with the location.
 */
@Embeddable
public class Address {

    /**
     * These are free text with no format or presence checks here, so any part may be null; a JSON
     * body fills them by name, e.g. address.city.
     */
    private String street;
    private String city;
    private String state;
    private String postcode;
    private String country;

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getCountry() {
        return country;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
