/*
 * Describes one recommended rental location as private fields with getters and setters, extending
 * Point with address, region codes, state, grouping, name and image fields. Unlike
 * RentalLocationListEntity in this package, it declares no RLID, no AMap coordinate strings and no
 * charge fields. It also has no position method or toString of its own.
 */
package com.cydania.cydania.model.entity;

/**
 * @包名 com.cydania.cydania.model.entity
 * @描述 推荐网点
 */

public class RecommendRentalLocation extends Point{

    //描述信息
    private String AddressDescription;
    //区县编码
    private String AreaCode ;
    //城市编码
    private String CityCode ;
    //当前网点充电桩总数
    private int EVCNumber ;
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
    //网点名称
    private String RLName ;
    //网点图片url
    private String imageUrl;

    public String getAddressDescription() {
        return AddressDescription;
    }

    /**
     * Some setters take a parameter whose name differs from the field only in case, like
     * addressDescription, and assign the capitalized field without this. Others have matching
     * names, like RLAddress, and use this. Both forms store the argument as is.
     */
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

    /**
     * EVCNumber is the only numeric field. Because it is an int, an instance that was never set
     * reports 0 rather than null.
     */
    public int getEVCNumber() {
        return EVCNumber;
    }

    /**
     * Accepts any int, negative values included; no range check is applied.
     */
    public void setEVCNumber(int EVCNumber) {
        this.EVCNumber = EVCNumber;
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

    public String getRLName() {
        return RLName;
    }

    public void setRLName(String RLName) {
        this.RLName = RLName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * imageUrl is stored as given. Nothing here checks that it is non-empty or a well-formed URL.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


}
