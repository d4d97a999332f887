/*
 * Groups five related records into one mutable holder, each record a static nested class made of
 * private fields with matching get and set pairs. The car record also holds a list of a further
 * nested type. No method computes, validates or converts anything: each getter returns the value
 * last passed to its setter, or the field's default if no setter has run. Reference fields start
 * as null, int fields as 0 and the single boolean as false, so readers must handle absent parts
 * and absent values themselves.
 */
package com.cydania.cydania.model.entity;

import java.util.List;

/**
 * The five parts are independent references, so setting one leaves the others untouched and
 * nothing ties one part's values to another's. The class overrides neither equals nor hashCode, so
 * two holders with equal contents still compare unequal and hash by identity; the same holds for
 * every nested class below.
 */
public class LongRentOrderEntity {

    /**
     * Each part stays null until its setter runs. A chained read such as getCarInfo().getStrata()
     * therefore throws NullPointerException on a holder whose car part was never set.
     */
    private LongrentConfigBean longrentConfig;
    private ReturnPointBean returnPoint;
    private OrderInfoBean orderInfo;
    private PickPointBean pickPoint;
    private CarInfoBean carInfo;

    /**
     * Returns the stored object itself, not a copy. Changes made through the returned bean are
     * seen by every later caller of this getter on the same holder.
     */
    public LongrentConfigBean getLongrentConfig() {
        return longrentConfig;
    }

    /**
     * Stores the argument as given, null included, and replaces the whole earlier part; fields of
     * the old part are not merged into the new one.
     */
    public void setLongrentConfig(LongrentConfigBean longrentConfig) {
        this.longrentConfig = longrentConfig;
    }

    public ReturnPointBean getReturnPoint() {
        return returnPoint;
    }

    public void setReturnPoint(ReturnPointBean returnPoint) {
        this.returnPoint = returnPoint;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public PickPointBean getPickPoint() {
        return pickPoint;
    }

    public void setPickPoint(PickPointBean pickPoint) {
        this.pickPoint = pickPoint;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfoBean carInfo) {
        this.carInfo = carInfo;
    }

    /**
     * Holds twelve String fields and nothing else, so values that callers may compare or do
     * arithmetic with arrive here as text. Any such use must first parse them and decide how to
     * treat null, empty or non-numeric input, because this class stores whatever string it
     * receives.
     */
    public static class LongrentConfigBean {

        /**
         * Nothing checks that pickUpStart and pickUpEnd, or miniRent and maxRent, stand in any
         * order relative to each other. Any relation between the members of such a pair is left
         * entirely to the code that reads them.
         */
        private String pickUpStart;
        private String pickUpEnd;
        private String maxSubscribe;
        private String miniRent;
        private String maxRent;
        private String miniPrepare;
        private String returnBuffer;
        private String deposit;
        /**
         * Although id is declared in the middle of the fields, its accessors come first in the
         * class body; declaration order has no effect on behaviour.
         */
        private String id;
        private String updateBy;
        /**
         * The updateTime value is a plain String with no format imposed here. Two such values sort
         * correctly as strings only if both share one fixed-width layout.
         */
        private String updateTime;
        private String paymentReserve;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPickUpStart() {
            return pickUpStart;
        }

        public void setPickUpStart(String pickUpStart) {
            this.pickUpStart = pickUpStart;
        }

        public String getPickUpEnd() {
            return pickUpEnd;
        }

        public void setPickUpEnd(String pickUpEnd) {
            this.pickUpEnd = pickUpEnd;
        }

        public String getMaxSubscribe() {
            return maxSubscribe;
        }

        public void setMaxSubscribe(String maxSubscribe) {
            this.maxSubscribe = maxSubscribe;
        }

        public String getMiniRent() {
            return miniRent;
        }

        public void setMiniRent(String miniRent) {
            this.miniRent = miniRent;
        }

        public String getMaxRent() {
            return maxRent;
        }

        public void setMaxRent(String maxRent) {
            this.maxRent = maxRent;
        }

        public String getMiniPrepare() {
            return miniPrepare;
        }

        public void setMiniPrepare(String miniPrepare) {
            this.miniPrepare = miniPrepare;
        }

        public String getReturnBuffer() {
            return returnBuffer;
        }

        public void setReturnBuffer(String returnBuffer) {
            this.returnBuffer = returnBuffer;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getPaymentReserve() {
            return paymentReserve;
        }

        public void setPaymentReserve(String paymentReserve) {
            this.paymentReserve = paymentReserve;
        }
    }

    /**
     * Has exactly the same field names, types and accessors as PickPointBean, yet the two are
     * distinct types with no shared supertype but Object. A value of one therefore cannot be
     * passed where the other is expected, copying between them takes one set call per field, and a
     * change to either field list must be repeated by hand in the other to keep them alike.
     */
    public static class ReturnPointBean {

        /**
         * Several fields start with a capital letter while their accessors follow the usual
         * get/set form, so field names and accessor-derived property names can differ. Under
         * standard bean introspection getCityCode yields "cityCode", not the field's "CityCode".
         * getRLID yields "RLID" because a name whose first two letters are capitals is left as is.
         * Renaming a field or an accessor can therefore change the key seen by whichever kind of
         * mapping is applied.
         */
        private String RLID;
        private String RLName;
        private String RLGroupID;
        private String CityCode;
        private String RLAddress;
        private String AddressDescription;
        /**
         * The two coordinates are stored as Strings with no range or number check, so a reader
         * must parse them and cope with null or malformed text.
         */
        private String Longitude_AMap;
        private String Latitude_AMap;
        /**
         * The four int fields (EVCNumber, evcTotalNumber, rentCarCount, offCarCount) read 0 when
         * never set, which cannot be told apart from an explicit zero. Fields of similar naming
         * such as preReturnCarCount, initCount, UsableParkingSpace and parkTotal are Strings and
         * read null instead, so readers must handle each field's own kind of absence.
         */
        private int EVCNumber;
        private String UsableParkingSpace;
        private int evcTotalNumber;
        private int rentCarCount;
        private int offCarCount;
        private String preReturnCarCount;
        private String initCount;
        /**
         * The is-prefixed fields (isCharge, isActivity, isFastSlow, isWhistle) are Strings, not
         * booleans, and so get getIs… accessors. A test on them must compare text and allow for
         * null; they cannot be used directly as conditions.
         */
        private String isCharge;
        private String returnFee;
        private String dispatchFee;
        private String parkFeeType;
        private String isActivity;
        private String imageUrl;
        private String areaNo;
        private String provinceNo;
        private String areaType;
        private String isFastSlow;
        /**
         * The polygon value is kept as a single String; this class does not parse or check its
         * structure.
         */
        private String polygon;
        private String type;
        private String parkTotal;
        private String operateState;
        private String isWhistle;
        private String timezone;
        private String payType;
        private String longrentState;

        /**
         * Like every getter in this class, it returns the stored value directly, with no trimming,
         * defaulting or conversion.
         */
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

        public String getAddressDescription() {
            return AddressDescription;
        }

        public void setAddressDescription(String AddressDescription) {
            this.AddressDescription = AddressDescription;
        }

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

        /**
         * Returns 0 for a bean on which setEVCNumber was never called.
         */
        public int getEVCNumber() {
            return EVCNumber;
        }

        public void setEVCNumber(int EVCNumber) {
            this.EVCNumber = EVCNumber;
        }

        public String getUsableParkingSpace() {
            return UsableParkingSpace;
        }

        public void setUsableParkingSpace(String UsableParkingSpace) {
            this.UsableParkingSpace = UsableParkingSpace;
        }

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

        public String getPreReturnCarCount() {
            return preReturnCarCount;
        }

        public void setPreReturnCarCount(String preReturnCarCount) {
            this.preReturnCarCount = preReturnCarCount;
        }

        public String getInitCount() {
            return initCount;
        }

        public void setInitCount(String initCount) {
            this.initCount = initCount;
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

        public String getIsActivity() {
            return isActivity;
        }

        public void setIsActivity(String isActivity) {
            this.isActivity = isActivity;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getAreaNo() {
            return areaNo;
        }

        public void setAreaNo(String areaNo) {
            this.areaNo = areaNo;
        }

        public String getProvinceNo() {
            return provinceNo;
        }

        public void setProvinceNo(String provinceNo) {
            this.provinceNo = provinceNo;
        }

        public String getAreaType() {
            return areaType;
        }

        public void setAreaType(String areaType) {
            this.areaType = areaType;
        }

        public String getIsFastSlow() {
            return isFastSlow;
        }

        public void setIsFastSlow(String isFastSlow) {
            this.isFastSlow = isFastSlow;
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

        public String getLongrentState() {
            return longrentState;
        }

        public void setLongrentState(String longrentState) {
            this.longrentState = longrentState;
        }
    }

    /**
     * All thirty fields are Strings, so each may be null. Values that look numeric, or that carry
     * times or amounts, must be parsed by the reader before any comparison or arithmetic.
     */
    public static class OrderInfoBean {

        /**
         * Nothing here links pickUpId or returnId to the RLID of the pick or return part held by
         * the outer object. If callers rely on them matching, they must set both sides.
         */
        private String pickUpId;
        private String returnId;
        private String carModelId;
        private String isPay;
        private String name;
        private String mobile;
        private String reduceEmissions;
        private String runMileage;
        private String application;
        private String cityNo;
        private String businessType;
        private String shouldReturnTime;
        private String isUseLine;
        /**
         * These fields start with a capital letter, so accessor-based mapping sees a different
         * name from the field. For example, getOrderID yields the property "orderID" under
         * standard bean introspection, because only its first letter is a capital, and getCusID
         * yields "cusID".
         */
        private String OrderID;
        private String CusID;
        private String EVCID;
        private String OrderCode;
        private String BeginRLName;
        private String EndRLName;
        private String EVCMName;
        private String EVCBName;
        private String EVCLicense;
        private String OrderState;
        private String OrderDuration;
        /**
         * The four fields ending in Time are free text with no format enforced. String comparison
         * between two of them matches time order only if every value uses the same fixed-width
         * layout.
         */
        private String OrderApplyTime;
        private String OrderStartTime;
        private String OrderEndTime;
        private String ReturnEvcTime;
        /**
         * The bill amount is text; this class neither rounds, validates nor converts it, so any
         * sum or comparison needs parsing first.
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

        public String getEndRLName() {
            return EndRLName;
        }

        public void setEndRLName(String EndRLName) {
            this.EndRLName = EndRLName;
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

        public String getCheckDeductible() {
            return CheckDeductible;
        }

        public void setCheckDeductible(String CheckDeductible) {
            this.CheckDeductible = CheckDeductible;
        }
    }

    /**
     * Field-for-field twin of ReturnPointBean. The notes there on int versus String defaults,
     * capitalised field names and String-typed is-prefixed flags apply here unchanged.
     */
    public static class PickPointBean {

        /**
         * Separate storage from the return part: setting a value here leaves the return part's
         * field of the same name untouched, even when both parts describe the same place.
         */
        private String RLID;
        private String RLName;
        private String RLGroupID;
        private String CityCode;
        private String RLAddress;
        private String AddressDescription;
        private String Longitude_AMap;
        private String Latitude_AMap;
        private int EVCNumber;
        private String UsableParkingSpace;
        private int evcTotalNumber;
        private int rentCarCount;
        private int offCarCount;
        private String preReturnCarCount;
        private String initCount;
        private String isCharge;
        private String returnFee;
        private String dispatchFee;
        private String parkFeeType;
        private String isActivity;
        private String imageUrl;
        private String areaNo;
        private String provinceNo;
        private String areaType;
        private String isFastSlow;
        private String polygon;
        private String type;
        private String parkTotal;
        private String operateState;
        private String isWhistle;
        private String timezone;
        private String payType;
        private String longrentState;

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

        public String getAddressDescription() {
            return AddressDescription;
        }

        public void setAddressDescription(String AddressDescription) {
            this.AddressDescription = AddressDescription;
        }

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

        public String getUsableParkingSpace() {
            return UsableParkingSpace;
        }

        public void setUsableParkingSpace(String UsableParkingSpace) {
            this.UsableParkingSpace = UsableParkingSpace;
        }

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

        public String getPreReturnCarCount() {
            return preReturnCarCount;
        }

        public void setPreReturnCarCount(String preReturnCarCount) {
            this.preReturnCarCount = preReturnCarCount;
        }

        public String getInitCount() {
            return initCount;
        }

        public void setInitCount(String initCount) {
            this.initCount = initCount;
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

        public String getIsActivity() {
            return isActivity;
        }

        public void setIsActivity(String isActivity) {
            this.isActivity = isActivity;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getAreaNo() {
            return areaNo;
        }

        public void setAreaNo(String areaNo) {
            this.areaNo = areaNo;
        }

        public String getProvinceNo() {
            return provinceNo;
        }

        public void setProvinceNo(String provinceNo) {
            this.provinceNo = provinceNo;
        }

        public String getAreaType() {
            return areaType;
        }

        public void setAreaType(String areaType) {
            this.areaType = areaType;
        }

        public String getIsFastSlow() {
            return isFastSlow;
        }

        public void setIsFastSlow(String isFastSlow) {
            this.isFastSlow = isFastSlow;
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

        public String getLongrentState() {
            return longrentState;
        }

        public void setLongrentState(String longrentState) {
            this.longrentState = longrentState;
        }
    }

    /**
     * The accessors for cityNo through isActivity appear before the field declarations. Java
     * resolves field names regardless of their position in the class, so moving either block
     * changes nothing. The fields mix Strings, one boolean and three lists, each with its own
     * default when unset.
     */
    public static class CarInfoBean {

        public String getCityNo() {
            return cityNo;
        }

        public void setCityNo(String cityNo) {
            this.cityNo = cityNo;
        }

        public String getFrameNo() {
            return frameNo;
        }

        public void setFrameNo(String frameNo) {
            this.frameNo = frameNo;
        }

        public String getMaker() {
            return maker;
        }

        public void setMaker(String maker) {
            this.maker = maker;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public String getPointGroupId() {
            return pointGroupId;
        }

        public void setPointGroupId(String pointGroupId) {
            this.pointGroupId = pointGroupId;
        }

        public String getLimitMilPrice() {
            return limitMilPrice;
        }

        public void setLimitMilPrice(String limitMilPrice) {
            this.limitMilPrice = limitMilPrice;
        }

        public String getMilPrice() {
            return milPrice;
        }

        public void setMilPrice(String milPrice) {
            this.milPrice = milPrice;
        }

        public String getLengthPriceId() {
            return lengthPriceId;
        }

        public void setLengthPriceId(String lengthPriceId) {
            this.lengthPriceId = lengthPriceId;
        }

        public String getLowPowerMil() {
            return lowPowerMil;
        }

        public void setLowPowerMil(String lowPowerMil) {
            this.lowPowerMil = lowPowerMil;
        }

        public String getLpRadio() {
            return lpRadio;
        }

        public void setLpRadio(String lpRadio) {
            this.lpRadio = lpRadio;
        }

        public String getIsActivity() {
            return isActivity;
        }

        public void setIsActivity(String isActivity) {
            this.isActivity = isActivity;
        }

        /**
         * Like the point classes, many fields here begin with a capital letter. Accessor-based
         * mapping therefore sees names such as "carColorName" from getCarColorName rather than the
         * field's "CarColorName", while all-capital prefixes such as EVCID stay as they are.
         */
        private String EVCID;
        private String EVCLicense;
        /**
         * The field starts with a lowercase e, but its accessors are getEVCModelID and
         * setEVCModelID. Field-based mapping sees "eVCModelID", while standard bean introspection
         * of the getter sees "EVCModelID", because the name's first two letters are capitals.
         */
        private String eVCModelID;
        private String CarColorName;
        private String RLID;
        private String Enable;
        private String UseFlag;
        private String EVCModelName;
        /**
         * Spelled EVCBNAME here but EVCBName in OrderInfoBean, and the getters differ the same
         * way. Code copying one into the other must call getEVCBNAME on this class and setEVCBName
         * on the other.
         */
        private String EVCBNAME;
        private String EVCENo;
        private String Longitude_AMap;
        private String Latitude_AMap;
        private String BatteryLife;
        private String EnableLimit;
        private String RegretTime;
        private String SplitLength;
        private String LimitPrice;
        private String LoadNum;
        private String TaxInLongPrice;
        private String TaxInShortPrice;
        private String CarModelImg;
        private String FullMileage;
        private String BoxType;
        private String Power;
        private String cityNo;
        private String frameNo;
        private String maker;
        private String brandId;
        private String pointName;
        private String pointGroupId;
        private String limitMilPrice;
        private String milPrice;
        private String lengthPriceId;
        private String lowPowerMil;
        private String lpRadio;
        private String isActivity;
        /**
         * The only primitive boolean in the file: it reads false until set, and by the boolean
         * accessor convention its getter is isCalPrice, not getCalPrice.
         */
        private boolean calPrice;
        /**
         * Each list field is null until set. The setter keeps the caller's list object rather than
         * a copy, so later changes to that list, made by the caller or through the getter, change
         * this bean's state too.
         */
        private List<StrataBean> strata;
        /**
         * Nothing relates the sizes or contents of timePriceView and limitPriceView to each other
         * or to strata. Each list holds exactly what its setter was given, in that order.
         */
        private List<String> timePriceView;
        private List<String> limitPriceView;

        public String getEVCID() {
            return EVCID;
        }

        public void setEVCID(String EVCID) {
            this.EVCID = EVCID;
        }

        public String getEVCLicense() {
            return EVCLicense;
        }

        public void setEVCLicense(String EVCLicense) {
            this.EVCLicense = EVCLicense;
        }

        public String getEVCModelID() {
            return eVCModelID;
        }

        public void setEVCModelID(String eVCModelID) {
            this.eVCModelID = eVCModelID;
        }

        public String getCarColorName() {
            return CarColorName;
        }

        public void setCarColorName(String CarColorName) {
            this.CarColorName = CarColorName;
        }

        public String getRLID() {
            return RLID;
        }

        public void setRLID(String RLID) {
            this.RLID = RLID;
        }

        public String getEnable() {
            return Enable;
        }

        public void setEnable(String Enable) {
            this.Enable = Enable;
        }

        public String getUseFlag() {
            return UseFlag;
        }

        public void setUseFlag(String UseFlag) {
            this.UseFlag = UseFlag;
        }

        public String getEVCModelName() {
            return EVCModelName;
        }

        public void setEVCModelName(String EVCModelName) {
            this.EVCModelName = EVCModelName;
        }

        public String getEVCBNAME() {
            return EVCBNAME;
        }

        public void setEVCBNAME(String EVCBNAME) {
            this.EVCBNAME = EVCBNAME;
        }

        public String getEVCENo() {
            return EVCENo;
        }

        public void setEVCENo(String EVCENo) {
            this.EVCENo = EVCENo;
        }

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

        public String getBatteryLife() {
            return BatteryLife;
        }

        public void setBatteryLife(String BatteryLife) {
            this.BatteryLife = BatteryLife;
        }

        public String getEnableLimit() {
            return EnableLimit;
        }

        public void setEnableLimit(String EnableLimit) {
            this.EnableLimit = EnableLimit;
        }

        public String getRegretTime() {
            return RegretTime;
        }

        public void setRegretTime(String RegretTime) {
            this.RegretTime = RegretTime;
        }

        public String getSplitLength() {
            return SplitLength;
        }

        public void setSplitLength(String SplitLength) {
            this.SplitLength = SplitLength;
        }

        public String getLimitPrice() {
            return LimitPrice;
        }

        public void setLimitPrice(String LimitPrice) {
            this.LimitPrice = LimitPrice;
        }

        public String getLoadNum() {
            return LoadNum;
        }

        public void setLoadNum(String LoadNum) {
            this.LoadNum = LoadNum;
        }

        public String getTaxInLongPrice() {
            return TaxInLongPrice;
        }

        public void setTaxInLongPrice(String TaxInLongPrice) {
            this.TaxInLongPrice = TaxInLongPrice;
        }

        public String getTaxInShortPrice() {
            return TaxInShortPrice;
        }

        public void setTaxInShortPrice(String TaxInShortPrice) {
            this.TaxInShortPrice = TaxInShortPrice;
        }

        public String getCarModelImg() {
            return CarModelImg;
        }

        public void setCarModelImg(String CarModelImg) {
            this.CarModelImg = CarModelImg;
        }

        public String getFullMileage() {
            return FullMileage;
        }

        public void setFullMileage(String FullMileage) {
            this.FullMileage = FullMileage;
        }

        public String getBoxType() {
            return BoxType;
        }

        public void setBoxType(String BoxType) {
            this.BoxType = BoxType;
        }

        public String getPower() {
            return Power;
        }

        public void setPower(String Power) {
            this.Power = Power;
        }

        /**
         * Named with the is prefix because the field is a primitive boolean; it returns false on a
         * bean where setCalPrice was never called.
         */
        public boolean isCalPrice() {
            return calPrice;
        }

        public void setCalPrice(boolean calPrice) {
            this.calPrice = calPrice;
        }

        /**
         * Returns the stored list itself or null. Callers must check for null before iterating,
         * and should expect any change they make to show through this bean.
         */
        public List<StrataBean> getStrata() {
            return strata;
        }

        /**
         * Stores the reference as given. Passing null clears the list, and passing a list that is
         * later modified makes this bean reflect those modifications.
         */
        public void setStrata(List<StrataBean> strata) {
            this.strata = strata;
        }

        /**
         * Returns the same list object that was set, or null if none was, so its elements can
         * change through other references to that list.
         */
        public List<String> getTimePriceView() {
            return timePriceView;
        }

        public void setTimePriceView(List<String> timePriceView) {
            this.timePriceView = timePriceView;
        }

        /**
         * Behaves like getTimePriceView: it returns the stored list or null, with no copy made.
         */
        public List<String> getLimitPriceView() {
            return limitPriceView;
        }

        public void setLimitPriceView(List<String> limitPriceView) {
            this.limitPriceView = limitPriceView;
        }

        /**
         * Nested inside CarInfoBean, so outside code names it CarInfoBean.StrataBean. Being
         * static, it can be created without any CarInfoBean instance. Nothing checks that the
         * timeFrom and timeTo values of the entries in a strata list are ordered or free of
         * overlap; entry order is whatever the list passed to setStrata holds.
         */
        public static class StrataBean {

            /**
             * All three values are Strings. A reader must parse charge, timeFrom and timeTo before
             * comparing or calculating with them, and handle null for any that were never set.
             */
            private String charge;
            /**
             * No check ties timeFrom to timeTo, so an entry whose start text sorts after its end
             * text is stored unchanged.
             */
            private String timeFrom;
            private String timeTo;

            public String getCharge() {
                return charge;
            }

            public void setCharge(String charge) {
                this.charge = charge;
            }

            public String getTimeFrom() {
                return timeFrom;
            }

            public void setTimeFrom(String timeFrom) {
                this.timeFrom = timeFrom;
            }

            public String getTimeTo() {
                return timeTo;
            }

            public void setTimeTo(String timeTo) {
                this.timeTo = timeTo;
            }
        }
    }
}
