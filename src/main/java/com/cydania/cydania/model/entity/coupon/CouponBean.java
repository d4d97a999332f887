/*
 * Mutable data holder for coupon fields such as ids, name, type, money, dates, limits and
 * description text. All of these are kept as strings and returned unchanged by plain getters and
 * setters, alongside one selection flag. No field is parsed, validated or derived here, so any
 * numeric or date meaning is left to callers.
 */
package com.cydania.cydania.model.entity.coupon;

public class CouponBean {

    private String id;
    private String name;
    private String type;
    private String money;
    private String effectDate;
    private String limitPoints;
    private String limitPeriods;
    private String limitModels;
    private String content;
    /**
     * The capitalised fields are assigned in their setters without this, since each parameter name
     * differs from its field only in the case of the first letter.
     */
    private String UsedAmount;
    private String ExpiryDate;
    private String VouchersID;
    private String VouchersCode;
    /**
     * The only boolean field; it defaults to false and is read through isChecked and written
     * through setChecked.
     */
    private boolean isChecked;

    private String Describe;

    private String rate;

    private String derateTimeLength;


    /**
     * Held as text rather than a boolean, so callers must compare its string value.
     */
    private String IsInvalid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    public String getLimitPoints() {
        return limitPoints;
    }

    public void setLimitPoints(String limitPoints) {
        this.limitPoints = limitPoints;
    }

    public String getLimitPeriods() {
        return limitPeriods;
    }

    public void setLimitPeriods(String limitPeriods) {
        this.limitPeriods = limitPeriods;
    }

    public String getLimitModels() {
        return limitModels;
    }

    public void setLimitModels(String limitModels) {
        this.limitModels = limitModels;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVouchersID() {
        return VouchersID;
    }

    public void setVouchersID(String vouchersID) {
        VouchersID = vouchersID;
    }

    public String getVouchersCode() {
        return VouchersCode;
    }

    public void setVouchersCode(String vouchersCode) {
        VouchersCode = vouchersCode;
    }

    public String getUsedAmount() {
        return UsedAmount;
    }

    public void setUsedAmount(String usedAmount) {
        UsedAmount = usedAmount;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        ExpiryDate = expiryDate;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getDerateTimeLength() {
        return derateTimeLength;
    }

    public void setDerateTimeLength(String derateTimeLength) {
        this.derateTimeLength = derateTimeLength;
    }

    public String getIsInvalid() {
        return IsInvalid;
    }

    public void setIsInvalid(String isInvalid) {
        IsInvalid = isInvalid;
    }
}
