/*
 * Pairs an integer week index with a money value kept as text; the no-argument constructor leaves
 * them 0 and null for later setters, and the other constructor sets both at once.
 */
package com.cydania.cydania.model.entity.calendar;

public class WeekEntity {
    private int weekIndex;
    private String weekMoney;

    public WeekEntity() {
    }

    public WeekEntity(int weekIndex, String weekMoney) {
        this.weekIndex = weekIndex;
        this.weekMoney = weekMoney;
    }

    public int getWeekIndex() {
        return weekIndex;
    }

    public void setWeekIndex(int weekIndex) {
        this.weekIndex = weekIndex;
    }

    public String getWeekMoney() {
        return weekMoney;
    }

    public void setWeekMoney(String weekMoney) {
        this.weekMoney = weekMoney;
    }
}
