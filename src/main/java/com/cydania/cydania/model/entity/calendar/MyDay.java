/*
 * Mutable holder for one day in a calendar view: its date parts and Calendar, its placement,
 * whether it can be picked, and the display and price strings attached to it. Only two date texts
 * are derived, getFomartTag and matchDate, and they use different padding.
 */
package com.cydania.cydania.model.entity.calendar;

import java.util.Calendar;

public class MyDay {
    private int year;
    private int month;
    private int day;
    /**
     * groupIndex and position stay -1 until a setter assigns them.
     */
    private int groupIndex = -1;
    private int position = -1;
    private int dayOfWeek;
    private String matchDate;
    private boolean canSelect;
    private Calendar calendar;
    private String shownDay;
    private String holidayPrice;
    private String weekPrice;
    private String holidayName;
    private String dayPrice;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public String getShownDay() {
        return shownDay;
    }

    public void setShownDay(String shownDay) {
        this.shownDay = shownDay;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public String toString() {
        // Includes the derived getFomartTag value alongside the stored fields.
        return "MyDay{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", shownDay='" + shownDay + '\'' +
                ", holidayPrice='" + holidayPrice + '\'' +
                ", weekPrice='" + weekPrice + '\'' +
                ", holidayName='" + holidayName + '\'' +
                ", getFomartTag='" + getFomartTag() + '\'' +
                ", dayOfWeek=" + dayOfWeek + '\'' +
                ", dayPrice=" + dayPrice + '\'' +
                '}';
    }

    /**
     * Zero-pads month and day to two digits, so year 2020, month 3, day 5 gives 2020-03-05; the
     * month is used as stored, with no +1 applied.
     */
    public String getFomartTag() {
        String time = String.valueOf(year) + "-" + (month < 10 ? "0" + month : String.valueOf(month)) + "-" + (day < 10 ? "0" + day : String.valueOf(day));
        return time;
    }

    public String getHolidayPrice() {
        return holidayPrice;
    }

    public void setHolidayPrice(String holidayPrice) {
        this.holidayPrice = holidayPrice;
    }

    public String getWeekPrice() {
        return weekPrice;
    }

    public void setWeekPrice(String weekPrice) {
        this.weekPrice = weekPrice;
    }

    public String getHolidayName() {
        return holidayName;
    }

    public void setHolidayName(String holidayName) {
        this.holidayName = holidayName;
    }

    public String getDayPrice() {
        return dayPrice;
    }

    public void setDayPrice(String dayPrice) {
        this.dayPrice = dayPrice;
    }

    public String getMatchDate() {
        return matchDate;
    }

    /**
     * Unlike getFomartTag, nothing is padded, so (2020, 3, 5) stores 2020-3-5. The arguments are
     * not checked against the year, month and day fields, and matchDate stays null until this is
     * called.
     */
    public void setMatchDate(int year, int month, int day) {
        this.matchDate = year + "-" + month + "-" + day;
    }
}
