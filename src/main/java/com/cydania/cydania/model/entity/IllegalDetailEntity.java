/*
 * Holds a flat set of string values plus one double as a plain mutable bean. Each private field is
 * read and written only through its own get/set pair, with no validation, defaults or derived
 * values. No field depends on another, so setters can be called in any order and give the same
 * final state.
 */
package com.cydania.cydania.model.entity;

public class IllegalDetailEntity {
    private String frameNo;
    private String engineNo;
    private String image;
    private String orderNumsber;
    /**
     * Capitalised fields like this one differ in case from the JavaBeans property their accessors
     * define. getEndTime drops the get prefix to EndTime, and because only its first letter is a
     * capital the property becomes endTime. A mapper keyed on fields and one keyed on accessors
     * therefore use different names.
     */
    private String EndTime;
    private String IllegaTime;
    /**
     * The accessors getLID/setLID give the property name LID, which JavaBeans keeps unchanged
     * because its first two letters are capitals. Renaming this field alone leaves that property
     * name as it is.
     */
    private String lID;
    private String StartTime;
    /**
     * Amounts and the score are kept as strings. Any arithmetic has to parse them first, and a
     * null or non-numeric value fails at that parse, not when it is set.
     */
    private String IllegaMoney;
    private String OrderId;
    private String IllegaScore;
    private String isEnable;
    private String CarModel;
    private String Number;
    private String BeharviorState;
    /**
     * The same naming rule as lID applies here: getRAddress yields property RAddress, and
     * getTAddress yields TAddress.
     */
    private String rAddress;
    private String IllegeBeharvior;
    private String customerID;
    private String tAddress;
    /**
     * Unlike the string amounts, this is a primitive double, so a new object reads 0.0 rather than
     * null. An unset charge cannot be told apart from a zero one.
     */
    private double serviceMoney;
    private String Place;
    private String Reason;
    private String RejectTime;

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOrderNumsber() {
        return orderNumsber;
    }

    public void setOrderNumsber(String orderNumsber) {
        this.orderNumsber = orderNumsber;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getIllegaTime() {
        return IllegaTime;
    }

    public void setIllegaTime(String illegaTime) {
        IllegaTime = illegaTime;
    }

    public String getLID() {
        return lID;
    }

    public void setLID(String LID) {
        this.lID = LID;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getIllegaMoney() {
        return IllegaMoney;
    }

    public void setIllegaMoney(String illegaMoney) {
        IllegaMoney = illegaMoney;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getIllegaScore() {
        return IllegaScore;
    }

    public void setIllegaScore(String illegaScore) {
        IllegaScore = illegaScore;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getCarModel() {
        return CarModel;
    }

    public void setCarModel(String carModel) {
        CarModel = carModel;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getBeharviorState() {
        return BeharviorState;
    }

    public void setBeharviorState(String beharviorState) {
        BeharviorState = beharviorState;
    }

    public String getRAddress() {
        return rAddress;
    }

    public void setRAddress(String rAddress) {
        this.rAddress = rAddress;
    }

    public String getIllegeBeharvior() {
        return IllegeBeharvior;
    }

    public void setIllegeBeharvior(String illegeBeharvior) {
        IllegeBeharvior = illegeBeharvior;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getTAddress() {
        return tAddress;
    }

    public void setTAddress(String tAddress) {
        this.tAddress = tAddress;
    }

    public double getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(double serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public String getPlace() {
        return Place;
    }

    public void setPlace(String place) {
        Place = place;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getRejectTime() {
        return RejectTime;
    }

    public void setRejectTime(String rejectTime) {
        RejectTime = rejectTime;
    }
}
