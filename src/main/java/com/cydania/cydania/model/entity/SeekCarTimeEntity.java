/*
 * Holds both second counts as ints, so they can drive countdowns without parsing.
 */
package com.cydania.cydania.model.entity;

/**
 * 预约找车时间(VehicleManager/GetTimeToFindCar)：SerchEvcTime 预约保留秒数(0 表示不能预约)，TimeRuns 冷却秒数。
 */
public class SeekCarTimeEntity {

    private int SerchEvcTime;
    private int TimeRuns;

    public int getSerchEvcTime() {
        return SerchEvcTime;
    }

    public int getTimeRuns() {
        return TimeRuns;
    }
}
