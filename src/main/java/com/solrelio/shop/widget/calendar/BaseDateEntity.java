/*
 * Value holder for one dated record; year, month and day are fixed at construction, and only the
 * type can change later.
 */
package com.solrelio.shop.widget.calendar;

/**
 * 日历上的一条记录：年、月（从 1 开始）、日和记录类型（签到奖励类型）。
 */
public class BaseDateEntity {

    private int year;
    private int month;
    private int day;
    private String type;

    public BaseDateEntity(int year, int month, int day, String type) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.type = type;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getType() {
        return type;
    }

    /**
     * This is the only mutator; CalendarRecycleView uses it to copy a record's type onto a
     * calendar cell.
     */
    public void setType(String type) {
        this.type = type;
    }
}
