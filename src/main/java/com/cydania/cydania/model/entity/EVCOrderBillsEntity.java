/*
 * Holds one order's identifiers, timing, state, billing amounts and bookkeeping fields as Strings,
 * on top of BaseEntity. Each field sits behind a getter/setter pair that neither converts nor
 * checks. Amounts, times and flags are opaque text here, so every comparison, sum or date
 * calculation is left to the code that reads them.
 */
package com.cydania.cydania.model.entity;

public class EVCOrderBillsEntity extends BaseEntity {

    private String CheckDeductible;
    private String EnableLimit;//订单限行标识
    /**
     * APTaxInAmount, BillTaxInAmount and ReduceTaxInAmount are independent strings. No total or
     * difference is computed between them, so any reconciliation must parse each one and decide
     * how to treat null or empty.
     */
    private String APTaxInAmount;
    private String BillTaxInAmount;
    private String BookKeepDate;
    private String BookKeepFlag;
    private String BookKeeper;
    private String CusID;
    private String EVCID;
    /**
     * FiscalYear and FiscalPeriod are separate strings with no check against BookKeepDate or
     * SettleDate.
     */
    private String FiscalPeriod;
    private String FiscalYear;
    /**
     * IsPause, IsPayFlag, BookKeepFlag and SettleFlag are strings, not booleans. Compare them with
     * equals, since == only matches the same String object.
     */
    private String IsPause;
    private String IsPayFlag;
    private String OrderApplyTime;
    private String OrderCancelReason;
    private String OrderCancelTime;
    private String OrderCode;
    /**
     * OrderDuration is stored, not derived, so it can disagree with OrderStartTime, OrderEndTime
     * and PauseTime.
     */
    private String OrderDuration;
    private String OrderEndTime;
    private String OrderID;//订单ID
    private String OrderStartTime;
    private String OrderState;
    private String OrderType;
    private String PauseTime;
    private String ReduceTaxInAmount;
    private String ROID;
    private String SettleDate;
    private String SettleFlag;
    private String Token;
    /**
     * A bare id string with no object link. Matching it to a PackageTimeActivityVoListBean id, if
     * needed, is left to callers.
     */
    private String packageTimeId;//包时套餐Id

    public String getCheckDeductible() {
        return CheckDeductible;
    }

    /**
     * Most setters here assign without this. because the parameter differs from the field only in
     * its first letter's case. Java treats these as different names, so renaming such a parameter
     * to match the field makes it a self-assignment and the field stays null. Only
     * setAPTaxInAmount, setEVCID, setROID and setPackageTimeId use this., since their parameter
     * has the field's exact name.
     */
    public void setCheckDeductible(String checkDeductible) {
        CheckDeductible = checkDeductible;
    }

    public String getEnableLimit() {
        return EnableLimit;
    }

    public void setEnableLimit(String enableLimit) {
        EnableLimit = enableLimit;
    }

    public String getAPTaxInAmount() {
        return APTaxInAmount;
    }

    public void setAPTaxInAmount(String APTaxInAmount) {
        this.APTaxInAmount = APTaxInAmount;
    }

    public String getBillTaxInAmount() {
        return BillTaxInAmount;
    }

    public void setBillTaxInAmount(String billTaxInAmount) {
        BillTaxInAmount = billTaxInAmount;
    }

    public String getBookKeepDate() {
        return BookKeepDate;
    }

    public void setBookKeepDate(String bookKeepDate) {
        BookKeepDate = bookKeepDate;
    }

    public String getBookKeeper() {
        return BookKeeper;
    }

    public void setBookKeeper(String bookKeeper) {
        BookKeeper = bookKeeper;
    }

    public String getBookKeepFlag() {
        return BookKeepFlag;
    }

    public void setBookKeepFlag(String bookKeepFlag) {
        BookKeepFlag = bookKeepFlag;
    }

    public String getCusID() {
        return CusID;
    }

    public void setCusID(String cusID) {
        CusID = cusID;
    }

    public String getEVCID() {
        return EVCID;
    }

    public void setEVCID(String EVCID) {
        this.EVCID = EVCID;
    }

    public String getFiscalPeriod() {
        return FiscalPeriod;
    }

    public void setFiscalPeriod(String fiscalPeriod) {
        FiscalPeriod = fiscalPeriod;
    }

    public String getFiscalYear() {
        return FiscalYear;
    }

    public void setFiscalYear(String fiscalYear) {
        FiscalYear = fiscalYear;
    }

    public String getIsPause() {
        return IsPause;
    }

    public void setIsPause(String isPause) {
        IsPause = isPause;
    }

    public String getIsPayFlag() {
        return IsPayFlag;
    }

    public void setIsPayFlag(String isPayFlag) {
        IsPayFlag = isPayFlag;
    }

    public String getOrderApplyTime() {
        return OrderApplyTime;
    }

    public void setOrderApplyTime(String orderApplyTime) {
        OrderApplyTime = orderApplyTime;
    }

    public String getOrderCancelReason() {
        return OrderCancelReason;
    }

    public void setOrderCancelReason(String orderCancelReason) {
        OrderCancelReason = orderCancelReason;
    }

    public String getOrderCancelTime() {
        return OrderCancelTime;
    }

    public void setOrderCancelTime(String orderCancelTime) {
        OrderCancelTime = orderCancelTime;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getOrderDuration() {
        return OrderDuration;
    }

    public void setOrderDuration(String orderDuration) {
        OrderDuration = orderDuration;
    }

    public String getOrderEndTime() {
        return OrderEndTime;
    }

    public void setOrderEndTime(String orderEndTime) {
        OrderEndTime = orderEndTime;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getOrderStartTime() {
        return OrderStartTime;
    }

    public void setOrderStartTime(String orderStartTime) {
        OrderStartTime = orderStartTime;
    }

    public String getOrderState() {
        return OrderState;
    }

    public void setOrderState(String orderState) {
        OrderState = orderState;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getPauseTime() {
        return PauseTime;
    }

    public void setPauseTime(String pauseTime) {
        PauseTime = pauseTime;
    }

    public String getReduceTaxInAmount() {
        return ReduceTaxInAmount;
    }

    public void setReduceTaxInAmount(String reduceTaxInAmount) {
        ReduceTaxInAmount = reduceTaxInAmount;
    }

    public String getROID() {
        return ROID;
    }

    public void setROID(String ROID) {
        this.ROID = ROID;
    }

    public String getSettleDate() {
        return SettleDate;
    }

    public void setSettleDate(String settleDate) {
        SettleDate = settleDate;
    }

    public String getSettleFlag() {
        return SettleFlag;
    }

    public void setSettleFlag(String settleFlag) {
        SettleFlag = settleFlag;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getPackageTimeId() {
        return packageTimeId;
    }

    public void setPackageTimeId(String packageTimeId) {
        this.packageTimeId = packageTimeId;
    }
}
