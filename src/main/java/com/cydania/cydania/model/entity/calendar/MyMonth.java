/*
 * Holds one calendar month with plain getters and setters for the year, month, title and day
 * cells.
 */
package com.cydania.cydania.model.entity.calendar;

import java.util.List;

/**
 * 日历中的一个月：年、月(1-12)、标题和按周排好的日格子(含月初前、月末后的空格)。
 */
public class MyMonth {

    private int year;
    /**
     * Runs from 1 to 12, whereas java.util.Calendar counts months from 0 to 11, so add 1 when
     * copying from a Calendar.
     */
    private int month;
    private String shownTitle;
    /**
     * Padding cells come before the first day and after the last, so a list index does not equal
     * the day number.
     */
    private List<MyDay> myDayList;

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

    public String getShownTitle() {
        return shownTitle;
    }

    public void setShownTitle(String shownTitle) {
        this.shownTitle = shownTitle;
    }

    public List<MyDay> getMyDayList() {
        return myDayList;
    }

    public void setMyDayList(List<MyDay> myDayList) {
        this.myDayList = myDayList;
    }
}
