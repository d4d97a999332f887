/*
 * Carries one event: an int type plus order, illegal and park-money details. It defines four int
 * constants for that type, but no check ties the field to them.
 */
package com.cydania.cydania.model.entity;

public class MyTravelEvent {
    /**
     * The four constants hold the distinct values 1 to 4. The class never compares type against
     * them, so any int is accepted.
     */
    public static final int PARKING_CHANGE_STATE_MESSAGE = 1;
    public static final int ILLEGAL_CHANGE_STATE_MESSAGE = 2;

    public static final int IllEGAL_CHANGE_STATE_BY_JB = 3;
    public static final int ILLEGAL_CHANGE_STATE_BY_SELF = 4;

    private int type ;
    private String orderID;
    private String illegalID;
    private int illegalType;
    private String parkMoney;

    /**
     * Leaves type and illegalType at 0, which matches none of the four constants, and the three
     * String fields null until set.
     */
    public MyTravelEvent(){
    }

    /**
     * Sets all five fields at once, storing the values exactly as given with no range check on
     * type or illegalType.
     */
    public MyTravelEvent(int type, String orderID, String illegalID, int illegalType, String parkMoney) {
        this.type = type;
        this.orderID = orderID;
        this.illegalID = illegalID;
        this.illegalType = illegalType;
        this.parkMoney = parkMoney;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getIllegalID() {
        return illegalID;
    }

    public void setIllegalID(String illegalID) {
        this.illegalID = illegalID;
    }

    public int getIllegalType() {
        return illegalType;
    }

    public void setIllegalType(int illegalType) {
        this.illegalType = illegalType;
    }

    public String getParkMoney() {
        return parkMoney;
    }

    public void setParkMoney(String parkMoney) {
        this.parkMoney = parkMoney;
    }
}
