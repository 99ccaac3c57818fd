package com.solrelio.shop.widget.calendar;

import android.graphics.Point;

/**
 * 日历回调。
 */
public interface OnCalendarDateListener {

    /**
     * 显示的月份变化
     *
     * @param calendarstarttime x 为年，y 为月（从 1 开始）
     * @param startTemp         当月 1 号在日期格子里的位置（前面空出的格数）
     * @param endTemp           当月最后一天在日期格子里的位置
     * @param isfirst           是否第一个可显示的月份
     * @param islast            是否最后一个可显示的月份
     */
    void onDateChange(Point calendarstarttime, int startTemp, int endTemp, boolean isfirst, boolean islast);

    /**
     * 点击了某一天
     */
    void onDateItemClick(DateEntity entity);
}
