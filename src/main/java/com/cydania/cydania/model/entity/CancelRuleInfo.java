/*
 * Holds the result of a cancellation query: a nested order record, penalty and refund amounts as
 * text, and a list of penalty description lines. Both classes are plain field holders with
 * matching getters and setters and no logic, so values come back exactly as they were stored or
 * deserialized. When filled by ACXJsonObject.getData, default Gson matches each JSON key to a
 * field by its exact name, so the fields' spelling and capitalization define the accepted keys.
 */
package com.cydania.cydania.model.entity;

import java.util.List;

public class CancelRuleInfo {

    private OrderInfoBean orderInfo;
    /**
     * Amounts are kept as strings, so any arithmetic or comparison requires the caller to parse
     * them, and a missing value stays null rather than zero.
     */
    private String penaltyAmount;
    private String refundAmount;
    /**
     * The setter stores the given list reference and the getter returns that same list, so changes
     * made through either are shared with this object.
     */
    private List<String> penaltyDesc;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getPenaltyAmount() {
        return penaltyAmount;
    }

    public void setPenaltyAmount(String penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public List<String> getPenaltyDesc() {
        return penaltyDesc;
    }

    public void setPenaltyDesc(List<String> penaltyDesc) {
        this.penaltyDesc = penaltyDesc;
    }

    /**
     * Static nested class, so it can be constructed on its own without an enclosing CancelRuleInfo
     * instance.
     */
    public static class OrderInfoBean {


        /**
         * Lower camel case keys; IDs and coordinates are kept as text, so callers convert them
         * before any numeric or map use.
         */
        private String pickUpId;
        private String returnId;
        private String carModelId;
        private String pickLongitute;
        private String pickLatitude;
        private String returnLongitute;
        private String returnLatitude;


        private String mobile;
        private String name;
        /**
         * Flag-like values such as isPay and isUseLine are strings, not booleans, so their
         * accepted spellings are not checked here.
         */
        private String isPay;
        private String reduceEmissions;
        private String runMileage;
        private String deductibleAmount;
        /**
         * cityNo, parkFeeType and businessType are codes kept as text with no enumeration defined
         * here, so any value is accepted.
         */
        private String application;
        private String cityNo;
        private String parkFeeType;
        private String businessType;
        private String shouldReturnTime;
        private String isUseLine;


        /**
         * Capitalized fields correspond to capitalized JSON keys under Gson's default exact-name
         * matching; renaming one to lower camel case would leave it null, because unmatched keys
         * are ignored.
         */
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
        /**
         * OrderState is a plain string; this class assigns no meaning to its values and performs
         * no state transitions.
         */
        private String OrderState;
        private String OrderDuration;
        /**
         * The time fields are strings with no parsing here, so their format is whatever is stored.
         */
        private String OrderApplyTime;
        private String OrderStartTime;
        private String OrderEndTime;
        private String ReturnEvcTime;
        /**
         * BillAmount, like the other amount fields, is raw text with no scale, so any rounding is
         * left to the caller.
         */
        private String BillAmount;
        private String CheckDeductible;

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

        /**
         * Getter and setter names follow the field spelling as it stands, so any code using these
         * accessors by name must use the same spelling.
         */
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

        /**
         * getIsPay returns the raw string, so callers need a string comparison rather than a
         * boolean test.
         */
        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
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

        /**
         * getIsUseLine, like getIsPay, yields a string; nothing converts it to a boolean.
         */
        public String getIsUseLine() {
            return isUseLine;
        }

        public void setIsUseLine(String isUseLine) {
            this.isUseLine = isUseLine;
        }

        public String getOrderID() {
            return OrderID;
        }

        /**
         * The parameter shadows the field of the same name, so this. is required; without it the
         * assignment would only overwrite the parameter.
         */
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

        /**
         * CarModelImg holds a reference string only; this class neither loads nor checks it.
         */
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

        /**
         * Like every accessor here, it returns the stored value without defaulting, so it is null
         * until set or deserialized.
         */
        public String getCheckDeductible() {
            return CheckDeductible;
        }

        public void setCheckDeductible(String CheckDeductible) {
            this.CheckDeductible = CheckDeductible;
        }
    }
}
