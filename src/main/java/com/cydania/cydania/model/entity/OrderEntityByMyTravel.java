/*
 * Carries one order row for the my-trip list as plain string properties, with getters and setters
 * and a toString that prints every field. The fields come in two groups. The lower-camel group
 * includes pickUpId, mobile and the mileage values. The capitalized group includes OrderID,
 * OrderState and BillAmount, and its accessor names keep the field spellings as written. No method
 * validates, converts or links values, so whatever a setter receives, null included, comes back
 * unchanged from its getter.
 */
package com.cydania.cydania.model.entity;

/**
 * 我的行程中列表订单的实体
 */

public class OrderEntityByMyTravel {
    /**
     * Every field is a String, including mileage, remaining range, emissions, durations, times and
     * amounts, so any arithmetic or ordering needs parsing first. As text, "12.5" sorts after
     * "100" because '2' is greater than '0'.
     */
    private String pickUpId;
    private String returnId;
    private String isPay;
    private String returnChanncel;
    private String name;
    private String mobile;
    /**
     * startMileage, endMileage and runMileage are stored independently. Nothing here computes
     * runMileage as endMileage minus startMileage, so a caller that changes one must set the
     * others itself.
     */
    private String startMileage;
    private String endMileage;
    private String beginRemainMiles;
    private String endRemainMiles;
    private String reduceEmissions;
    private String runMileage;
    private String application;
    private String businessType;

    public String getPickUpId() {
        return pickUpId;
    }

    /**
     * Assigns the reference directly, with no trimming or null check. Every setter in this class
     * behaves the same way.
     */
    public void setPickUpId(String pickUpId) {
        this.pickUpId = pickUpId;
    }

    public String getReturnId() {
        return returnId;
    }

    public void setReturnId(String returnId) {
        this.returnId = returnId;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    /**
     * The accessor keeps the field's spelling returnChanncel. Renaming the field means renaming
     * both accessors and the toString label together so they stay in step.
     */
    public String getReturnChanncel() {
        return returnChanncel;
    }

    public void setReturnChanncel(String returnChanncel) {
        this.returnChanncel = returnChanncel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStartMileage() {
        return startMileage;
    }

    public void setStartMileage(String startMileage) {
        this.startMileage = startMileage;
    }

    public String getEndMileage() {
        return endMileage;
    }

    public void setEndMileage(String endMileage) {
        this.endMileage = endMileage;
    }

    public String getBeginRemainMiles() {
        return beginRemainMiles;
    }

    public void setBeginRemainMiles(String beginRemainMiles) {
        this.beginRemainMiles = beginRemainMiles;
    }

    public String getEndRemainMiles() {
        return endRemainMiles;
    }

    public void setEndRemainMiles(String endRemainMiles) {
        this.endRemainMiles = endRemainMiles;
    }

    public String getReduceEmissions() {
        return reduceEmissions;
    }

    public void setReduceEmissions(String reduceEmissions) {
        this.reduceEmissions = reduceEmissions;
    }

    public String getRunMileage() {
        return runMileage;
    }

    public void setRunMileage(String runMileage) {
        this.runMileage = runMileage;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * These capitalized fields are declared after the first block's accessors. Their getters and
     * setters keep the capitals, for example getOrderID, getEVCID and getAPTaxInAmount, rather
     * than a lower-camel form.
     */
    private String OrderID;
    private String CusID;
    private String EVCID;
    private String OrderCode;
    /**
     * OrderState, isPay and the other flag-like fields are strings too. This class defines no
     * allowed values or constants for them.
     */
    private String OrderState;
    private String OrderDuration;
    private String OrderApplyTime;
    private String OrderStartTime;
    private String OrderEndTime;
    private String ReturnEvcTime;
    /**
     * BillAmount and APTaxInAmount are independent strings. Neither is derived from the other or
     * from OrderDuration here.
     */
    private String BillAmount;
    private String APTaxInAmount;
    private String CheckDeductible;
    private String EnableLimit;

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String OrderID) {
        this.OrderID = OrderID;
    }

    public String getCusID() {
        return CusID;
    }

    public void setCusID(String CusID) {
        this.CusID = CusID;
    }

    public String getEVCID() {
        return EVCID;
    }

    public void setEVCID(String EVCID) {
        this.EVCID = EVCID;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public String getOrderState() {
        return OrderState;
    }

    public void setOrderState(String OrderState) {
        this.OrderState = OrderState;
    }

    public String getOrderDuration() {
        return OrderDuration;
    }

    public void setOrderDuration(String OrderDuration) {
        this.OrderDuration = OrderDuration;
    }

    public String getOrderApplyTime() {
        return OrderApplyTime;
    }

    public void setOrderApplyTime(String OrderApplyTime) {
        this.OrderApplyTime = OrderApplyTime;
    }

    public String getOrderStartTime() {
        return OrderStartTime;
    }

    public void setOrderStartTime(String OrderStartTime) {
        this.OrderStartTime = OrderStartTime;
    }

    public String getOrderEndTime() {
        return OrderEndTime;
    }

    public void setOrderEndTime(String OrderEndTime) {
        this.OrderEndTime = OrderEndTime;
    }

    public String getReturnEvcTime() {
        return ReturnEvcTime;
    }

    public void setReturnEvcTime(String ReturnEvcTime) {
        this.ReturnEvcTime = ReturnEvcTime;
    }

    public String getBillAmount() {
        return BillAmount;
    }

    public void setBillAmount(String BillAmount) {
        this.BillAmount = BillAmount;
    }

    public String getAPTaxInAmount() {
        return APTaxInAmount;
    }

    public void setAPTaxInAmount(String APTaxInAmount) {
        this.APTaxInAmount = APTaxInAmount;
    }

    public String getCheckDeductible() {
        return CheckDeductible;
    }

    public void setCheckDeductible(String CheckDeductible) {
        this.CheckDeductible = CheckDeductible;
    }

    public String getEnableLimit() {
        return EnableLimit;
    }

    public void setEnableLimit(String EnableLimit) {
        this.EnableLimit = EnableLimit;
    }

    @Override
    public String toString() {
        // Concatenates all 28 fields in declaration-group order, each in quotes. An unset field
        // shows as pickUpId='null', because string concatenation turns a null reference into the
        // text null. The output includes name and mobile exactly as stored.
        return "OrderEntityByMyTravel{" +
                "pickUpId='" + pickUpId + '\'' +
                ", returnId='" + returnId + '\'' +
                ", isPay='" + isPay + '\'' +
                ", returnChanncel='" + returnChanncel + '\'' +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", startMileage='" + startMileage + '\'' +
                ", endMileage='" + endMileage + '\'' +
                ", beginRemainMiles='" + beginRemainMiles + '\'' +
                ", endRemainMiles='" + endRemainMiles + '\'' +
                ", reduceEmissions='" + reduceEmissions + '\'' +
                ", runMileage='" + runMileage + '\'' +
                ", application='" + application + '\'' +
                ", businessType='" + businessType + '\'' +
                ", OrderID='" + OrderID + '\'' +
                ", CusID='" + CusID + '\'' +
                ", EVCID='" + EVCID + '\'' +
                ", OrderCode='" + OrderCode + '\'' +
                ", OrderState='" + OrderState + '\'' +
                ", OrderDuration='" + OrderDuration + '\'' +
                ", OrderApplyTime='" + OrderApplyTime + '\'' +
                ", OrderStartTime='" + OrderStartTime + '\'' +
                ", OrderEndTime='" + OrderEndTime + '\'' +
                ", ReturnEvcTime='" + ReturnEvcTime + '\'' +
                ", BillAmount='" + BillAmount + '\'' +
                ", APTaxInAmount='" + APTaxInAmount + '\'' +
                ", CheckDeductible='" + CheckDeductible + '\'' +
                ", EnableLimit='" + EnableLimit + '\'' +
                '}';
    }
}
