/*
 * Holds one order's summary as a mutable, Serializable object: identifiers, state and time
 * strings, several int and double values, references to a rental-location entity and an info
 * entity, and a nested RtRentalLocationBean with its own flat set of values. The getters and
 * setters only read and write fields, with no conversion or checks. String and object fields start
 * as null, while the int and double fields start as 0 and 0.0, so an unset number cannot be told
 * apart from a real zero. Serializing an instance also serializes every object it references.
 */
package com.cydania.cydania.model.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field changes that value, and bytes written before the change then fail
 * to deserialize with InvalidClassException.
 */
public class OrderEntity implements Serializable{

    private String SercheEvcTime;
    private String useEvcTime;
    /**
     * These are object references. Default serialization of an OrderEntity throws
     * NotSerializableException if either one holds a non-null object whose class is not
     * Serializable.
     */
    private RentalLocationListEntity RentalLocation;
    private EVCInfoEntity EVCInfo;
    private String OrderID;
    private String OrderCode;
    private String OrderSort;
    private String OrderStartTime;
    private String ReturnEvcTime;
    private String OrderState;
    private String OrderApplyTime;
    /**
     * DurationTime, SeekEVCTime, rtRLDistance and CalPriceTime are int and default to 0. An order
     * whose value was never set therefore reports 0 rather than null, and callers cannot tell
     * "unset" from zero.
     */
    private int DurationTime;
    private int SeekEVCTime;
    private String TimeRuns;
    /**
     * billAmount is a String, while the counters above are int, so amount arithmetic needs parsing
     * by the caller with null and format errors handled there.
     */
    private String billAmount;
    private String rtRLAddress;
    /**
     * rtRLLatitude and rtRLLongitude default to 0.0, which a caller could take as a real point.
     * The same kind of value is a String in RtRentalLocationBean (Latitude_AMap, Longitude_AMap)
     * and in OrderDetailEntity.
     */
    private double rtRLLatitude;
    private double rtRLLongitude;
    private String rtRLName;
    private String rtRLId;
    private int rtRLDistance;
    private int CalPriceTime;
    /**
     * This nested object sits alongside the flat rtRL fields. The class keeps the two independent,
     * so setting one never updates the other, and either can be filled while the other stays
     * empty.
     */
    private RtRentalLocationBean rtRentalLocation;
    private String indemnityFree;


    public RtRentalLocationBean getRtRentalLocation() {
        return rtRentalLocation;
    }

    public void setRtRentalLocation(RtRentalLocationBean rtRentalLocation) {
        this.rtRentalLocation = rtRentalLocation;
    }

    public String getIndemnityFree() {
        return indemnityFree;
    }

    public void setIndemnityFree(String indemnityFree) {
        this.indemnityFree = indemnityFree;
    }

    public RentalLocationListEntity getRentalLocation() {
        return RentalLocation;
    }

    /**
     * The field RentalLocation and the parameter rentalLocation differ only in case, so the
     * unqualified assignment writes the field. The other setters whose field starts with a capital
     * letter use the same pattern, for example DurationTime = durationTime.
     */
    public void setRentalLocation(RentalLocationListEntity rentalLocation) {
        RentalLocation = rentalLocation;
    }

    public EVCInfoEntity getEVCInfo() {
        return EVCInfo;
    }

    public void setEVCInfo(EVCInfoEntity EVCInfo) {
        this.EVCInfo = EVCInfo;
    }

    public int getDurationTime() {
        return DurationTime;
    }

    public void setDurationTime(int durationTime) {
        DurationTime = durationTime;
    }

    public String getOrderApplyTime() {
        return OrderApplyTime;
    }

    public void setOrderApplyTime(String orderApplyTime) {
        OrderApplyTime = orderApplyTime;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getOrderSort() {
        return OrderSort;
    }

    public void setOrderSort(String orderSort) {
        OrderSort = orderSort;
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

    public String getReturnEvcTime() {
        return ReturnEvcTime;
    }

    public void setReturnEvcTime(String returnEvcTime) {
        ReturnEvcTime = returnEvcTime;
    }

    public int getSeekEVCTime() {
        return SeekEVCTime;
    }

    public void setSeekEVCTime(int seekEVCTime) {
        SeekEVCTime = seekEVCTime;
    }

    public String getSercheEvcTime() {
        return SercheEvcTime;
    }

    public void setSercheEvcTime(String sercheEvcTime) {
        SercheEvcTime = sercheEvcTime;
    }

    public String getTimeRuns() {
        return TimeRuns;
    }

    public void setTimeRuns(String timeRuns) {
        TimeRuns = timeRuns;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getRtRLAddress() {
        return rtRLAddress;
    }

    public void setRtRLAddress(String rtRLAddress) {
        this.rtRLAddress = rtRLAddress;
    }

    public int getRtRLDistance() {
        return rtRLDistance;
    }

    public void setRtRLDistance(int rtRLDistance) {
        this.rtRLDistance = rtRLDistance;
    }

    public String getRtRLId() {
        return rtRLId;
    }

    public void setRtRLId(String rtRLId) {
        this.rtRLId = rtRLId;
    }

    public double getRtRLLatitude() {
        return rtRLLatitude;
    }

    public void setRtRLLatitude(double rtRLLatitude) {
        this.rtRLLatitude = rtRLLatitude;
    }

    public double getRtRLLongitude() {
        return rtRLLongitude;
    }

    public void setRtRLLongitude(double rtRLLongitude) {
        this.rtRLLongitude = rtRLLongitude;
    }

    public String getRtRLName() {
        return rtRLName;
    }

    public void setRtRLName(String rtRLName) {
        this.rtRLName = rtRLName;
    }

    public String getUseEvcTime() {
        return useEvcTime;
    }

    public void setUseEvcTime(String useEvcTime) {
        this.useEvcTime = useEvcTime;
    }

    public int getCalPriceTime() {
        return CalPriceTime;
    }

    public void setCalPriceTime(int calPriceTime) {
        CalPriceTime = calPriceTime;
    }
    /**
     * Static nested and itself Serializable, which default serialization of OrderEntity requires
     * whenever rtRentalLocation is non-null. It also declares no serialVersionUID, so its own
     * field list is part of the stored format.
     */
    public static class RtRentalLocationBean implements Serializable{
        private String AddressDescription;
        private String type;
        private String isActivity;
        private String isFastSlow;
        private String areaNo;
        private String imageUrl;
        private String areaType;
        private String polygon;
        private String provinceNo;
        private String operateState;
        private String dispatchFee;

        public String getProvinceNo() {
            return provinceNo;
        }

        public void setProvinceNo(String provinceNo) {
            this.provinceNo = provinceNo;
        }

        public String getAreaNo() {
            return areaNo;
        }

        public void setAreaNo(String areaNo) {
            this.areaNo = areaNo;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getAreaType() {
            return areaType;
        }

        public void setAreaType(String areaType) {
            this.areaType = areaType;
        }

        public String getPolygon() {
            return polygon;
        }

        public void setPolygon(String polygon) {
            this.polygon = polygon;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getParkTotal() {
            return parkTotal;
        }

        public void setParkTotal(String parkTotal) {
            this.parkTotal = parkTotal;
        }

        /**
         * This field is declared between accessors. Java lets a method use a field declared later
         * in the class body, so placement has no effect, and this class's fields are spread
         * through the body rather than grouped at the top.
         */
        private String parkTotal;

        public String getIsFastSlow() {
            return isFastSlow;
        }

        public void setIsFastSlow(String isFastSlow) {
            this.isFastSlow = isFastSlow;
        }

        public String getOperateState() {
            return operateState;
        }

        public void setOperateState(String operateState) {
            this.operateState = operateState;
        }

        public String getIsWhistle() {
            return isWhistle;
        }

        public void setIsWhistle(String isWhistle) {
            this.isWhistle = isWhistle;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getIsDel() {
            return isDel;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        private String isWhistle;
        private String timezone;
        private String payType;
        private String isDel;
        /**
         * evcTotalNumber, rentCarCount, offCarCount and EVCNumber are int and default to 0. No
         * code here relates them to each other, so nothing checks that the counts agree.
         */
        public int getEvcTotalNumber() {
            return evcTotalNumber;
        }

        public void setEvcTotalNumber(int evcTotalNumber) {
            this.evcTotalNumber = evcTotalNumber;
        }

        public int getRentCarCount() {
            return rentCarCount;
        }

        public void setRentCarCount(int rentCarCount) {
            this.rentCarCount = rentCarCount;
        }

        public int getOffCarCount() {
            return offCarCount;
        }

        public void setOffCarCount(int offCarCount) {
            this.offCarCount = offCarCount;
        }

        public String getIsCharge() {
            return isCharge;
        }

        public void setIsCharge(String isCharge) {
            this.isCharge = isCharge;
        }

        public String getReturnFee() {
            return returnFee;
        }

        public void setReturnFee(String returnFee) {
            this.returnFee = returnFee;
        }

        public String getDispatchFee() {
            return dispatchFee;
        }

        public void setDispatchFee(String dispatchFee) {
            this.dispatchFee = dispatchFee;
        }

        public String getParkFeeType() {
            return parkFeeType;
        }

        public void setParkFeeType(String parkFeeType) {
            this.parkFeeType = parkFeeType;
        }

        private int evcTotalNumber;
        private int rentCarCount;
        private int offCarCount;
        private String isCharge;
        private String returnFee;
        private String parkFeeType;

        private String RLID;
        private String RLName;
        private String RLGroupID;
        private String CityCode;
        private String RLAddress;

        public String getAddressDescription() {
            return AddressDescription;
        }

        /**
         * Parameter addressDescription and field AddressDescription differ only in case, so the
         * unqualified assignment writes the field.
         */
        public void setAddressDescription(String addressDescription) {
            AddressDescription = addressDescription;
        }

        private String Longitude_AMap;
        private String Latitude_AMap;
        private int EVCNumber;

        public String getRLID() {
            return RLID;
        }

        public void setRLID(String RLID) {
            this.RLID = RLID;
        }

        public String getRLName() {
            return RLName;
        }

        public void setRLName(String RLName) {
            this.RLName = RLName;
        }

        public String getRLGroupID() {
            return RLGroupID;
        }

        public void setRLGroupID(String RLGroupID) {
            this.RLGroupID = RLGroupID;
        }

        public String getCityCode() {
            return CityCode;
        }

        public void setCityCode(String CityCode) {
            this.CityCode = CityCode;
        }

        public String getRLAddress() {
            return RLAddress;
        }

        public void setRLAddress(String RLAddress) {
            this.RLAddress = RLAddress;
        }


        /**
         * The accessor keeps the underscore from the field name, so getLongitude_AMap and
         * getLatitude_AMap break the camel-case style of the other accessors; code that finds
         * accessors by name must use these exact spellings.
         */
        public String getLongitude_AMap() {
            return Longitude_AMap;
        }

        public void setLongitude_AMap(String Longitude_AMap) {
            this.Longitude_AMap = Longitude_AMap;
        }

        public String getLatitude_AMap() {
            return Latitude_AMap;
        }

        public void setLatitude_AMap(String Latitude_AMap) {
            this.Latitude_AMap = Latitude_AMap;
        }

        public int getEVCNumber() {
            return EVCNumber;
        }

        public void setEVCNumber(int EVCNumber) {
            this.EVCNumber = EVCNumber;
        }

        public String getIsActivity() {
            return isActivity;
        }

        public void setIsActivity(String isActivity) {
            this.isActivity = isActivity;
        }
    }
}
