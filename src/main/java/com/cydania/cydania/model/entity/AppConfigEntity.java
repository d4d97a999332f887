/*
 * Maps the saved configuration JSON onto one flat object whose fields are all strings, read
 * through plain getters with no setters. Numbers such as the search radius, times and amounts
 * arrive as text and must be parsed by the reader. A key absent from the JSON leaves its getter
 * returning null.
 */
package com.cydania.cydania.model.entity;

/**
 * App 配置(保存在 AppConfig 偏好中的 JSON)，字段名即配置键名，见 AppConfigUtils 的 APPCONFIG_KEY_*。
 */
public class AppConfigEntity {

    /**
     * Each field name is the config key itself, including its capital first letter, so renaming a
     * field stops its value from loading.
     */
    private String SearchRadius;
    /**
     * Kept as text like every other value here; parse it before using it as a number.
     */
    private String SeekEVCTime;
    private String ValuationRulesURL;
    private String AboutUsURL;
    /**
     * URL fields return null when the config lacks that key, so check before opening one.
     */
    private String InstructionsURL;
    private String FAQURL;
    private String ServiceAgreementURL;
    private String UserRegulationsURL;
    private String ADURL;
    private String ADDetailURL;
    private String PaySuccessURL;
    private String PayFailURL;
    private String ConsumeSuccessURL;
    private String ConsumeFailURL;
    private String IconURL;
    private String MsgURL;
    private String AndroidSkinURL;
    /**
     * A time value stored as text; convert it before comparing it against the clock.
     */
    private String CityChangeWarnAlertTime;
    private String ReturnAA;
    private String ReturnAB;
    private String ServicePhone;
    private String DispServicePhone;
    private String RentalOperatorURL;
    private String InvoiceType;
    private String CouponRuleURL;
    private String VouchersRuleURL;
    private String AppBootPage;
    private String AppBootPageHref;
    /**
     * An amount stored as text; parse it before any arithmetic or comparison.
     */
    private String FrozenAmount;
    /**
     * This field and the four after it begin in lower case, unlike the rest, so their config keys
     * do too; keep that case when adding fields beside them.
     */
    private String myBalance;
    private String balanceDetail;
    private String rechargeForegiftURL;
    private String unionPayWay;
    private String cupUnionPayWay;
    private String SpaceListURL;
    private String PileDetailURL;
    private String ShareURL;
    private String OrderDetailURL;
    private String ParkingFreeURL;
    private String SiteListURL;
    private String OrderSuccessURL;

    public String getSearchRadius() {
        // Returns the raw text, which may be null or not a number, so callers need a fallback
        // before parsing it.
        return SearchRadius;
    }

    public String getSeekEVCTime() {
        return SeekEVCTime;
    }

    public String getValuationRulesURL() {
        return ValuationRulesURL;
    }

    public String getAboutUsURL() {
        return AboutUsURL;
    }

    public String getInstructionsURL() {
        return InstructionsURL;
    }

    public String getFAQURL() {
        // A bean-style name for the all-capitals field FAQURL; the field name, not this getter,
        // decides which key is read.
        return FAQURL;
    }

    public String getServiceAgreementURL() {
        return ServiceAgreementURL;
    }

    public String getUserRegulationsURL() {
        return UserRegulationsURL;
    }

    public String getADURL() {
        return ADURL;
    }

    public String getADDetailURL() {
        return ADDetailURL;
    }

    public String getPaySuccessURL() {
        return PaySuccessURL;
    }

    public String getPayFailURL() {
        return PayFailURL;
    }

    public String getConsumeSuccessURL() {
        return ConsumeSuccessURL;
    }

    public String getConsumeFailURL() {
        return ConsumeFailURL;
    }

    public String getIconURL() {
        return IconURL;
    }

    public String getMsgURL() {
        return MsgURL;
    }

    public String getAndroidSkinURL() {
        return AndroidSkinURL;
    }

    public String getCityChangeWarnAlertTime() {
        return CityChangeWarnAlertTime;
    }

    public String getReturnAA() {
        return ReturnAA;
    }

    public String getReturnAB() {
        return ReturnAB;
    }

    public String getServicePhone() {
        return ServicePhone;
    }

    public String getDispServicePhone() {
        return DispServicePhone;
    }

    public String getRentalOperatorURL() {
        return RentalOperatorURL;
    }

    public String getInvoiceType() {
        // Kept as a string code; compare it with equals rather than as a number.
        return InvoiceType;
    }

    public String getCouponRuleURL() {
        return CouponRuleURL;
    }

    public String getVouchersRuleURL() {
        return VouchersRuleURL;
    }

    public String getAppBootPage() {
        return AppBootPage;
    }

    public String getAppBootPageHref() {
        return AppBootPageHref;
    }

    public String getFrozenAmount() {
        return FrozenAmount;
    }

    public String getMyBalance() {
        return myBalance;
    }

    public String getBalanceDetail() {
        return balanceDetail;
    }

    public String getRechargeForegiftURL() {
        return rechargeForegiftURL;
    }

    public String getUnionPayWay() {
        return unionPayWay;
    }

    public String getCupUnionPayWay() {
        return cupUnionPayWay;
    }

    public String getSpaceListURL() {
        return SpaceListURL;
    }

    public String getPileDetailURL() {
        return PileDetailURL;
    }

    public String getShareURL() {
        return ShareURL;
    }

    public String getOrderDetailURL() {
        return OrderDetailURL;
    }

    public String getParkingFreeURL() {
        return ParkingFreeURL;
    }

    public String getSiteListURL() {
        return SiteListURL;
    }

    public String getOrderSuccessURL() {
        return OrderSuccessURL;
    }
}
