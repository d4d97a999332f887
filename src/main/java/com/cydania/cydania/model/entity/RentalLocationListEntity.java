/*
 * Models one rental location in a list. By implementing ClusterItem, it supplies a position and
 * the entity itself to whatever consumes that interface. Most properties are strings with plain
 * getters and setters. getPosition turns the two AMap coordinate strings into a LatLng on each
 * call, and getRentalLocationListEntity returns the object itself. Because it implements
 * Serializable and its fields are Strings plus one int, instances can be written with Java
 * serialization.
 */
package com.cydania.cydania.model.entity;

import com.amap.api.maps.model.LatLng;
import com.cydania.cydania.utils.win_map.ClusterItem;

import java.io.Serializable;

/**
 * 网点列表实体类
 */

public class RentalLocationListEntity implements ClusterItem,Serializable{
    //描述信息
    private String AddressDescription;
    //区县编码
    private String AreaCode ;
    //城市编码
    private String CityCode ;
    //当前网点充电桩总数
    private int EVCNumber ;
    //AMap坐标
    private String Latitude_AMap;
    /**
     * Both AMap coordinates are kept as text and parsed only when getPosition runs. A bad value is
     * therefore stored without complaint and fails later.
     */
    private String Longitude_AMap;
    //网点开启状态
    private String OpState ;
    //网点类型
    private String OperType ;
    //关闭原因,
    private String PauseReasonContent ;
    //关闭类型,
    private String PauseReasonType ;
    //省份编码,
    private String ProvinceCode ;
    //网点地址,
    private String RLAddress ;
    //归属组织
    private String RLGroupID ;
    //网点全拼
    private String RLGroupShortName ;
    //网点ID,
    private String RLID ;
    //网点名称
    private String RLName ;

    //是否收费
    private String isCharge ;
    //收费标准
    private String parkFeeType ;

    /**
     * isActivity has no documented codes in this class; like the other flags, it is a free string.
     */
    private String isActivity;

    //网点图片url
    private String imageUrl;

    //长租还车开关 0-关闭 1-开启
    private String longrentState;

    public String getAddressDescription() {
        return AddressDescription;
    }

    public void setAddressDescription(String addressDescription) {
        AddressDescription = addressDescription;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public int getEVCNumber() {
        return EVCNumber;
    }

    public void setEVCNumber(int EVCNumber) {
        this.EVCNumber = EVCNumber;
    }

    public String getLatitude_AMap() {
        return Latitude_AMap;
    }

    public void setLatitude_AMap(String latitude_AMap) {
        // Setting a latitude does not rebuild any position; the next getPosition call reads the
        // new value.
        Latitude_AMap = latitude_AMap;
    }

    public String getLongitude_AMap() {
        return Longitude_AMap;
    }

    public void setLongitude_AMap(String longitude_AMap) {
        Longitude_AMap = longitude_AMap;
    }

    public String getOpState() {
        return OpState;
    }

    public void setOpState(String opState) {
        OpState = opState;
    }

    public String getOperType() {
        return OperType;
    }

    public void setOperType(String operType) {
        OperType = operType;
    }

    public String getPauseReasonContent() {
        return PauseReasonContent;
    }

    public void setPauseReasonContent(String pauseReasonContent) {
        PauseReasonContent = pauseReasonContent;
    }

    public String getPauseReasonType() {
        return PauseReasonType;
    }

    public void setPauseReasonType(String pauseReasonType) {
        PauseReasonType = pauseReasonType;
    }

    public String getProvinceCode() {
        return ProvinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        ProvinceCode = provinceCode;
    }

    public String getRLAddress() {
        return RLAddress;
    }

    public void setRLAddress(String RLAddress) {
        this.RLAddress = RLAddress;
    }

    public String getRLGroupID() {
        return RLGroupID;
    }

    public void setRLGroupID(String RLGroupID) {
        this.RLGroupID = RLGroupID;
    }

    public String getRLGroupShortName() {
        return RLGroupShortName;
    }

    public void setRLGroupShortName(String RLGroupShortName) {
        this.RLGroupShortName = RLGroupShortName;
    }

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

    @Override
    public LatLng getPosition() {
        // Parses latitude first, then longitude, each with Double.parseDouble. For example,
        // "31.23" and "121.47" give LatLng(31.23, 121.47). A null string throws
        // NullPointerException, and text such as "" or "abc" throws NumberFormatException. The
        // parser trims surrounding whitespace. A new LatLng is built on every call; nothing is
        // cached.
        return new LatLng(Double.parseDouble(getLatitude_AMap()),
                Double.parseDouble(getLongitude_AMap()));
    }

    @Override
    public RentalLocationListEntity getRentalLocationListEntity() {
        // Returns this rather than a copy. A caller holding only the ClusterItem can therefore
        // change this very instance through the returned reference.
        return this;
    }

    public String getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(String isCharge) {
        this.isCharge = isCharge;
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

    public String getLongrentState() {
        return longrentState;
    }

    /**
     * longrentState follows its field comment, 0 for off and 1 for on, but the setter accepts any
     * string, null included.
     */
    public void setLongrentState(String longrentState) {
        this.longrentState = longrentState;
    }
}
