/*
 * Holds one order's detail as a tree of plain mutable objects: an OrderInfoBean with the order's
 * single values, a PayMoney string, and two lists of line items (ExpenseInvoiceBean and
 * DeductionBean). Every value is a String or a List, and nothing is computed, checked or
 * converted. Each getter returns exactly the reference the matching setter last stored, or null if
 * none was set. The nested classes are static, so each can be created and filled on its own and
 * then attached through the outer setters. No call order is required, and an unfilled part simply
 * stays null.
 */
package com.cydania.cydania.model.entity;

import java.util.List;

/**
 * Declares no constructor and implements no interface, so only the default no-argument constructor
 * exists and a fresh instance has all four fields null; unlike OrderEntity it is not Serializable.
 */
public class OrderDetailEntity {

    private OrderInfoBean OrderInfo;
    /**
     * Held as text, so any arithmetic needs the caller to parse it and to handle null or
     * non-numeric content; nothing in this class ties it to BillAmount, realMoney or the amounts
     * inside the list entries.
     */
    private String PayMoney;
    /**
     * Stored by reference: the setter keeps the list it is given and the getter returns that same
     * object, so adding or removing entries through any holder is seen by all of them; the field
     * is null until set and may also be an empty list.
     */
    private List<ExpenseInvoiceBean> ExpenseInvoice;
    /**
     * Same reference semantics as ExpenseInvoice; a null list and an empty list are different
     * states that callers must both allow for before iterating.
     */
    private List<DeductionBean> Deduction;

    public OrderInfoBean getOrderInfo() {
        return OrderInfo;
    }

    /**
     * The parameter has the field's exact spelling, so the this. prefix is what writes the field;
     * without it the statement would only reassign the parameter and the field would stay null.
     */
    public void setOrderInfo(OrderInfoBean OrderInfo) {
        this.OrderInfo = OrderInfo;
    }

    public String getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(String PayMoney) {
        this.PayMoney = PayMoney;
    }

    public List<ExpenseInvoiceBean> getExpenseInvoice() {
        return ExpenseInvoice;
    }

    public void setExpenseInvoice(List<ExpenseInvoiceBean> ExpenseInvoice) {
        this.ExpenseInvoice = ExpenseInvoice;
    }

    public List<DeductionBean> getDeduction() {
        return Deduction;
    }

    public void setDeduction(List<DeductionBean> Deduction) {
        this.Deduction = Deduction;
    }

    /**
     * Flat carrier for the order's single values. All fields are String, so times, amounts,
     * mileage, coordinates and flag-like values such as isPay and isUseLine are stored as text
     * with no format enforced here. Being static, it can be built as new
     * OrderDetailEntity.OrderInfoBean() without an outer instance.
     */
    public static class OrderInfoBean {

        private String OrderID;
        private String CusID;
        private String EVCID;
        private String OrderCode;
        private String BeginRLName;
        private String BeginRLAddress;
        private String EndRLName;
        private String EndRLAddress;
        private String EVCMName;
        private String EVCBName;
        private String EVCLicense;
        private String CarModelImg;
        private String OrderState;
        private String OrderDuration;
        private String OrderApplyTime;
        private String OrderStartTime;
        private String OrderEndTime;
        private String ReturnEvcTime;
        private String BillAmount;
        private String APTaxInAmount;
        private String CheckDeductible;
        /**
         * Field naming switches from a capitalised to a lowercase style here, but each accessor
         * follows the get/set plus capitalised name pattern either way (OrderID gives getOrderID,
         * depositState gives getDepositState), so two accessor spellings never clash.
         */
        private String depositState;
        private String businessType;
        private String shouldReturnTime;
        private String isUseLine;
        private String depositMoney;
        private String reimMoney;
        private String reimState;
        private String Reason;
        private String cityNo;
        private String parkFeeType;
        private String examSate;
        private String application;
        private String deductibleAmount;
        private String endRemainMiles;
        private String beginRemainMiles;
        private String endMileage;
        private String startMileage;
        /**
         * Like BillAmount and APTaxInAmount, these amount values are independent strings; the
         * class derives none of them from another, so keeping them consistent is up to whoever
         * fills the bean.
         */
        private String needPayAmountInTax;
        private String name;
        private String mobile;
        private String isPay;
        private String returnChanncel;
        private String carModelId;
        /**
         * Coordinates are strings here, while OrderEntity keeps rtRLLatitude and rtRLLongitude as
         * double; moving a value between the two needs parsing, for example with
         * Double.parseDouble, which throws on null or malformed text.
         */
        private String pickLongitute;
        private String pickLatitude;
        private String returnLongitute;
        private String returnLatitude;
        private String pickUpId;
        private String returnId;
        private String realMoney;

        /**
         * Accessors are not in field order, so search by name rather than position when adding a
         * field and its getter and setter.
         */
        public String getPickUpId() {
            return pickUpId;
        }

        public void setPickUpId(String pickUpId) {
            this.pickUpId = pickUpId;
        }

        public String getReturnId() {
            return returnId;
        }

        public void setReturnId(String returnId) {
            this.returnId = returnId;
        }

        public String getPickLongitute() {
            return pickLongitute;
        }

        public void setPickLongitute(String pickLongitute) {
            this.pickLongitute = pickLongitute;
        }

        public String getPickLatitude() {
            return pickLatitude;
        }

        public void setPickLatitude(String pickLatitude) {
            this.pickLatitude = pickLatitude;
        }

        public String getReturnLongitute() {
            return returnLongitute;
        }

        public void setReturnLongitute(String returnLongitute) {
            this.returnLongitute = returnLongitute;
        }

        public String getReturnLatitude() {
            return returnLatitude;
        }

        public void setReturnLatitude(String returnLatitude) {
            this.returnLatitude = returnLatitude;
        }

        public String getCarModelId() {
            return carModelId;
        }

        public void setCarModelId(String carModelId) {
            this.carModelId = carModelId;
        }

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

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

        public String getNeedPayAmountInTax() {
            return needPayAmountInTax;
        }

        public void setNeedPayAmountInTax(String needPayAmountInTax) {
            this.needPayAmountInTax = needPayAmountInTax;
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

        public String getDeductibleAmount() {
            return deductibleAmount;
        }

        public void setDeductibleAmount(String deductibleAmount) {
            this.deductibleAmount = deductibleAmount;
        }

        public String getApplication() {
            return application;
        }

        public void setApplication(String application) {
            this.application = application;
        }

        public String getCityNo() {
            return cityNo;
        }

        public void setCityNo(String cityNo) {
            this.cityNo = cityNo;
        }

        public String getParkFeeType() {
            return parkFeeType;
        }

        public void setParkFeeType(String parkFeeType) {
            this.parkFeeType = parkFeeType;
        }

        public String getReimState() {
            return reimState;
        }

        public void setReimState(String reimState) {
            this.reimState = reimState;
        }

        public String getExamSate() {
            return examSate;
        }

        public void setExamSate(String examSate) {
            this.examSate = examSate;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getShouldReturnTime() {
            return shouldReturnTime;
        }

        public void setShouldReturnTime(String shouldReturnTime) {
            this.shouldReturnTime = shouldReturnTime;
        }

        public String getIsUseLine() {
            return isUseLine;
        }

        public void setIsUseLine(String isUseLine) {
            this.isUseLine = isUseLine;
        }

        public String getDepositMoney() {
            return depositMoney;
        }

        public void setDepositMoney(String depositMoney) {
            this.depositMoney = depositMoney;
        }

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

        public String getBeginRLName() {
            return BeginRLName;
        }

        public void setBeginRLName(String BeginRLName) {
            this.BeginRLName = BeginRLName;
        }

        public String getBeginRLAddress() {
            return BeginRLAddress;
        }

        public void setBeginRLAddress(String BeginRLAddress) {
            this.BeginRLAddress = BeginRLAddress;
        }

        public String getEndRLName() {
            return EndRLName;
        }

        public void setEndRLName(String EndRLName) {
            this.EndRLName = EndRLName;
        }

        public String getEndRLAddress() {
            return EndRLAddress;
        }

        public void setEndRLAddress(String EndRLAddress) {
            this.EndRLAddress = EndRLAddress;
        }

        public String getEVCMName() {
            return EVCMName;
        }

        public void setEVCMName(String EVCMName) {
            this.EVCMName = EVCMName;
        }

        public String getEVCBName() {
            return EVCBName;
        }

        public void setEVCBName(String EVCBName) {
            this.EVCBName = EVCBName;
        }

        public String getEVCLicense() {
            return EVCLicense;
        }

        public void setEVCLicense(String EVCLicense) {
            this.EVCLicense = EVCLicense;
        }

        public String getCarModelImg() {
            return CarModelImg;
        }

        public void setCarModelImg(String CarModelImg) {
            this.CarModelImg = CarModelImg;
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

        public String getDepositState() {
            return depositState;
        }

        public void setDepositState(String depositState) {
            this.depositState = depositState;
        }

        public String getReason() {
            return Reason;
        }

        /**
         * The parameter is the lowercase reason and the field is Reason; Java names are
         * case-sensitive, so the plain assignment reaches the field without this. Renaming the
         * parameter to Reason would turn the statement into a self-assignment that leaves the
         * field unchanged.
         */
        public void setReason(String reason) {
            Reason = reason;
        }

        public String getReimMoney() {
            return reimMoney;
        }

        public void setReimMoney(String reimMoney) {
            this.reimMoney = reimMoney;
        }

        public String getRealMoney() {
            return realMoney;
        }

        public void setRealMoney(String realMoney) {
            this.realMoney = realMoney;
        }
    }

    /**
     * One entry of the ExpenseInvoice list. All six values are strings, including Time, ST, ET and
     * Amount, so sorting or summing entries requires the caller to parse them; for example,
     * comparing the strings "9" and "10" puts "10" first.
     */
    public static class ExpenseInvoiceBean {

        private String Name;
        private String Time;
        private String Amount;
        /**
         * The accessors getST, getSetST, getET and setET mirror the field spelling exactly, so any
         * code that matches values to accessors by name must use these uppercase forms.
         */
        private String ST;
        private String ET;
        private String remark;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getST() {
            return ST;
        }

        public void setST(String ST) {
            this.ST = ST;
        }

        public String getET() {
            return ET;
        }

        public void setET(String ET) {
            this.ET = ET;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * One entry of the Deduction list, holding Name, Amount and remark. It shares these three
     * names with ExpenseInvoiceBean but is a separate type, so the generic types of the two lists
     * keep their entries from being mixed.
     */
    public static class DeductionBean {

        private String Name;
        private String Amount;
        private String remark;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }
}
