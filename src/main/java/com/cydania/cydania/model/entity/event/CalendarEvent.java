/*
 * Carries the chosen date range and the day count, all fixed at construction.
 */
package com.cydania.cydania.model.entity.event;

import java.util.Calendar;

/**
 * 长租日历选定的取车、还车日期和天数。
 */
public class CalendarEvent {

    /**
     * The Calendar objects are stored as passed, so changing them afterwards also changes what
     * receivers see.
     */
    private Calendar calendarStart;
    private Calendar calendarEnd;
    private int dayNumber;

    public CalendarEvent(Calendar calendarStart, Calendar calendarEnd, int dayNumber) {
        this.calendarStart = calendarStart;
        this.calendarEnd = calendarEnd;
        this.dayNumber = dayNumber;
    }

    public Calendar getCalendarStart() {
        return calendarStart;
    }

    public Calendar getCalendarEnd() {
        return calendarEnd;
    }

    public int getDayNumber() {
        return dayNumber;
    }
}
