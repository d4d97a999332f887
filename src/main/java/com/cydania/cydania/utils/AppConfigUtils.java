/*
 * Reads and writes app configuration held in a dedicated SharedPreferences file, and checks
 * whether a newer app version exists. Plain string values go straight through the three-argument
 * getValueByKey and saveAppConfig. Structured settings are stored as one JSON string under
 * "AppConfig", parsed by Gson into an AppConfigEntity the first time it is needed, cached in a
 * static field, and looked up by APPCONFIG_KEY_ name with a fallback per key. getVersionCode asks
 * the server for its latest version code, compares it with getLocalVersion, and opens an
 * UpdateDialog when the server's code is higher.
 */
package com.cydania.cydania.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.AppConfigEntity;
import com.cydania.cydania.view.dialog.UpdateDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

/**
 * 本地app配置工具类
 */

public class AppConfigUtils {
    public static final String APP_LOGIN_OUT = "app_login_out";//退出时刷新界面
    public static final String WEIXIN_CHANGE_SUCCESS = "WEIXIN_CHANGE_SUCCESS";//微信回调
    public static final String WEIXIN_CHANGE_FAIL = "WEIXIN_CHANGE_FAIL";//微信回调
    public static final String ONLY_H5_SHOW = "Only_H5_show";// eventbus判断是否为h5界面
    public static final String ONLY_H5_SHOW_URL = "only_h5_show_url";//h5界面 的url
    public static final String OrderId = "OrderId";//订单id
    public static final java.lang.String VouchersId = "VouchersId";//优惠卷id
    public static final String AuthState = "AuthState";//认证状态
    public static final String VouchersFlag = "VouchersFlag";//代金卷统一 不可使用统一
    public static final String CouponIDs = "couponIDs";//返回的结果
    public static final String PERSION_INFO_CHANGE = "姓名";//eventbus个人信息修改点

    /**
     * These names serve as the case labels in getValueByKey(Context, String); a key missing from
     * that switch yields an empty string.
     */
    public static final String APPCONFIG_KEY_SEARCHRADIUS="SearchRadius";//搜索半径
    public static final String APPCONFIG_KEY_SEEKEVCTIME="SeekEVCTime";//寻车时间
    public static final String APPCONFIG_KEY_VALUATIONRULESURL="ValuationRulesURL";//计价地址
    public static final String APPCONFIG_KEY_ABOUTUSURL="AboutUsURL";//关于我们地址
    public static final String APPCONFIG_KEY_INSTRUCTIONSURL="InstructionsURL";//使用说明地址
    public static final String APPCONFIG_KEY_FAQURL="FAQURL";//常见问题
    public static final String APPCONFIG_KEY_SERVICEAGREEMENTURL="ServiceAgreementURL";//服务协议
    public static final String APPCONFIG_KEY_USERREGULATIONSURL="UserRegulationsURL";//用户协议
    public static final String APPCONFIG_KEY_ADURL="ADURL";//广告url
    public static final String APPCONFIG_KEY_ADDETAILURL="ADDetailURL";//广告详情地址
    public static final String APPCONFIG_KEY_PAYSUCCESSURL="PaySuccessURL";//支付成功地址
    public static final String APPCONFIG_KEY_PAYFAILURL="PayFailURL";//支付失败地址
    public static final String APPCONFIG_KEY_CONSUMESUCCESSURL="ConsumeSuccessURL";//使用用户成功地址
    public static final String APPCONFIG_KEY_CONSUMEFAILURL="ConsumeFailURL";//使用用户失败地址
    public static final String APPCONFIG_KEY_ICONURL="IconURL";//菜单icon Url地址
    public static final String APPCONFIG_KEY_MSGURL="MsgURL";//消息url 网址
    public static final String APPCONFIG_KEY_ANDROIDSKINURL="AndroidSkinURL";//换肤URL地址
    public static final String APPCONFIG_KEY_CITYCHANGEWARNALERTTIME="CityChangeWarnAlertTime";//切换城市警告提醒时间
    public static final String APPCONFIG_KEY_RETURNAA="ReturnAA";//还车地址A
    public static final String APPCONFIG_KEY_RETURNAB="ReturnAB";//还车地址B
    public static final String APPCONFIG_KEY_SERVICEPHONE="ServicePhone";//客服电话
    public static final String APPCONFIG_KEY_DISPSERVICEPHONE="DispServicePhone";//客服显示电话
    public static final String APPCONFIG_KEY_RENTALOPERATORURL="RentalOperatorURL";//租赁运营商Url地址
    public static final String APPCONFIG_KEY_INVOICETYPE="InvoiceType";//发票模式
    public static final String APPCONFIG_KEY_COUPONRULEURL="CouponRuleURL";//优惠规则Url
    public static final String APPCONFIG_KEY_VOUCHERSRULEURL="VouchersRuleURL";//代金券规则Url
    public static final String APPCONFIG_KEY_APPBOOTPAGE = "AppBootPage";//app启动图url
    public static final String APPCONFIG_KEY_APPBOOTPAGEHREF = "AppBootPageHref";//app启动页点击广告wapurl
    public static final String APPCONFIG_KEY_FROZENAMOUNT = "FrozenAmount";//押金金额
    public static final String APPCONFIG_KEY_MYBALANCE = "myBalance";//我的余额
    public static final String APPCONFIG_KEY_BALANCEDETAIL = "balanceDetail";//余额明细
    public static final String APPCONFIG_KEY_RECHARGEFOREGIFTURL = "rechargeForegiftURL";//充值记录
    public static final String APPCONFIG_KEY_UNIONPAYWAY = "unionPayWay";//消费 银联
    public static final String APPCONFIG_KEY_CUPUNIONPAYWAY = "cupUnionPayWay";//充值 银联
    public static final String APPCONFIG_KEY_SPACELISTURL = "SpaceListURL";//车位列表
    public static final String APPCONFIG_KEY_PILEDETAILURL = "PileDetailURL";//充电桩详情
    public static final String APPCONFIG_KEY_SHAREURL = "ShareURL";//分享URL
    public static final String APPCONFIG_KEY_ORDERDETAILURL = "OrderDetailURL";//订单详情
    public static final String APPCONFIG_KEY_PARKINGFREEURL = "ParkingFreeURL";//免费停车URL
    public static final String APPCONFIG_KEY_SITELISTURL = "SiteListURL";//网点列表URL
    public static final String APPCONFIG_KEY_ORDERSUCCESSURL = "OrderSuccessURL";//订单成功URL

    /**支付类型*/
    public static final String CHANGE_TYPE_ZHIFU = "02";//消费
    /**
     * Paired with CHANGE_TYPE_ZHIFU above; note the consumption code is "02" while these two are
     * single digits, so callers compare the exact strings.
     */
    public static final String CHANGE_TYPE_CHONGZHI = "1";//充值
    public static final String CHANGE_TYPE_YA_JIN_CHONGZHI = "2";//充值押金
    public static final String h5_return_mainactivity = "返回首页";
    public static final String h5_jump_aboutus = "给驾呗好评";
    public static final String h5_i_know = "我知道了";
    /**
     * Holds the same text as PERSION_INFO_CHANGE, so an event carrying either constant cannot be
     * told apart by value.
     */
    public final static String PERSION_INFOCHANGE_NAME = "姓名";//个人信息修改姓名
    public final static String PERSION_INFOCHANGE_NICHENG = "昵称";//个人信息修改昵称
    public static final String YUER_ADAPTER_SELECT = "yuer_adapter_select";//余额页面选择其他金额充值
    public static final String BUTTON_H5_CLICK_Title = "ButtonH5Click";
    public static final String BUTTON_H5_CLICK_TAG = "BUTTON_H5_CLICK_TAG";
    /**
     * Fetched once and then reused by every method, whichever context later callers pass.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Stays null until a non-empty "AppConfig" string has been parsed; while null every lookup
     * returns its fallback.
     */
    private static AppConfigEntity mAppConfigEntity;
    /**
     * The first caller's context decides which preferences object is cached.
     */
    private static void initSharedPreferences(Context context){
        if(sharedPreferences==null){
            sharedPreferences=SharedPreferencesManager.getAppConfigPreferences(context);
        }
    }
    /**
     * Called before each structured lookup; it rereads the stored string every time, but parses
     * only while no entity is cached yet.
     */
    private static void initEntity(Context context){
        initSharedPreferences(context);
        String oldKey=sharedPreferences.getString("AppConfig", "");
        // Once an entity is cached it is not rebuilt, so a new "AppConfig" written later by
        // saveAppConfig is not seen by getValueByKey(Context, String) in the same process.
        if(mAppConfigEntity==null&&!TextUtils.isEmpty(oldKey)){
            // Gson throws JsonSyntaxException on malformed JSON, and that exception would leave
            // getValueByKey without a result.
            mAppConfigEntity=new Gson().fromJson(oldKey,AppConfigEntity.class);
        }
    }

    /**
     * Reads any key directly from preferences, bypassing the parsed entity; DefaultValue is
     * returned only when the key is absent.
     */
    public static String getValueByKey(Context context,String Key,String DefaultValue){
        initSharedPreferences(context);
        String result=sharedPreferences.getString(Key,DefaultValue);
        return result;
    }


    /**
     * Returns Object because one fallback is not a String; most callers receive a String, but the
     * declared type makes no promise.
     */
    public static Object getValueByKey(Context context,String key){
        initEntity(context);
        // Default for keys that match no case, since the switch has no default branch.
        Object result="";
       // A String switch calls hashCode on the key, so a null key throws NullPointerException
       // here.
       switch (key){
           case APPCONFIG_KEY_SEARCHRADIUS:
                // Each case follows one pattern: the entity's value when config has been parsed,
                // otherwise the fallback on the right.
                result=mAppConfigEntity!=null?mAppConfigEntity.getSearchRadius():"";
           break;
           case APPCONFIG_KEY_FROZENAMOUNT:
               // Example: before any config is stored, asking for FrozenAmount yields the string
               // "500".
               result=mAppConfigEntity!=null?mAppConfigEntity.getFrozenAmount():"500";
               break;
           case APPCONFIG_KEY_SEEKEVCTIME:
                // Fallback of "900" when no config has been parsed yet.
                result=mAppConfigEntity!=null?mAppConfigEntity.getSeekEVCTime():"900";
           break;
           case APPCONFIG_KEY_VALUATIONRULESURL:
               result=mAppConfigEntity!=null?mAppConfigEntity.getValuationRulesURL():"";
               break;
           case APPCONFIG_KEY_ABOUTUSURL:
               result=mAppConfigEntity!=null?mAppConfigEntity.getAboutUsURL():"";
               break;
           case APPCONFIG_KEY_FAQURL:
               result=mAppConfigEntity!=null?mAppConfigEntity.getFAQURL():"";
               break;
           case APPCONFIG_KEY_INSTRUCTIONSURL:
               result=mAppConfigEntity!=null?mAppConfigEntity.getInstructionsURL():"";
               break;
           case APPCONFIG_KEY_SERVICEAGREEMENTURL:
               result=mAppConfigEntity!=null?mAppConfigEntity.getServiceAgreementURL():"";
               break;
           case APPCONFIG_KEY_USERREGULATIONSURL:
               result=mAppConfigEntity!=null?mAppConfigEntity.getUserRegulationsURL():"";
               break;
           case APPCONFIG_KEY_ADURL:
               result=mAppConfigEntity!=null?mAppConfigEntity.getADURL():"";
               break;
           case APPCONFIG_KEY_ADDETAILURL:
               result=mAppConfigEntity!=null?mAppConfigEntity.getADDetailURL():"";
               break;
           case APPCONFIG_KEY_PAYSUCCESSURL:
               result=mAppConfigEntity!=null?mAppConfigEntity.getPaySuccessURL():"";
               break;
           case APPCONFIG_KEY_PAYFAILURL:
               result=mAppConfigEntity!=null?mAppConfigEntity.getPayFailURL():"";
               break;
           case APPCONFIG_KEY_CONSUMESUCCESSURL:
               result=mAppConfigEntity!=null?mAppConfigEntity.getConsumeSuccessURL():"";
               break;
           case APPCONFIG_KEY_CONSUMEFAILURL:
               result=mAppConfigEntity!=null?mAppConfigEntity.getConsumeFailURL():"";
               break;
           case APPCONFIG_KEY_ICONURL:
               result=mAppConfigEntity!=null?mAppConfigEntity.getIconURL():"";
               break;
           case APPCONFIG_KEY_CITYCHANGEWARNALERTTIME:
               // Unlike the other fallbacks this one is the Integer 4, so a caller casting the
               // result to String fails when no config is cached.
               result=mAppConfigEntity!=null?mAppConfigEntity.getCityChangeWarnAlertTime():4;
               break;
           case APPCONFIG_KEY_ANDROIDSKINURL:
               result=mAppConfigEntity!=null?mAppConfigEntity.getAndroidSkinURL():"";
               break;
           case APPCONFIG_KEY_RETURNAA:
               result=mAppConfigEntity!=null?mAppConfigEntity.getReturnAA():"";
               break;
           case APPCONFIG_KEY_RETURNAB:
               result=mAppConfigEntity!=null?mAppConfigEntity.getReturnAB():"";
               break;
           case APPCONFIG_KEY_SERVICEPHONE:
               // The two phone keys fall back to values from Constant, not to an empty string.
               result=mAppConfigEntity!=null?mAppConfigEntity.getServicePhone(): Constant.DEFAULT_HOTLINE_CALL;
               break;
           case APPCONFIG_KEY_DISPSERVICEPHONE:
               result=mAppConfigEntity!=null?mAppConfigEntity.getDispServicePhone(): Constant.DEFAULT_HOTLINE_DISPLAY;
               break;
           case APPCONFIG_KEY_RENTALOPERATORURL:
               result=mAppConfigEntity!=null?mAppConfigEntity.getRentalOperatorURL():"";
               break;
           case APPCONFIG_KEY_INVOICETYPE:
               // Invoice type falls back to the string "0".
               result=mAppConfigEntity!=null?mAppConfigEntity.getInvoiceType():"0";
               break;
           case APPCONFIG_KEY_COUPONRULEURL:
               result=mAppConfigEntity!=null?mAppConfigEntity.getCouponRuleURL():"";
               break;
           case APPCONFIG_KEY_VOUCHERSRULEURL:
               result=mAppConfigEntity!=null?mAppConfigEntity.getVouchersRuleURL():"";
               break;
           case APPCONFIG_KEY_MSGURL:
               result=mAppConfigEntity!=null?mAppConfigEntity.getMsgURL():"";
               break;
           case APPCONFIG_KEY_APPBOOTPAGE:
               result = mAppConfigEntity != null ? mAppConfigEntity.getAppBootPage() : "";
               break;
           case APPCONFIG_KEY_APPBOOTPAGEHREF:
               result = mAppConfigEntity != null ? mAppConfigEntity.getAppBootPageHref() : "";
               break;
           case APPCONFIG_KEY_MYBALANCE:
               result = mAppConfigEntity != null ? mAppConfigEntity.getMyBalance() : "";
               break;
           case APPCONFIG_KEY_BALANCEDETAIL:
               result = mAppConfigEntity != null ? mAppConfigEntity.getBalanceDetail() : "";
               break;
           case APPCONFIG_KEY_RECHARGEFOREGIFTURL:
               result = mAppConfigEntity != null ? mAppConfigEntity.getRechargeForegiftURL() : "";
               break;
           case APPCONFIG_KEY_UNIONPAYWAY:
                result = mAppConfigEntity != null ? mAppConfigEntity.getUnionPayWay() : "";
               break;
           case APPCONFIG_KEY_SHAREURL:
               result = mAppConfigEntity != null ? mAppConfigEntity.getShareURL() : "";
               break;
           case APPCONFIG_KEY_ORDERDETAILURL:
               result = mAppConfigEntity != null ? mAppConfigEntity.getOrderDetailURL() : "";
               break;
           case APPCONFIG_KEY_SPACELISTURL:
               result = mAppConfigEntity != null ? mAppConfigEntity.getSpaceListURL() : "";
               break;
           case APPCONFIG_KEY_PILEDETAILURL:
               result = mAppConfigEntity != null ? mAppConfigEntity.getPileDetailURL() : "";
               break;
           case APPCONFIG_KEY_PARKINGFREEURL:
               result = mAppConfigEntity != null ? mAppConfigEntity.getParkingFreeURL() : "";
               break;
           case APPCONFIG_KEY_ORDERSUCCESSURL:
               result = mAppConfigEntity != null ? mAppConfigEntity.getOrderSuccessURL() : "";
               break;
           case APPCONFIG_KEY_CUPUNIONPAYWAY:
               result = mAppConfigEntity != null ? mAppConfigEntity.getCupUnionPayWay() : "";
               break;
           case APPCONFIG_KEY_SITELISTURL:
               result = mAppConfigEntity != null ? mAppConfigEntity.getSiteListURL(): "";
               break;
       }
        return result;
    }
    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so
     * reads straight after this call already see the value.
     */
    public static void saveAppConfig(Context context, String key, String value){
        initSharedPreferences(context);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(key,value);
        editor.apply();
    }

    /**
     * 获取最新版本号
     * @param context
     * @param view
     */
    public static void getVersionCode(final Context context, final View view) {
        // Only the success callback does anything; failures, errors and cancellation are silently
        // ignored and no dialog appears.
        HttpRequestUtils.getVersionInfo(context, new ACXResponseListener() {
            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object tag, Object result) {
                // The result is cast to String and parsed with fastjson; the null check skips a
                // parse that yields no object.
                JSONObject json = JSONObject.parseObject((String)result);
                if (json!=null){
                    String versionCode = json.getString("versionCode");
                    String msg = json.getString("msg");
                    // Without a versionCode in the reply nothing is compared.
                    if (!StringUtils.isEmpty(versionCode)) {
                        int localVersionCode = getLocalVersion(context);
                        try {
                            // A non-numeric versionCode throws NumberFormatException, which is
                            // caught below, so no dialog is shown.
                            int onLineVersionCode=Integer.parseInt(versionCode);
                            // Example: local 12 against server "13" opens the dialog; "12" or
                            // lower does nothing. A local value of 0 from a failed package lookup
                            // makes any positive server code open it.
                            if (localVersionCode<onLineVersionCode){
                                //如果有新版本
                                new UpdateDialog(context, view, msg);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException e, String strMsg) {
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errorNo, String strMsg) {
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long count, long current, boolean reload) {
                return false;
            }
        });
    }

    /**
     * 获取本地软件版本号
     *
     * @param ctx
     * @return
     */
    public static int getLocalVersion(Context ctx) {
        // Returned unchanged when the package lookup fails.
        int localVersion = 0;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            // Reads the integer versionCode, the same scale compared against the server's value in
            // getVersionCode.
            localVersion = packageInfo.versionCode;
            LogTools.logd("TAG", "本软件的版本号。。" + localVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

}
