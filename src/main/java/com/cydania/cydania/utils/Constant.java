/*
 * Holds the app's shared constants: activity and permission request codes, preference keys, intent
 * extra keys, request parameter names, relative endpoint paths with integer tags of matching
 * suffix, and upload type codes. Most names come as URL_X and TAG_X pairs, so a request path and
 * its integer tag are kept side by side by name. A few static fields are not final and act as
 * global settings that other code can reassign at runtime, with no synchronization. getHolidayIcon
 * is the only behaviour: it rebuilds a HolidayIcon from JSON cached in shared preferences under
 * HolidayIconAche. It needs App.getApplication() to return a usable context before it is called.
 */
package com.cydania.cydania.utils;

import android.text.TextUtils;

import com.cydania.cydania.base.App;
import com.cydania.cydania.model.entity.HolidayIcon;
import com.google.gson.Gson;

/**
 * 常量类
 */

public class Constant {
    /**
     * activity 请求编号
     */
    private static final int ACTIVITY_REQUESTCODE_SEARCH = 101;
    /**
     * Request codes run 101 to 112 with no repeats, so each started activity's result maps back to
     * one code. Only ACTIVITY_REQUESTCODE_SUBSCRIBE is public, while the rest are private and
     * visible to this class alone.
     */
    private static final int ACTIVITY_REQUESTCODE_CITY = 102;
    private static final int ACTIVITY_REQUESTCODE_AD_PAGE = 103;
    private static final int ACTIVITY_REQUESTCODE_SYSTEM_SETTING = 104;
    private static final int ACTIVITY_REQUESTCODE_LOGIN = 105;
    private static final int ACTIVITY_REQUESTCODE_RETURNADDRESS = 106;
    private static final int ACTIVITY_REQUESTCODE_USERINFO = 107;
    private static final int ACTIVITY_REQUESTCODE_CHARGE = 108;
    private static final int ACTIVITY_REQUESTCODE_CHARGEPAY = 109;
    private static final int ACTIVITY_REQUESTCODE_COLLECTCAR = 110;
    private static final int ACTIVITY_REQUESTCODE_MESSAGE = 111;
    public static final int ACTIVITY_REQUESTCODE_SUBSCRIBE = 112;

    //权限tag
    public static final int PERMISSON_TAG_PERMISSON_SUCCESS = 0;//权限添加成功
    /**
     * Permission tags take the values 0, 1, 3 and 4. Any new tag must not reuse one of them, or
     * two permission flows would be treated alike.
     */
    public static final int PERMISSON_TAG_BACK_MYLOCATION = 1;//回到我的位置权限
    public static final int PERMISSON_TAG_ADVISE = 3; // 行程意见
    public static final int PERMISSON_TAG_CLICK_PERSON = 4; // 意见反馈个人中心

    /**
     * A single code is shared by the permission requests. At 2457 it lies far from the 101 to 112
     * activity codes, so a permission result and an activity result never carry the same code.
     */
    public static final int PERMISSON_REQUESTCODE = 2457;

    /**
     * Constants declared without an access modifier are package-private. Only classes in
     * com.cydania.cydania.utils can read them.
     */
    static final int DEFAULT_CARRANGER=20000;
    /**
     * The seek time default is kept as a String while the car range default is an int. Code that
     * needs a number from it must parse it.
     */
    static final String DEFAULT_SEEKEVCTIME ="900";
    /**
     * TRUE is public but FALSE is package-private. Both are text, so compare them with equals
     * rather than ==, since a flag read back from storage is a different String object.
     */
    public static final String TRUE = "true";
    static final String FALSE = "false";

    /**
     * Preference
     */
    //配置文件
    static final String PREFERENCE_KEY_CONFIG_APPCONFIG = "AppConfig";
    /**
     * These strings are the stored preference key names. Renaming one leaves the values already
     * saved under the old name on installed devices unread.
     */
    static final String PREFERENCE_KEY_DEFAULT_VERSIONCODE = "VersionCode";
    static final String PREFERENCE_KEY_DEFAULT_EXSITSMSGUNREAD = "ExsitsMsgUnRead";
    static final String PREFERENCE_KEY_DEFAULT_FIRSTOPENAPP = "FirstOpenApp";
    static final String PREFERENCE_KEY_DEFAULT_CARRANGE = "CarRange";
    static final String PREFERENCE_KEY_DEFAULT_HISTORY = "history_search";
    //预定参数，保存时间
    public static final String SAVE_SEEKEVCTIME = "SeekEVCTime";
    //是否运行中订单
    public static final String PREFERENCE_KEY_ORDER_ISRUNNINGORDER="isRunningOrder";
    //长租是否运行中订单
    public static final String PREFERENCE_KEY_ORDER_ISRUNNINLONGRENTGORDER = "isRunningLongRentOrder";

    //是否登录标识
    public static final String PREFERENCE_KEY_USER_ISLOGIN = "IsLogin";
    //用户信息
    public static final String PREFERENCE_KEY_USER_USERINFO = "UserInfo";
    //用户手机号
    static final String PREFERENCE_KEY_USER_USERMOBILE = "UserMobile";
    //用户CusToken
    public static final String PREFERENCE_KEY_USER_CUSTOKEN = "CusToken";
    //登录phone号 本地存储，不是缓存
    public static final String PREFERENCE_KEY_USER_PHONE = "Phone";
    //用户标识方案
    public static final String PREFERENCE_KEY_DEFAULT_RETURNTYPE = "ReturnType";
    //用户默认支付方式
    public static final String PREFERENCE_KEY_DEFAULT_BALANCERECHARGETYPE = "BalanceRechargeType";

    /**
     * intent
     */
    public static final String INTENT_KEY_CARINFO="CarInfo";
    /**
     * Intent extra keys must be the same constant on the sending and the receiving side.
     * INTENT_KEY_CARINFO and INTENT_KEY_EVCENO have the same text as PARAM_KEY_CARINFO and
     * PARAM_KEY_EVCENO.
     */
    public static final String INTENT_KEY_EVCENO="EVCENo";
    public static final String INTENT_KEY_CITYCODE="CityCode";
    public static final String INTENT_KEY_POINT="point";
    public static final String INTENT_KEY_DEPOSITINFO="DepositInfo";
    public static final String INTENT_KEY_ISCHARGE="isCharge";
    public static final String INTENT_KEY_CONTENT = "content";
    /**
     * intent pay_result
     */
    public static final String INTENT_KEY_PAYRESULT = "pay_result";
    public static final String INTENT_KEY_SUCCESS = "success";
    public static final String INTENT_KEY_MONEY = "invoiceMoney";

    /**
     * This final action has the same text as the non-final short and long main actions. While
     * those keep their initial values, a receiver of any one of the three also gets broadcasts
     * sent under the other two.
     */
    public static final String BROADCAST_ACTION_MAIN_BROAD="android.broadcast.main";

    public static final String  FLAVOR_TYPE_DRIVI = "cydania";

    /**
     * 接口code key
     */
    public static final String PARAM_KEY_CODE="Code";
    public static final String PARAM_KEY_TOKEN = "Token";
    public static final String PARAM_KEY_CUSTOKEN = "CusToken";
    public static final String PARAM_KEY_RLID="RLID";
    public static final String PARAM_KEY_ILLEGALID = "illegalId";
    public static final String PARAM_KEY_INVOICE_ID = "invoiceId";
    public static final String PARAM_KEY_ORDERID="OrderID";
    public static final String PARAM_KEY_CITYCODE="CityCode";
    public static final String PARAM_KEY_CITY_CODE="CityCode";
    public static final String PARAM_KEY_PILECODE = "PileCode";
    public static final String PARAM_KEY_BALANCETYPE = "BalanceType";
    public static final String PARAM_KEY_PAYINFO = "PayInfo";
    public static final String PARAM_KEY_CANCElREASON = "CancelReason";
    public static final String PARAM_KEY_CANCELTYPE = "CancelType";
    public static final String PARAM_KEY_OPERTYPE = "OperType";
    public static final String PARAM_KEY_KEY = "RlKeyWord";
    public static final String PARAM_KEY_PAYMENT = "Payment";
    public static final String PARAM_KEY_ORDER = "Order";
    public static final String PARAM_KEY_INSOURCE = "source";
    public static final String PARAM_KEY_CHECKCODE = "CheckCode";
    public static final String PARAM_KEY_MOBILE = "Mobile";
    public static final String PARAM_KEY_STARTTIME = "StartTime";
    public static final String PARAM_KEY_ReturnID = "ReturnRLID";
    public static final String PARAM_KEY_TAITOU = "Token";
    public static final String PARAM_KEY_BEGINDATETIME = "BeginDatetime";
    public static final String PARAM_KEY_APART = "Apart";
    public static final String PARAM_KEY_TAXNO = "taxno";
    public static final String PARAM_KEY_BIZID = "BizID";
    public static final String PARAM_KEY_BIZTYPE = "BizType";
    public static final String PARAM_KEY_LONG_RENT_ORDER = "LongRentOrder";
    public static final String PARAM_KEY_IMAGEORDER="ImageOrder";
    public static final String PARAM_KEY_PWP="pwg";
    public static final String PARAM_KEY_EMAIL = "email";
    public static final String PARAM_KEY_PASSWORD = "password";
    public static final String PARAM_KEY_CARINFO = "CarInfo";
    public static final String PARAM_KEY_EVCENO = "EVCENo";
    public static final String PARAM_KEY_EVCID = "EVCID";
    public static final String PARAM_KEY_FLAG = "Flag";
    public static final String PARAM_KEY_PAGE="Page";
    public static final String PARAM_KEY_ROWS="Rows";
    public static final String PARAM_KEY_CARLICENSE = "CarLicense";
    public static final String PARAM_KEY_EVCORDERBILL="EVCOrderBill";
    public static final String PARAM_KEY_USERID="UserID";
    public static final String PARAM_KEY_SerialNo = "SerialNo";
    public static final String PARAM_KEY_USERLO = "UserLo";
    public static final String PARAM_KEY_USERLA = "UserLa";
    public static final String PARAM_KEY_USERPHONE = "UserPhone";
    /**
     * The lowercase paging keys sit next to the capitalised "Page" and "Rows" above. They are
     * different parameter names, so pick the spelling the target endpoint reads.
     */
    public static final String PARAM_KEY_PAGE_SIZE = "pageSize";
    public static final String PARAM_KEY_PAGE_NUM = "pageNum";



    /** 额度 **/
    public static final int TAG_GETBESTRESULTFORPREFERENCE=20; //获取最佳优惠
    public static final int TAG_GETVOUCHERSLISTBYUSERID=21; //获取用户优惠卷
    /**
     * Paths carry no scheme or host, so they are relative and get joined to a base address
     * elsewhere.
     */
    public static final String URL_GETBESTRESULTFORPREFERENCE="Preference/GetBestResultForPreference";
    public static final String URL_GETVOUCHERSLISTBYUSERID="Preference/GetVouchersListByUserID";


    /** 车辆接口地址 **/
    public static final String URL_GETEVCINFOBYRLID_V20 = "VehicleManager/GetEVCInfoByRLID_V20";
    /**
     * The constant's name ends in V50, but the request goes to the path's own suffix, the _V304
     * endpoint. The path text is what reaches the server.
     */
    public static final String URL_RETURNEVC_V50 = "EVCOrderBills/ReturnEVC_V304";
    public static final String URL_GETMYRUNNINGORDER="EVCOrderBills/GetMyRunningOrder_V304";
    public static final String URL_GETEVCINFOBYRENTALLOCATION = "VehicleManager/GetEVCInfoByRentalLocation"; //根据租赁站获取车辆信息
    /**
     * This path asks for the rental locations near the current position, while
     * URL_GETRENTALLOCATIONCITY asks only for the city. Their tags are 6 and 7.
     */
    public static final String URL_GETRENTALLOCATIONS = "RentalLocation/GetRentalLocations_V305"; //获取当前定位租赁站(市区 - 分站E001)
    public static final String URL_GETRENTALLOCATIONCITY = "RentalLocation/GetCities"; //获取当前定位租赁站(市 - 分站E001)
    public static final String URL_INSERTEVCORDERBILL = "EVCOrderBills/InsertEVCOrderBill_V40";
    public static final String URL_STARTUSEEVC = "EVCOrderBills/StartUseEVC_V304";
    public static final String URL_CANCELEVCORDER = "EVCOrderBills/CancelEVCOrder_V30";

    /**
     * This path starts without a slash, like most in this block. Later paths such as
     * URL_IDENTITYPERSONVERIFY start with one, and the joining code decides whether that changes
     * the final address.
     */
    public static final String URL_GETEVCORDER = "EVCOrderBills/GetEVCOrder_V20";
    public static final String URL_CUSTOMERFEEDBACK_V30 = "Feedback/CustomerFeedback_V30";
    public static final String URL_UPLOADFILE = "UpLoad/AppUploadFile";
    public static final String URL_GETPRIVATEKEY = "PingPP/getPrivateKey";
    public static final String URL_GETMYACCOUNT = "Payment/GetMyAccount";
    public static final String URL_USERLOGIN = "Logon/UserLogin";
    public static final String URL_VERIFICATIONCODE = "SMS/VerificationCode";
    public static final String URL_CUSTOMERCERTIFICATION = "CustomerManager/CustomerCertification_V305";
    public static final String URL_GETIDENTITYAUTHBYUSERID_V20 = "CustomerManager/GetIdentityAuthByUserID_V20";
    /**
     * This path differs from the _V20 one above in its case and suffix, so the two constants reach
     * separate endpoints.
     */
    public static final String URL_GETIDENTITYAUTHBYUSERID = "CustomerManager/getIdentityAuthByUserID";
    public static final String URL_IDENTITYPERSONVERIFY = "/CustomerManager/personVerify2";
    public static final String URL_UPDATECUSTOMERINFO = "CustomerManager/UpdateCustomerInfo_V305";
    public static final String URL_EVCCONTROL_V20 = "VehicleManager/EVCControl_V305";
    public static final String URL_GETCUSTOMERINFOBYID = "CustomerManager/GetCustomerInfoByID";
    public static final String URL_GET_VERSION_INFO = "Common/AppVersionInfo"; //获取版本信息
    public static final String URL_GET_ORDER_AMOUNT = "EVCOrderBills/CurrentAmount_V305"; //获取订单金额
    public static final String URL_JUMP_SUB_CAR = "VehicleManager/GetEVCInfoDetailByID"; //获取车辆详情
    /**
     * This path and URL_Discount_List differ only by the leading slash.
     * URL_GETVOUCHERSLISTBYUSERID and URL_QUERYVOUCHERSLISTBYFALG differ the same way.
     */
    public static final String URL_GetUsefulZheKouByUserID = "activity/discount/list"; //GetUsefulZheKouByUserID
    public static final String URL_GetBestzheKouForPreference = "activity/discount/default"; //获取最佳折扣
    public static final String URL_GeVouchersNumber = "coupon/calc"; //获取最佳优惠卷
    public static final String URL_ADDBINDINGVOUCHERS = "Vouchers/updateUseBind"; //绑定代金券
    public static final String URL_GET_PROMOTION_NET = "promotion/list"; //优惠活动
    public static final String URL_GETILLEGAL = "Illegal/IllegalList"; //获取违章信息
    public static final String URL_GET_MYILLEGAL_BYLID = "/Illegal/IllegalDetail"; //获取单条违章
    public static final String URL_GET_ORDER_BILLS_V305 = "/EVCOrderBills/OrderBillExpenseInvoice_V305"; //获取账单
    public static final String URL_Payment_Recharge_V20 = "/Payment/Recharge_V20"; //充值
    public static final String URL_Discount_List = "/activity/discount/list"; //可用优惠卷
    public static final String URL_GETACTIVITIESBYPOINT = "/activity/index/activities"; //获取活动
    public static final String URL_GETFINANCE = "Payment/GetRecordOfRechargeAndConsume"; //获取财务信息
    public static final String URL_CARDRECHARGE = "RechargeCard/Recharge";                    //优币充值
    /**
     * The H5View entries point to HTML pages rather than API calls, so they have no matching TAG
     * constant.
     */
    public static final String URL_GUIDE_SHOW_NET = "H5View/tld/pages/guide.html";//使用指南
    public static final String URL_ASSIGN_MODEL_SHOW_NET = "H5View/tld/carGuide/index.html";//车型分配指先
    public static final String URL_RETURN_CAR_NET = "EVCOrderBills/SendReturnRL"; //尾程意见
    public static final String URL_SEARCH_CAR_NET = "RentalLocation/searchRentalLocation_V305"; //搜索租赁站
    /**
     * URL_RETURN_CASH and URL_DEPOSIT_FUND name the same Payment/returnCash endpoint, one with a
     * leading slash and one without. Their tags are 57 and 23.
     */
    public static final String URL_RETURN_CASH = "/Payment/returnCash"; //退款
    public static final String URL_GETFINANCEDATA = "/Payment/BalanceDetail";  //获取余额详情
    public static final String URL_CUSTOM_ILLEGAL_PROCESS = "/Illegal/SaveRechareIlla"; //违章处理
    public static final String URL_QUERYVOUCHERSLISTBYFALG = "/Preference/GetVouchersListByUserID"; //查询优惠卷
    public static final String URL_CHECKINVOICE = "invoice/checkOrder";  //校验订单是否能申请发票
    public static final String URL_APPLYINVOOICE = "/invoice/applyInvoice"; //申请开票
    public static final String URL_GETINVOICE_DATA = "/invoice/orderList"; //获取发票数据
    public static final String URL_INVOICEDETAIL = "/invoice/invoiceDetail"; //发票详情
    public static final String  URL_INVOICERECORD = "/invoice/invoiceList"; //发票记录
    public static final String  URL_INVOICEINFO = "/invoice/invoiceRendering"; //发票抬头
    //取消订单时判断是否后需要填写原因
    public static final String URL_GETCANCELORDERPENALTYINFO = "/order/getCancelOrderPenaltyInfo";
    //自行处理需要调用这个接口通知后台
    public static final String URL_CUSTOM_PARK_REIM = "/ParkReim/ParkReimbusment";
    public static final String URL_GETRECOMMEND_RENTALLOCATION = "RentalLocation/getNearestRentalLocation_V305";//推荐地址
    public static final String URL_GETTIMETOFINDCAR = "VehicleManager/GetTimeToFindCar";  //获取找车时间
    public static final String URL_DEPOSIT_FUND = "Payment/returnCash";  //取消押金返还
    public static final String URL_DEPOSIT_NOT_PAY = "zhima/freeDeposit";  //无需押金
    //获取最新入口ID
    public static final String URL_GETNEWESTIDS = "/promotion/getNewestIDs";
    //查询订单轨迹位置
    public static final String URL_QUERYORDERPOSHISTORY = "/EVCOrderBills/OrderPosHistory";
    public static final String URL_INSERTORDEREVALUATION = "/customerEvaluate/orderEvaluation";//客户评价
    public static final String URL_GETHOLIDAYICONS = "/Common/getHolidayIcons";//节日图标
    /** 常用网页 **/
    public static final String URL_USER_PAGE = "H5View/tld/pages/serviceAgreement.html"; //用户服务协议
    /** 保险说明 **/
    public static final String URL_INSURANCE_SHOW_NET = "H5View/tld/pages/bjmp.html";
    //获取个人信息验证状态
    public static final String URL_GETPERSONVERIFY = "/CustomerManager/personVerify";
    //长租预定
    public static final String URL_LONGRENTBESPEAKORDER = "/order/longRentBespeakOrder";
    /**
     * This page is the same as URL_USER_PAGE, so a change to one of the two paths does not follow
     * to the other.
     */
    public static final String URL_SERVICEAGREEMENT_SHOW_NET = "H5View/tld/pages/serviceAgreement.html";
    public static final String URL_GETZHIMAFREEZEDATA = "/zhima/freeze";//获取芝麻信用数据
    public static final String URL_VERIFYMOBILE = "/CustomerManager/verifyMobile";//验证个人信息（获取验证码）
    public static final String URL_SETMOBILE = "/CustomerManager/setMobile";//修改手机号码
    public static final String URL_LONGRENTREFUNDBOND = "/longrentRefund/refundBond"; //长租保证金退款
    //获取城市车型信息
    public static final String URL_GETCITYMODELRENTINFO = "/carLongRent/getCityModelLongRentInfo";
    public static final String URL_GETCITYMODELLONGRENTINFO = "/carLongRent/getCityModelLongRentInfo";
    public static final String URL_GETLONGRENTCARLIST = "/carLongRent/getCityLongRentInfo";
    //短租长租在途订单
    public static final String URL_GETMYRUNNINGORDERS = "/order/getMyRunningOrders";
    public static final String URL_GETMYLONGRENTRUNNINGORDER = "/order/getMyRunningLongrentOrder";//获取个人中心在途长租订单列表
    public static final String URL_ESTIMATELONGRENT = "/order/estimateLongrent"; //长租估算
    public static final String URL_SHAREINFO = "/Common/GetShareInfo";
    public static final String URL_GETADS = "/Common/GetAds";
    public static final String URL_GETDRIVERINFO ="/CustomerManager/getDriverInfo";
    public static final String URL_MYBALANCE_SHOW_NET = "H5View/tld/pages/yesm.html"; //余额说明
    public static final String URL_INVITATION_SHOW_NET = "H5View/tld/pages/yqhy.html"; //邀请好友
    public static final String URL_INVOICERULER_SHOW_NET = "H5View/tld/pages/kpgz.html"; //开票规则
    public static final String URL_SHOW_LONG_SUBSCRIBE_RULE_PAGE = "H5View/tld/pages/orderCarNotice.html"; //用车指南
    public static final String URL_TRACELOCATION = "/buryingPoint/loc";
    //设置密码
    public static final String URL_SETPASSWORD = "CustomerManager/setpwd";

    public static final String URL_GETCASHBACKOPTION = "/activity/cashback/options";//兑现金
    public static final String URL_GETCUSTOMCASH = "/activity/cashback/custom";//用户兑换金

    // 上传文件业务类型
    static final String BIZETYPE_IDCARD = "2";
    static final String BIZETYPE_DRIVERCARD = "3";
    static final String BIZETYPE_FEEDBACK = "4";
    static final String BIZETYPE_FACERECOGN = "23";
    static final String BIZETYPE_ILLEGAL = "22";
    static final String BIZETYPE_PARKREIM = "21";
    static final String BIZETYPE_IDENTITYIMG = "99";

    static final String BIZETYPE_HOLDCARD = "24";

    //获取车辆详情
    public static final int TAG_JUMP_SUB_CAR = 33;  //获取车辆详情
    public static final int TAG_GeVouchersNumber = 36;
    public static final int TAG_GetBestzheKouForPreference = 35;  //获取最佳折扣
    public static final int TAG_GetUsefulZheKouByUserID = 34;
    public static final int TAG_VERIFICATIONCODE = 17;
    public static final int TAG_CUSTOMERCERTIFICATION = 18;
    public static final int TAG_ADDBINDINGVOUCHERS = 25;
    public static final int TAG_EVCCONTROL_V20 = 15;
    public static final int TAG_RETURNEVC = 2; //还车
    public static final int TAG_GETEVCINFOBYRENTALLOCATION = 5; //根据当前定位获取车辆信息(市区-分站e001)
    public static final int TAG_GETRENTALLOCATIONS = 6; //获取当前定位的分站站点(市区-分站e001)
    public static final int TAG_GETRENTALLOCATIONSCITY = 7; //获取当前定位所在的市(市-分站e001)
    public static final int TAG_STARTUSEEVC = 9;
    public static final int TAG_GETEVCINFOBYRLID_V20 = 1; //根据租赁站获取车辆信息
    public static final int TAG_INSERTEVCORDERBILL = 8;
    public static final int TAG_UPLOADFILE = 10;
    public static final int TAG_GETEVCORDER = 12;
    public static final int TAG_CUSTOMERFEEDBACK_V30 = 11;
    public static final int TAG_UPDATECUSTOMERINFO = 14;
    public static final int TAG_GETMYRUNNINGORDER = 3;
    public static final int TAG_GETCUSTOMERINFOBYID = 13;
    public static final int TAG_USERLOGIN = 16;
    public static final int TAG_CANCELEVCORDER = 4;
    public static final int TAG_GETIDENTITYAUTHBYUSERID_V20 = 19;
    /**
     * Tags 32 to 48 follow their URL constants by suffix. For example, TAG_GETILLEGAL (38) goes
     * with URL_GETILLEGAL.
     */
    public static final int TAG_GET_ORDER_AMOUNT = 32; //获取订单实时金额
    public static final int TAG_GET_PROMOTION_LIST = 37; //优惠活动列表
    public static final int TAG_GETILLEGAL = 38; //获取违章信息
    public static final int TAG_CARDRECHARGE = 39; //优币充值
    public static final int TAG_GETFINANCE = 40; //获取财务信息
    public static final int TAG_GET_ORDER_BILLS_V305 = 41; //获取账单
    public static final int TAG_CUSTOM_PARK_REIM = 42; //自行处理
    public static final int TAG_GET_MYILLEGAL_BYLID = 43; //获取单条违章
    public static final int TAG_CUSTOM_ILLEGAL_PROCESS = 44; //违章处理
    public static final int TAG_Payment_Recharge_V20 = 45; //充值
    public static final int TAG_Discount_List = 46; //可用优惠券
    public static final int TAG_SHANREINFO = 47; //分享
    public static final int TAG_GETADS = 48; //广告
    /**
     * Tag 73 belongs to URL_IDENTITYPERSONVERIFY, the personVerify2 path, not to
     * URL_GETPERSONVERIFY, whose tag is 50.
     */
    public static final int TAG_IDENTITYPERSONVERIFY = 73; //获取芝麻认证信息
    public static final int TAG_SETPASSWORD = 64; //设置密码
    public static final int TAG_GETIDENTITYAUTHBYUSERID = 49; //获取个人账户信息
    public static final int TAG_GETPERSONVERIFY = 50; //获取个人信息验证状态
    public static final int TAG_GETDRIVERINFO = 51; //获取驾驶信息
    public static final int TAG_INSERTORDEREVALUATION=52; //*添加客户评价
    public static final int TAG_QUERYORDERPOSHISTORY=53; //*查询轨迹位置
    public static final int TAG_GETNEWESTIDS=54; //获取最新入口ID
    public static final int TAG_QUERYVOUCHERSLISTBYFALG=55; //根据条件获取代金券列表
    public static final int TAG_GETACTIVITIESBYPOINT=56; //获取活动入口ID
    public static final int TAG_RETURN_CASH=57; //退款
    public static final int TAG_GETFINANCEDATA=58; //获取余额详情
    public static final int TAG_GETINVOICE_DATA=59; //获取发票数据
    public static final int TAG_APPLYINVOOICE=60; //申请开票
    public static final int TAG_INVOICEINFO=61; //发票抬头
    public static final int TAG_INVOICERECORD=62; //发票记录
    public static final int TAG_INVOICEDETAIL=63; //发票详情
    public static final int TAG_GETLONGRENTCARLIST=62; //获取长租车站
    public static final int TAG_GETCITYMODELLONGRENTINFO=63; //获取长租车型
    public static final int TAG_ESTIMATELONGRENT=64; //长租估算
    public static final int TAG_LONGRENTBESPEAKORDER=65; //长租预定
    public static final int TAG_GETMYLONGRENTRUNNINGORDER=66; //在途长租订单
    public static final int TAG_CHECKINVOCIE=65; //校验订单是否能申请发票
    public static final int TAG_GETCANCELORDERPENALTYINFO=67; //取消订单时判断是否需要填写原因
    public static final int TAG_GETCITYMODELRENTINFO=68; //获取短租车型
    public static final int TAG_GETMYRUNNINGORDERS=69; //短租长租在途订单
    public static final int TAG_LONGRENTREFUNDBOND=70; //保证金退款
    public static final int TAG_SETMOBILE=71; //修改手机号码
    public static final int TAG_VERIFYMOBILE=72; //验证个人信息
    /**
     * The tags from 74 to 78 are listed here in the order 77, 78, 76, 74, 75.
     */
    public static final int TAG_GETZHIMAFREEZEDATA=77; //获取芝麻信用信息
    public static final int TAG_TRACELOCATION=78; //上传轨迹点
    public static final int TAG_GETHOLIDAYICONS=76; //节日图标
    public static final int TAG_GETCASHBACKOPTION=74; //兑现金
    public static final int TAG_GETCUSTOMCASH=75; //用户兑换金
    /**
     * These two deposit tags use low values, 23 and 24, which lie between the older tags 22 and 26
     * below.
     */
    public static final int TAG_DEPOSIT_NOT_PAY=24; //无需押金
    public static final int TAG_DEPOSIT_FUND=23; //归还押金

    /**
     * The tags 22 and 26 to 31 belong to the account, key, rental location and version requests.
     */
    public static final int TAG_GETMYACCOUNT = 22;
    public static final int TAG_GETPRIVATEKEY = 26;
    public static final int TAG_GETRECOMMEND_RENTALLOCATION = 28; //获取推荐租赁站
    public static final int TAG_RETURN_CAR_NET = 29; //尾程意见
    public static final int TAG_GET_VERSION_INFO = 31; //获取当前版本信息
    public static final int TAG_SEARCH_CAR_NET = 30; //根据关键字搜索租赁站
    public static final int TAG_GETTIMETOFINDCAR = 27; // 获取找车时间

    /**
     * The hotline fields are not final, so every reader sees whatever value was assigned last,
     * with no synchronization between threads.
     */
    public static String DEFAULT_HOTLINE_DISPLAY = "";
    public static String DEFAULT_HOTLINE_CALL = "";

    /**
     * This field is a mutable String holding version-like text, not a boolean, so compare it as
     * text.
     */
    public static String isFirstUse = "3.1.2";

    /**
     * Cancel types are sent as the strings "0" and "1", not as ints. A numeric comparison on the
     * server side would need them parsed.
     */
    public static final String CANCELTYPE_USER="0";//用户取消
    public static final String CANCELTYPE_APP="1";//app取消

    /**
     * The OCR settings are non-final statics. Any code reading them before they are assigned gets
     * their initial values.
     */
    public static String AliOcrAppKey = "";
    public static String AliOcrAppSecret = "";
    public static String AliOrcHost = "";
    public static String AliOrcPath = "";

    /**
     * Both flags start false and, like the other non-final statics, are shared across the whole
     * process.
     */
    public static boolean ShortIsCityLevel = false;
    public static boolean LongIsCityLevel = false;

    /**
     * These actions are non-final, so reassigning either one at runtime changes which broadcasts
     * its receivers match from then on.
     */
    public static String BROADCAST_ACTION_SHORT_MAIN_BROAD="android.broadcast.main";
    public static String BROADCAST_ACTION_LONG_MAIN_BROAD="android.broadcast.main";
    /**
     * Local broadcasts of a point picked in the search: short rent and long rent each hear only
     * their own.
     */
    public static String BROADCAST_ACTION_SEARCH_BROAD="android.broadcast.search";
    public static String BROADCAST_ACTION_SEARCH_BROAD_LONG="android.broadcast.search.long";
    /**
     * This is the preference key under which the holiday icon JSON is cached. getHolidayIcon reads
     * it with an empty default.
     */
    public static String HolidayIconAche="holidayIcon";
    /**
     * The field is private and starts null. Only getHolidayIcon reads it.
     */
    private static HolidayIcon mAppHoliday =null;

    /**
     * Returns mAppHoliday when it is set. Otherwise the method reads the cached JSON and parses it
     * into a new HolidayIcon on every call, or returns null when nothing is cached.
     */
    public static HolidayIcon getHolidayIcon() {
        String mHolidayCache = null;
        if (mAppHoliday == null){
            // 从本地缓存读取节日图标
            mHolidayCache = (String) SharedPreferencesUtils.getParam(App.getApplication(), Constant.HolidayIconAche, "");
            // TextUtils.isEmpty is true for both null and a zero-length string, so a missing cache
            // entry and an empty one both return null.
            if (TextUtils.isEmpty(mHolidayCache)) {
                return null;
            }else{
                // Gson throws JsonSyntaxException on malformed JSON, and no catch here stops it
                // from reaching the caller. JSON fields with no match in HolidayIcon are ignored,
                // and missing ones keep their defaults.
                Gson gson=new Gson();
                return gson.fromJson(mHolidayCache,HolidayIcon.class);
            }
        }
        // This line is reached only when mAppHoliday is non-null. In that case no preference read
        // or parse takes place.
        return mAppHoliday;
    }
}
