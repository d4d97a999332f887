/*
 * Holds one location returned by a search by location and direction, extending Point with region
 * codes, type, state, fee, count and naming fields, each reached through a getter and setter. The
 * fields are declared in two blocks with accessors between them, but toString prints both blocks
 * in one run. The codes for type, isFastSlow, operateState, isCharge and the others are recorded
 * only in the field comments; nothing here checks them.
 */
package com.cydania.cydania.model.entity;

/**
 * @包名 com.cydania.cydania.model.entity
 * @描述 根据网点和网点方向查询出来实体
 */

public class SearchEntity extends Point {

    /**
     * All code-valued fields are strings, so comparisons need string equality, for example
     * "1".equals(getOperateState()), not numeric tests.
     */
    private String provinceNo;//省编码
    private String areaNo;//市编码
    private String areaType;//地区类型  1-区
    private String type;//网点类型 100-标准网点 200-标准网点可还车无法自取 300-停车点-无人值守 600-停车点-有人值守运营 800-俱乐部
    private String parkTotal;//停车个数
    private String isFastSlow;//是否快慢桩 0-全部  1-全部快充  2-全部慢充  3-有快充
    private String operateState;//网点营运状态 0-关闭 1-开启
    private String isWhistle;//是否启用雾灯音响 0-全部  1-仅启用  2-仅未启用
    private String payType;//支付类型
    private String isDel;// 0-可预定网点
    /**
     * evcTotalNumber, rentCarCount and offCarCount are ints and default to 0. parkTotal,
     * preReturnCarCount and UsableParkingSpace hold counts as strings and default to null. Nothing
     * keeps these values consistent with one another.
     */
    private int evcTotalNumber;//停车位总数
    private int rentCarCount;//当前可使用总数
    private int offCarCount;//已下架数量
    private String preReturnCarCount;//预约还车数量

    /**
     * Per its comment, isCharge uses 0 for charged and 1 for free, so a check that treats 1 as
     * charged reads it backwards.
     */
    private String isCharge ;//是否收费，0-收费 1-不收
    private String returnFee;//还车费用
    private String parkFeeType;//收费标准

    private String longrentState ;//长租还车开关 0-关闭 1-开启

    private String dispatchFee ;//调度费

    /**
     * dispatchFee, returnFee and parkFeeType are independent strings; no fee is computed from
     * another here.
     */
    public String getDispatchFee() {
        return dispatchFee;
    }

    public void setDispatchFee(String dispatchFee) {
        this.dispatchFee = dispatchFee;
    }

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

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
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

    public int getEvcTotalNumber() {
        return evcTotalNumber;
    }

    /**
     * The int count setters accept any value, negative included, and have no link to the string
     * counts.
     */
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

    public String getParkFeeType() {
        return parkFeeType;
    }

    public void setParkFeeType(String parkFeeType) {
        this.parkFeeType = parkFeeType;
    }

    /**
     * The second block keeps the capitalized spellings also used by the location list entities, so
     * the accessors read getRLName, getCityCode and getEVCNumber.
     */
    private String RLName ;
    //归属组织
    private String RLGroupID;
    //城市编码
    private String CityCode ;
    //网点地址,
    private String RLAddress ;
    //描述信息
    private String AddressDescription;
    //当前网点充电桩总数
    private int EVCNumber ;
    //网点当前可用车位数
    private String UsableParkingSpace ;
    //距离
    private String Distance;
    //是否参与活动 0-参执行  1-不执行
    private String isActivity;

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

    /**
     * setCityCode and setDistance take lower-camel parameters and assign the capitalized field
     * without this.
     */
    public void setCityCode(String cityCode) {
        CityCode = cityCode;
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

    public void setAddressDescription(String addressDescription) {
        AddressDescription = addressDescription;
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

    public String getDistance() {
        return Distance;
    }

    /**
     * Distance is text with no unit fixed here. Sorting by distance needs parsing, since "9" sorts
     * after "10" as a string.
     */
    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getIsActivity() {
        return isActivity;
    }

    /**
     * Per its field comment, isActivity is 0 for taking part and 1 for not, but the setter stores
     * any string.
     */
    public void setIsActivity(String isActivity) {
        this.isActivity = isActivity;
    }

    public String getLongrentState() {
        return longrentState;
    }

    public void setLongrentState(String longrentState) {
        this.longrentState = longrentState;
    }

    @Override
    public String toString() {
        // Lists the first block of fields, then longrentState and dispatchFee, then the second
        // block. Ints print bare, for example evcTotalNumber=0, while strings appear in quotes,
        // with unset ones as 'null'. Fields of Point do not appear because this method does not
        // call super.toString().
        return "SearchEntity{" +
                "provinceNo='" + provinceNo + '\'' +
                ", areaNo='" + areaNo + '\'' +
                ", areaType='" + areaType + '\'' +
                ", type='" + type + '\'' +
                ", parkTotal='" + parkTotal + '\'' +
                ", isFastSlow='" + isFastSlow + '\'' +
                ", operateState='" + operateState + '\'' +
                ", isWhistle='" + isWhistle + '\'' +
                ", payType='" + payType + '\'' +
                ", isDel='" + isDel + '\'' +
                ", evcTotalNumber=" + evcTotalNumber +
                ", rentCarCount=" + rentCarCount +
                ", offCarCount=" + offCarCount +
                ", preReturnCarCount='" + preReturnCarCount + '\'' +
                ", isCharge='" + isCharge + '\'' +
                ", returnFee='" + returnFee + '\'' +
                ", parkFeeType='" + parkFeeType + '\'' +
                ", longrentState='" + longrentState + '\'' +
                ", dispatchFee='" + dispatchFee + '\'' +
                ", RLName='" + RLName + '\'' +
                ", RLGroupID='" + RLGroupID + '\'' +
                ", CityCode='" + CityCode + '\'' +
                ", RLAddress='" + RLAddress + '\'' +
                ", AddressDescription='" + AddressDescription + '\'' +
                ", EVCNumber=" + EVCNumber +
                ", UsableParkingSpace='" + UsableParkingSpace + '\'' +
                ", Distance='" + Distance + '\'' +
                ", isActivity='" + isActivity + '\'' +
                '}';
    }
}
