/*
 * Calendar cell that adds a sign flag to the record type; it starts unsigned and with a null type.
 */
package com.solrelio.shop.widget.calendar;

/**
 * 日历格子里的一天。有记录（已签到）时 isSign 为 true，type 为记录的类型。
 */
public class DateEntity extends BaseDateEntity {

    private boolean isSign;

    public DateEntity(int year, int month, int day) {
        super(year, month, day, null);
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }
}
