/*
 * Gson model of one address loaded for editing; every field is a read-only string as sent, with no
 * setters.
 */
package com.solrelio.shop.entity;

/**
 * One saved delivery address as loaded for editing, with the contact and its dial code, the region
 * parts and the label id.
 */
public class AddressDetailsEntity {

    private String address;
    private String area;
    /**
     * Kept separate from phone, so the two are read and shown apart.
     */
    private String area_code;
    private String body_number;
    private String city;
    /**
     * The label is referenced here by id, while AddressEntity carries label_name instead.
     */
    private String label_id;
    private String name;
    private String phone;
    /**
     * Kept as strings as received; nothing in this class converts them.
     */
    private String position_just;
    private String position_the;
    private String province;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getArea_code() {
        return area_code;
    }

    public String getBody_number() {
        return body_number;
    }

    public String getCity() {
        return city;
    }

    public String getLabel_id() {
        return label_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPosition_just() {
        return position_just;
    }

    public String getPosition_the() {
        return position_the;
    }

    public String getProvince() {
        return province;
    }
}
