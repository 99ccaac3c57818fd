/*
 * Plain holder for one area-code entry: an ISO code, a Chinese name and two phone-code strings,
 * each with a direct getter and setter and no validation. phonecode and phone_code_plus are stored
 * separately, and neither is derived from the other.
 */
package com.solrelio.shop.entity;

public class AreaCodeEntity {

    private String iso;
    private String name_zh;
    private String phonecode;
    private String phone_code_plus;

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public String getName_zh() {
        return name_zh;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }

    public String getPhonecode() {
        return phonecode;
    }

    public void setPhonecode(String phonecode) {
        this.phonecode = phonecode;
    }

    public String getPhone_code_plus() {
        return phone_code_plus;
    }

    public void setPhone_code_plus(String phone_code_plus) {
        this.phone_code_plus = phone_code_plus;
    }
}
