package com.solrelio.shop.entity;

/**
 * One signed-in day; year, month and day are text that the code parses.
 */
public class SignInDaysEntity {

    private String day;
    private String month;
    private String type;
    private String year;

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getType() {
        return type;
    }

    public String getYear() {
        return year;
    }
}
