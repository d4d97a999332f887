/*
 * Holds a customer record: identity and contact values, the Brith fields, account flags, a
 * search-time counter, a wait start time and the current rental state. It is a plain holder whose
 * setters assign fields directly with no validation. It implements Serializable, so the whole
 * object can be written and read back with Java serialization.
 */
package com.cydania.cydania.model.entity;

import java.io.Serializable;

/**
 * Every field is a String, int or boolean, so Java serialization needs no other type to be
 * Serializable for this class to serialize.
 */
public class CustomersEntity  implements Serializable {

    private String CusID;
    private String CusName;
    private String CusHead;
    private String CusMobile;
    private String CusToken;

    /**
     * BrithDay, BrithMon and BrithYear are three separate strings; nothing here checks them
     * against each other.
     */
    private String BrithDay;
    private String BrithMon;
    private String BrithYear;
    private String FreezeTag;
    private String FrozenReason;
    private String IdentityAuthFlag;

    /**
     * Primitive int, so it reads 0 when never set or absent from input, unlike the string fields,
     * which stay null.
     */
    private int SercheEvcTime;
    private String Sex;
    /**
     * hasPwd and hasAuthAct are primitives defaulting to false; hasPwd's getter is named getHasPwd
     * while hasAuthAct's is isHasAuthAct.
     */
    private boolean hasPwd;
    private boolean hasAuthAct;
    private String authActDesc;

    /**
     * 开始等待时间
     */
    private String WaitStartTime;
    private String regTime;
    /**
     * 当前的租车状态
     */
    private String dirState ;

    public boolean getHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    public String getBrithDay() {
        return BrithDay;
    }

    /**
     * Setters here take lower camel parameters that differ in case from the capitalized fields, so
     * the plain assignment reaches the field without this.
     */
    public void setBrithDay(String brithDay) {
        BrithDay = brithDay;
    }

    public String getBrithMon() {
        return BrithMon;
    }

    public void setBrithMon(String brithMon) {
        BrithMon = brithMon;
    }

    public String getBrithYear() {
        return BrithYear;
    }

    public void setBrithYear(String brithYear) {
        BrithYear = brithYear;
    }

    public String getCusHead() {
        return CusHead;
    }

    public void setCusHead(String cusHead) {
        CusHead = cusHead;
    }

    public String getCusID() {
        return CusID;
    }

    public void setCusID(String cusID) {
        CusID = cusID;
    }

    public String getCusMobile() {
        return CusMobile;
    }

    public void setCusMobile(String cusMobile) {
        CusMobile = cusMobile;
    }

    public String getCusName() {
        return CusName;
    }

    public void setCusName(String cusName) {
        CusName = cusName;
    }

    public String getCusToken() {
        return CusToken;
    }

    public void setCusToken(String cusToken) {
        CusToken = cusToken;
    }

    public String getFreezeTag() {
        return FreezeTag;
    }

    public void setFreezeTag(String freezeTag) {
        FreezeTag = freezeTag;
    }

    public String getFrozenReason() {
        return FrozenReason;
    }

    public void setFrozenReason(String frozenReason) {
        FrozenReason = frozenReason;
    }

    public String getIdentityAuthFlag() {
        return IdentityAuthFlag;
    }

    public void setIdentityAuthFlag(String identityAuthFlag) {
        IdentityAuthFlag = identityAuthFlag;
    }

    public int getSercheEvcTime() {
        return SercheEvcTime;
    }

    public void setSercheEvcTime(int sercheEvcTime) {
        SercheEvcTime = sercheEvcTime;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getWaitStartTime() {
        return WaitStartTime;
    }

    public void setWaitStartTime(String waitStartTime) {
        WaitStartTime = waitStartTime;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getDirState() {
        return dirState;
    }

    public void setDirState(String dirState) {
        this.dirState = dirState;
    }

    public boolean isHasAuthAct() {
        return hasAuthAct;
    }

    public void setHasAuthAct(boolean hasAuthAct) {
        this.hasAuthAct = hasAuthAct;
    }

    public String getAuthActDesc() {
        return authActDesc;
    }

    public void setAuthActDesc(String authActDesc) {
        this.authActDesc = authActDesc;
    }

}
