/*
 * Gson model of one row in the address list, with text fields as sent.
 */
package com.solrelio.shop.entity;

/**
 * One saved delivery address in the address list. is_default is text, "1" for the default address.
 */
public class AddressEntity {

    private String id;
    private String address;
    /**
     * The only field with a setter, so the default mark can be changed in place after parsing, for
     * example set to "1" on a newly chosen row.
     */
    private String is_default;
    private String city;
    private String area;
    /**
     * A label name, not the label_id that AddressDetailsEntity holds.
     */
    private String label_name;
    private String name;
    private String phone;

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getLabel_name() {
        return label_name;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
