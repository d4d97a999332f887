/*
 * Wraps the app's backend calls for rentals, orders, payments, coupons, invoices and user accounts
 * in static helpers. Each method creates an ACXRequestParam from the Context and adds form fields
 * under the exact key names the server reads. It then wraps them with a path and a number in an
 * ACXHttpRequest and hands that to the HttpManager singleton, together with a Gson TypeToken type
 * for the expected reply and the caller's listener. The class keeps no state; besides their
 * arguments, some methods read the current location through AMapUtils or cached user data through
 * CacheInfo and Common. Calls do not depend on one another here, so any ordering between endpoints
 * is left to callers.
 */
package com.cydania.cydania.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cydania.cydania.business.mySchedule.view.DepositExpenseAccoutActivity;
import com.cydania.cydania.business.myWallet.view.DepositRefundActivity;
import com.cydania.cydania.http.request.ACXHttpRequest;
import com.cydania.cydania.model.entity.ActivityTagBean;
import com.cydania.cydania.model.entity.AppVersionInfo;
import com.cydania.cydania.model.entity.CancelRuleInfo;
import com.cydania.cydania.model.entity.CashRuleBean;
import com.cydania.cydania.model.entity.CustomersEntity;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.DriverIdentityData;
import com.cydania.cydania.model.entity.DriverInfoEntity;
import com.cydania.cydania.model.entity.EVCInfoEntity;
import com.cydania.cydania.model.entity.EVCOrderBillsJourneyEntity;
import com.cydania.cydania.model.entity.EstimateLongrentEntity;
import com.cydania.cydania.model.entity.FaceVertifyBean;
import com.cydania.cydania.model.entity.FinanceEntity;
import com.cydania.cydania.model.entity.HistoryTrackBean;
import com.cydania.cydania.model.entity.HolidayIcon;
import com.cydania.cydania.model.entity.IllegalCarEntity;
import com.cydania.cydania.model.entity.IllegalDetailEntity;
import com.cydania.cydania.model.entity.ImageUpBean;
import com.cydania.cydania.model.entity.InvoiceDetailEntity;
import com.cydania.cydania.model.entity.InvoiceInfoEntity;
import com.cydania.cydania.model.entity.InvoiceOrderEntity;
import com.cydania.cydania.model.entity.InvoiceRecordEntity;
import com.cydania.cydania.model.entity.InvoiceShowEntity;
import com.cydania.cydania.model.entity.LongRentCarBean;
import com.cydania.cydania.model.entity.LongRentOrderEntity;
import com.cydania.cydania.model.entity.NewestIDBean;
import com.cydania.cydania.model.entity.OrderAmountEntity;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.cydania.cydania.model.entity.OrderEntity;
import com.cydania.cydania.model.entity.OrderEntityByMyTravel;
import com.cydania.cydania.model.entity.PromotionBean;
import com.cydania.cydania.model.entity.RealNameBean;
import com.cydania.cydania.model.entity.RechargeListEntity;
import com.cydania.cydania.model.entity.RecommendRentalLocation;
import com.cydania.cydania.model.entity.RentalLocationEntity_V20;
import com.cydania.cydania.model.entity.RentalLocationListEntity;
import com.cydania.cydania.model.entity.RowsEntity;
import com.cydania.cydania.model.entity.SearchEntity;
import com.cydania.cydania.model.entity.SeekCarTimeEntity;
import com.cydania.cydania.model.entity.ShareInfoEntity;
import com.cydania.cydania.model.entity.SubDeatal;
import com.cydania.cydania.model.entity.YouhuiJuanBean;
import com.cydania.cydania.model.entity.ZhimaFreeEntity;
import com.cydania.cydania.model.entity.calendar.LongRentInfo;
import com.cydania.cydania.model.entity.coupon.CouponBean;
import com.cydania.cydania.model.entity.coupon.CouponCountEntity;
import com.cydania.cydania.model.entity.pay.DiscountCouponBean;
import com.cydania.cydania.utils.CacheInfo;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.StringUtils;
import com.cydania.cydania.utils.win_map.AMapUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;

/**
 * Has no fields and only static methods, so each call is self-contained and its per-request data
 * lives only in the ACXRequestParam it builds.
 */
public class HttpRequestUtils {

    /**
     *  费用结算依据
     * */
    public static void InsertEVCOrderBill(Context context, String EVCOrderBill, String EVCENo, String OperType, String Apart, ACXResponseListener listener) {
        // The four caller strings are sent unchanged under keys that match their parameter names;
        // none is checked for null or empty here, so validation rests with the caller.
        ACXRequestParam param = new ACXRequestParam(context);
        param.addBodyParameter("EVCOrderBill", EVCOrderBill);
        param.addBodyParameter("EVCENo", EVCENo);
        param.addBodyParameter("OperType", OperType);
        param.addBodyParameter("Apart", Apart);
        // Every request pairs a path with a number; paths in this class appear both with and
        // without a leading slash, and only UploadFile prefixes Common.url onto its path.
        ACXHttpRequest request = new ACXHttpRequest("EVCOrderBills/InsertEVCOrderBill_V40", 8, param);
        // The anonymous TypeToken subclass captures the full target type so Gson can see it
        // despite erasure; here the reply is expected to parse as an OrderEntity.
        HttpManager.getInstance(context).request(request, new TypeToken<OrderEntity>() {}.getType(), listener);
    }



    /**
     *  开始用车
     * */
    public static void StartUseEVC(Context context, String orderID, String evceNo,String evcID,String returnId, ACXResponseListener listener) {
        // returnId is sent under the ReturnRLID key and evceNo under EVCENo; the reply is typed as
        // a plain String, so any structure inside it is left for the listener to decode.
        ACXRequestParam param = new ACXRequestParam(context);
        param.addBodyParameter("OrderID", orderID);
        param.addBodyParameter("EVCENo", evceNo);
        param.addBodyParameter("EVCID", evcID);
        param.addBodyParameter("ReturnRLID", returnId);
        ACXHttpRequest request = new ACXHttpRequest("EVCOrderBills/StartUseEVC_V304", 9, param);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }



    /**
     * 获取正在运行的订单
     * */
    public static void GetMyRunningOrder_V40(Context context, ACXResponseListener listener) {
        // Adds no body fields beyond whatever the ACXRequestParam constructor sets up from the
        // Context.
        ACXRequestParam params = new ACXRequestParam(context);
        // Same path and number 3 as GetMyRunningOrder_V40_ByMyTravel, with the same OrderEntity
        // reply type; keep the two in step if this endpoint changes.
        ACXHttpRequest request = new ACXHttpRequest("EVCOrderBills/GetMyRunningOrder_V304", 3, params);
        HttpManager.getInstance(context).request(request, new TypeToken<OrderEntity>() {}.getType(), listener);
    }



    /**
     * 还车
     * */
    public static void ReturnEVC_V30(Context context, String pileCode,String orderID,String EVCENO,String License,String returnType,String source,  ACXResponseListener listener) {
        // The param object is built before the location check, so an early return simply discards
        // it without sending anything.
        ACXRequestParam params = new ACXRequestParam(context);
        // When AMapUtils reports no location, the method returns silently: no request is sent and
        // the listener gets no callback from this call.
        if (AMapUtils.isNotLocation(context)){
            return;
        }
        // Mobile is read from CacheInfo rather than passed in by the caller.
        params.addBodyParameter("Mobile", CacheInfo.getUserMobile(context));
        // Coordinates are turned into text by concatenating with an empty string; getMapLocation
        // is called once per axis, and the isNotLocation check above is the only gate before these
        // calls.
        params.addBodyParameter("UserLo", AMapUtils.getMapLocation(context).getLongitude() + "");
        params.addBodyParameter("UserLa", AMapUtils.getMapLocation(context).getLatitude() + "");
        params.addBodyParameter("OrderID", orderID);
        params.addBodyParameter("EVCENo", EVCENO);
        params.addBodyParameter("PileCode", pileCode);
        params.addBodyParameter("ReturnType", returnType);
        params.addBodyParameter("source", source);
        // The License parameter is sent under the CarLicense key.
        params.addBodyParameter("CarLicense",License);

        ACXHttpRequest request = new ACXHttpRequest("EVCOrderBills/ReturnEVC_V304", 2, params);
        // The only method in the class that calls requestLong instead of request on HttpManager;
        // the reply is typed as a String.
        HttpManager.getInstance(context).requestLong(request, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 取消该车订单
     * */
    public static void CancelUseEVC(Context context, String orderID, ACXResponseListener listener) {
        // Logs a fixed info line under the TAP tag before the request is built, so every cancel
        // attempt shows in the log whatever the request's outcome.
        Log.i("TAP","调用取消用车接口");
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("OrderID", orderID);
        ACXHttpRequest request = new ACXHttpRequest("EVCOrderBills/CancelEVCOrder_V30", 4, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 开启关闭车辆电源
     * */
    public static void EVCControl_V20(Context context, String EVCENo,String order,String orderID, ACXResponseListener listener) {
        /**判断是否定位成功*/
        if (AMapUtils.isNotLocation(context)){
            // Returns with no request and no listener callback when there is no location; unlike
            // ReturnEVC_V30, the check runs before any param object is created.
            return;
        }
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("EVCENo", EVCENo);
        // order and orderID are separate inputs, sent as Order and OrderID respectively, both
        // forwarded unchanged.
        params.addBodyParameter("Order", order);
        params.addBodyParameter("OrderID",orderID);
        // A fixed Token value is sent with every control request regardless of caller.
        params.addBodyParameter("Token", "WIN-SKY");
        // Longitude and latitude are read from AMapUtils at send time, after the location check
        // above has passed.
        params.addBodyParameter("UserLo", AMapUtils.getMapLocation(context).getLongitude()+"");
        params.addBodyParameter("UserLa", AMapUtils.getMapLocation(context).getLatitude()+"");
        // Goes to the VehicleManager path rather than EVCOrderBills, with number 15.
        ACXHttpRequest request = new ACXHttpRequest("VehicleManager/EVCControl_V305",15, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }



    /**
     * 修改当前订单的还车点
     * */
    public static void setReturnRentalLocation(Context context,String rlID,String orderId, ACXResponseListener listener) {
        // Keys here use lower camel case (returnRLId, orderId) while most order calls send
        // OrderID; server keys must match exactly, so keep this casing when editing.
        ACXRequestParam param = new ACXRequestParam(context);
        param.addBodyParameter("returnRLId", rlID);
        param.addBodyParameter("orderId", orderId);
        ACXHttpRequest request = new ACXHttpRequest("EVCOrderBills/SendReturnRL", 29, param);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * Marked deprecated; GetEVCInfoByRLID_V20 also sends an RLID, but to a different
     * VehicleManager path, and reads a single RentalLocationEntity_V20 instead of a paged list.
     */
    @Deprecated
    public static void GetEVCInfoByRentalLocation(Context context, String rlID, ACXResponseListener listener) {
        ACXRequestParam param = new ACXRequestParam(context);
        param.addBodyParameter("RLID", rlID);
        // Paging is fixed to page 1 with 100 rows; a location with more rows would need another
        // page, which this method never asks for.
        param.addBodyParameter("Page", "1");
        param.addBodyParameter("Rows", "100");
        ACXHttpRequest request = new ACXHttpRequest("VehicleManager/GetEVCInfoByRentalLocation", 5, param);
        HttpManager.getInstance(context).request(request, new TypeToken<RowsEntity<EVCInfoEntity>>() {}.getType(), listener);
    }

    /**
     * 通过当前取车点获取该取车点周围的车辆信息
     * */
    public static void GetEVCInfoByRLID_V20(Context context, String rlID, ACXResponseListener listener) {
        // Only the RLID is sent; the reply is one RentalLocationEntity_V20 rather than a
        // RowsEntity page, so there is no paging here.
        ACXRequestParam param = new ACXRequestParam(context);
        param.addBodyParameter("RLID", rlID);
        ACXHttpRequest request = new ACXHttpRequest("VehicleManager/GetEVCInfoByRLID_V20", 1, param);
        HttpManager.getInstance(context).request(request, new TypeToken<RentalLocationEntity_V20>() {}.getType(), listener);
    }

    /**
     * 通过RLID获取周围租赁点信息接口
     * */
    public static void GetRentLocationByRLID_V20(Context context, String keyWord,String rlID,String userLo, String userLa,String cityCode,String isCharge,String isLongrent, ACXResponseListener listener) {
        // RLID, CityCode, keyword and both coordinates are sent even when null or empty; only the
        // two flags below are optional.
        ACXRequestParam param = new ACXRequestParam(context);
        param.addBodyParameter("RLID", rlID);
        param.addBodyParameter("CityCode", cityCode);
        param.addBodyParameter("RlKeyWord", keyWord);
        param.addBodyParameter("UserLa", userLa);
        param.addBodyParameter("UserLo", userLo);
        // isCharge is added only when non-empty, so null and an empty string both leave the key
        // out of the body; isLongrent follows the same rule.
        if (!TextUtils.isEmpty(isCharge)){
            param.addBodyParameter("isCharge", isCharge);
        }
        if (!TextUtils.isEmpty(isLongrent)){
            param.addBodyParameter("isLongrent", isLongrent);
        }
        // Despite the method name, the request goes to the searchRentalLocation_V305 path, and the
        // reply is parsed as a list of SearchEntity.
        ACXHttpRequest request = new ACXHttpRequest("RentalLocation/searchRentalLocation_V305", 30, param);
        HttpManager.getInstance(context).request(request, new TypeToken<List<SearchEntity>>() {}.getType(), listener);
    }


    /**
     * 获取当前安装apk信息
     * */
    public static void getVersionInfo(Context context,  ACXResponseListener listener){
        // appType is fixed to "0" on every call; the reply is parsed as AppVersionInfo.
        ACXRequestParam param = new ACXRequestParam(context);
        param.addBodyParameter("appType","0");
        ACXHttpRequest request = new ACXHttpRequest("Common/AppVersionInfo", 31, param);
        HttpManager.getInstance(context).request(request, new TypeToken<AppVersionInfo>() {}.getType(), listener);
    }



    /**
     * 获取实时费用
     * */
    public static void getOrderAmount(Context context,String orderId,String evcId,String startTime, ACXResponseListener listener){
        // StartTime is passed through as the caller's string with no format check here, so the
        // caller must match what CurrentAmount_V305 expects; the reply is an OrderAmountEntity.
        ACXRequestParam param = new ACXRequestParam(context);
        param.addBodyParameter("OrderID",orderId);
        param.addBodyParameter("EVCID",evcId);
        param.addBodyParameter("StartTime",startTime);
        ACXHttpRequest request = new ACXHttpRequest("EVCOrderBills/CurrentAmount_V305", 32, param);
        HttpManager.getInstance(context).request(request, new TypeToken<OrderAmountEntity>() {}.getType(), listener);
    }

    /**
     * 获取该城市的所有租赁点信息列表
     * */
    public static void GetRentalLocations(Context context,String cityCode,String isLongrent, ACXResponseListener listener) {
        ACXRequestParam param = new ACXRequestParam(context);
        param.addBodyParameter("CityCode", cityCode);
        // isLongrent is sent only when it equals "1"; for example "0" fails the equals check and
        // the body carries only CityCode, so this method cannot send an explicit non-long-rent
        // flag.
        if (!TextUtils.isEmpty(isLongrent) && "1".equals(isLongrent)){
            param.addBodyParameter("isLongrent", isLongrent);
        }
        ACXHttpRequest request = new ACXHttpRequest("RentalLocation/GetRentalLocations_V305", 6, param);
        // The reply parses as a list of RentalLocationListEntity, one element per location.
        HttpManager.getInstance(context).request(request, new TypeToken<List<RentalLocationListEntity>>() {}.getType(), listener);
    }

    /**
     * 获取开通城市列表
     * */
    public static void getRentalLocationCity(Context context, String cityCode, ACXResponseListener listener) {
        // CityCode is sent even when null.
        ACXRequestParam param = new ACXRequestParam(context);
        param.addBodyParameter("CityCode", cityCode);
        // The reply is typed as String, so the city list arrives unparsed and the listener has to
        // decode it.
        ACXHttpRequest request = new ACXHttpRequest("RentalLocation/GetCities", 7, param);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 用户详细信息
     * */
    public static void GetCustomerInfoByID(Context context, ACXResponseListener listener) {
        // No customer id is added to the body despite the method name; the reply is parsed as
        // CustomersEntity.
        ACXRequestParam params = new ACXRequestParam(context);
        ACXHttpRequest request = new ACXHttpRequest("CustomerManager/GetCustomerInfoByID", 13, params);
        HttpManager.getInstance(context).request(request, new TypeToken<CustomersEntity>() {}.getType(), listener);
    }


    /**
     * 修改用户信息
     * headImg	头像的地址
     * */
    public static void UpdateCustomerInfo(Context context,String BirthYear,String BirthMon,String BirthDay,String CusName,String Sex,String HeadImg, ACXResponseListener listener) {
        // The birth date goes out as three separate strings with no combining or range check here,
        // and all six fields are sent even when null.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("BirthYear", BirthYear);//	是	String	-
        params.addBodyParameter("BirthMon", BirthMon);//	是	String	-
        params.addBodyParameter("BirthDay", BirthDay);//	是	String	-
        params.addBodyParameter("CusName", CusName);//	是	String	-
        params.addBodyParameter("Sex", Sex);//	是	String	-
        params.addBodyParameter("HeadImg", HeadImg);//	是	String	-
        ACXHttpRequest request = new ACXHttpRequest("CustomerManager/UpdateCustomerInfo_V305",14, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }


    /**
     * 实名认证
     * */
    public static void SetCustomerCertification(Context context,String Name,String IDCardNo,String ArchiveNo,String AuthState, ACXResponseListener listener ,String IdCardHandFrontImg,
                                                String IdCardFrontImg,String IdCardBehindImg,String DriveLicenceFImg,String DriveLicenceBImg) {
        // The listener is the sixth argument, ahead of the five image addresses, so call sites
        // must place it there and not last.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("Name", Name);//	是	String	-
        params.addBodyParameter("IDCardNo", IDCardNo);//	是	String	-
        params.addBodyParameter("ArchiveNo", ArchiveNo);//	是	String	-
        params.addBodyParameter("AuthState", AuthState);//	是	String	-
        // Keys are not paired with parameters by name: IdCardHandFrontImg is sent under
        // IdCardFrontImg, and the IdCardFrontImg parameter is sent under IdCardPositiveImg two
        // lines below; keep this mapping when reordering arguments.
        params.addBodyParameter("IdCardFrontImg", IdCardHandFrontImg);//	否	手持身份证照片
        params.addBodyParameter("IdCardBehindImg", IdCardBehindImg);//	否	身份证背面照片
        params.addBodyParameter("IdCardPositiveImg", IdCardFrontImg);//	否	身份证正面照片
        params.addBodyParameter("DriveLicenceFImg", DriveLicenceFImg);//	否	驾驶证照片
        params.addBodyParameter("DriveLicenceBImg", DriveLicenceBImg);//	否	驾驶证副页照片

        // Number 18; the reply is a plain String.
        ACXHttpRequest request = new ACXHttpRequest("CustomerManager/CustomerCertification_V305",18, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }


    /**
     *  获取客户实名认证信息
     */
    public static void GetIdentityAuthByUserID_V20(Context context, ACXResponseListener listener) {
        // No body fields are added; the reply is parsed as RealNameBean.
        ACXRequestParam params = new ACXRequestParam(context);
        ACXHttpRequest request = new ACXHttpRequest("CustomerManager/GetIdentityAuthByUserID_V20",19, params);
        HttpManager.getInstance(context).request(request, new TypeToken<RealNameBean>() {}.getType(), listener);
    }



    /**
     * 历史账单信息列表
     * */
    public static void GetEVCOrder(Context context,int page,int num, ACXResponseListener listener) {
        // num becomes Rows and page becomes Page; for page 2 with num 10 the body holds Rows "10"
        // and Page "2". Concatenation and String.valueOf give the same text for an int.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("Rows", ""+num);//	否	Int	每页多少行数据(默认:10行)
        params.addBodyParameter("Page", String.valueOf(page));//	否	Int	第几页(默认:第1页)
        ACXHttpRequest request = new ACXHttpRequest("EVCOrderBills/GetEVCOrder_V20", 12, params);
        // Same path and number 12 as GetEVCOrder_ByMyTravel; only the element type differs
        // (EVCOrderBillsJourneyEntity here, OrderEntityByMyTravel there), so one server reply is
        // read through either model.
        HttpManager.getInstance(context).request(request, new TypeToken<RowsEntity<EVCOrderBillsJourneyEntity>>() {}.getType(), listener);
    }



    /**
     * 获取最优优惠券
     * */
    public static void GetBestCouponForPreference(Context context,String OrderID, ACXResponseListener listener) {
        // The reply parses as a YouhuiJuanBean.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("OrderID", OrderID);
        // Goes to Preference/GetBestResultForPreference with number 20, while the discount
        // counterpart below uses activity/discount/default.
        ACXHttpRequest request = new ACXHttpRequest("Preference/GetBestResultForPreference", 20, params);
        HttpManager.getInstance(context).request(request, new TypeToken<YouhuiJuanBean>() {}.getType(), listener);
    }
    /**
     * 获取最优折扣券
     * */
    public static void GetBestzheKouForPreference(Context context,String OrderID, ACXResponseListener listener) {
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("OrderID", OrderID);
        // Same path and number 35 as GetDefaultDiscount, but the reply is left as a raw String
        // here, while GetDefaultDiscount parses it into DiscountCouponBean.
        ACXHttpRequest request = new ACXHttpRequest("activity/discount/default", 35, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }
    /**
     * 获取用户的优惠券列表
     * */
    public static void GetUsefulVouchersByUserID(Context context, String orderID,String Flag, ACXResponseListener listener) {
        // Flag is always sent, even when null.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("Flag", Flag);
        // OrderID is added only when StringUtils.isEmpty reports it non-empty; otherwise the key
        // is left out.
        if (!StringUtils.isEmpty(orderID)){
            params.addBodyParameter("OrderID",orderID);

        }
        // Fixed to page 1 of 100 rows, with no way to page further from this method.
        params.addBodyParameter("Page","1");
        params.addBodyParameter("Rows","100");
        // This path and number 21 are shared with GetDefaultCouponsListData and
        // GetCouponListByType; QueryVouchersListByFlag uses the slash-prefixed path with 55. Flag
        // is capitalised here, while GetCouponListByType sends lowercase flag.
        ACXHttpRequest request = new ACXHttpRequest("Preference/GetVouchersListByUserID", 21, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 获取用户的优惠券数量
     * */
    public static void GeVouchersNumber(Context context, ACXResponseListener listener) {
        // No body fields; the reply is a CouponCountEntity from coupon/calc.
        ACXRequestParam params = new ACXRequestParam(context);
        ACXHttpRequest request = new ACXHttpRequest("coupon/calc", 36, params);
        HttpManager.getInstance(context).request(request, new TypeToken<CouponCountEntity>() {}.getType(), listener);
    }




    /**
     * 获取用户的折扣券列表
     * */
    public static void GetUsefulZheKouByUserID(Context context, String orderID, ACXResponseListener listener) {
        // OrderID is always sent here, unlike the optional OrderID in GetUsefulVouchersByUserID,
        // and paging is fixed to page 1 of 100 rows.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("OrderID", orderID);
        params.addBodyParameter("Page","1");
        params.addBodyParameter("Rows","100");
        // GetZhekouListData reaches the same endpoint as /activity/discount/list with number 46
        // and a typed list reply; this call uses 34 and leaves the reply as a String.
        ACXHttpRequest request = new ACXHttpRequest("activity/discount/list", 34, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }



    /**
     * 用户绑定优惠卷
     * POST
     * CheckCode	优惠券编码，不可空
     * */
    public static void BindingVouchers(Context context, String CheckCode,ACXResponseListener listener) {
        // CheckCode is forwarded as given; any non-empty check has to happen before calling.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("CheckCode", CheckCode);
        ACXHttpRequest request = new ACXHttpRequest("Vouchers/updateUseBind", 25, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }


    /**
     * 上传文件
     * BizeType	业务类型	String
     *  0101：人证照片上传(图片标识人像)
     * BizID	业务主键	String（实际使用当前用户ID）
     * ImageOrder	图片顺序，业务类型为交通事故才需要	String	1
     * photo[0]	读取文件信息	string	photo[0]
     * */
    public static void UploadFile(Context context, String BizeType,String BizID,String ImageOrder,String fileName,File imgFile,boolean isHeadPortrait ,ACXResponseListener listener) {
        ACXRequestParam params = new ACXRequestParam(context);
        // Both branches add the same value as BizID: the current user's ID from CacheInfo.
        if (isHeadPortrait){
            params.addBodyParameter("BizID", CacheInfo.getUserID(context));
        }else{
            params.addBodyParameter("BizID", CacheInfo.getUserID(context));
        }
        // The parameter is named BizeType, but the key sent is BizType.
        params.addBodyParameter("BizType", BizeType);
        params.addBodyParameter("ImageOrder", ImageOrder);
        // fileName is used as the multipart field name, not a name on disk; for the photo[0] field
        // in the comment above, a caller passes "photo[0]". The part is declared image/jpeg
        // whatever the file holds.
        params.addBodyParameter(fileName, imgFile, "image/jpeg");
        // The only request in the class whose path is prefixed with Common.url; every other method
        // passes a bare path.
        ACXHttpRequest request = new ACXHttpRequest(Common.url+"UpLoad/AppUploadFile", 10, params);
        // The upload reply is parsed as an ImageUpBean.
        HttpManager.getInstance(context).request(request, new TypeToken<ImageUpBean>() {}.getType(), listener);
    }


    /**
     *用户反馈调用接口
     * */
    public static void CustomerFeedback_V30(Context context, String orderCode,String evcLicense,String feedType ,String proType,String descr,String imgPaths, ACXResponseListener listener) {
        // imgPaths is one string that the method neither splits nor joins, so a caller with
        // several images must combine them first.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("orderCode", orderCode);
        params.addBodyParameter("evcLicense", evcLicense);
        params.addBodyParameter("feedType", feedType);//	3：版本建议(暂时没用)
        params.addBodyParameter("proType", proType);//	是	String	类型-1:其他；0：订单不可取消；1：订单无法结束；2：到达目的地无法结束；3：用户打卡借车问题；4：公对公界面问题；5：公对公借车问题；6：支付方式问题；7：门锁无法打开；8：支付通道无法完成支付；
        params.addBodyParameter("descr", descr);//	否	String	投诉内容(反馈内容)
        params.addBodyParameter("imgPaths", imgPaths);//	否	String	图片地址
        // Same path and number 11 as CancelOrderReason, which sends the same keys except imgPaths.
        ACXHttpRequest request = new ACXHttpRequest("Feedback/CustomerFeedback_V30",11, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }


    /**
     * 用户登录
     * loginWay     true 验证码登录     false 密码登录
     * WxRegFlag	必填	String	0表示ios
     *                                  1表示android
     *                                  2表示h5；
     *                                  3：小程序
     * */
    public static void UserLogin(Context context,String userPhone,String checkCode,boolean loginWay, ACXResponseListener listener) {
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("Mobile", userPhone);
        // loginWay picks the key for checkCode: true sends it as Code, false as password, so
        // exactly one of the two keys is present. Example: false with "abc" puts password=abc in
        // the body and no Code.
        if (loginWay){
            params.addBodyParameter("Code", checkCode);
        }else{
            params.addBodyParameter("password", checkCode);
        }
        params.addBodyParameter("WxRegFlag", "2");
        params.addBodyParameter("inviterId", "");
        // cityCode falls back to an empty string when AMapUtils has no location, so login can
        // proceed without a location fix.
        params.addBodyParameter("cityCode", (AMapUtils.getMapLocation(context)==null?"":Common.getCityNo(context)));

        ACXHttpRequest request = new ACXHttpRequest("Logon/UserLogin",16, params);
        // The login reply is parsed into CustomersEntity; keeping any of it is left to the
        // listener.
        HttpManager.getInstance(context).request(request, new TypeToken<CustomersEntity>() {}.getType(), listener);
    }

    /**
     * 获取验证码
     * */
    public static void GetMessageCode(Context context, String userPhone, ACXResponseListener listener) {
        ACXRequestParam params = new ACXRequestParam(context);
        // The number goes out under UserPhone, while UserLogin and VerifyMobile use Mobile and
        // mobile for the same kind of value; each endpoint needs its own key.
        params.addBodyParameter("UserPhone", userPhone);
        ACXHttpRequest request = new ACXHttpRequest("SMS/VerificationCode",17, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 设置密码
     * */
    public static void setPassword(Context context, String password,String custi,String cusToken, ACXResponseListener listener) {
        // custi is sent as UserID and cusToken as CusToken; SetPwdConfirm uses the same path and
        // number 64 but sends only the password.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("password", password);
        params.addBodyParameter("UserID", custi);
        params.addBodyParameter("CusToken", cusToken);
        ACXHttpRequest request = new ACXHttpRequest("CustomerManager/setpwd",64, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }



    /**
     * 获取用户押金信息接口
     * */
    public static void GetMyAccount(Context context, ACXResponseListener listener,String evcModelName) {
        // The listener comes before evcModelName in the argument list here, unlike most methods,
        // which take it last.
        ACXRequestParam params = new ACXRequestParam(context);
        // cityCode is an empty string when AMapUtils has no location.
        params.addBodyParameter("cityCode", (AMapUtils.getMapLocation(context)==null?"":Common.getCityNo(context)));
        // EVCModelName is added only when non-empty; the reply parses as DepositAmountEntity.
        if (!TextUtils.isEmpty(evcModelName)){
            params.addBodyParameter("EVCModelName", evcModelName);
        }
        ACXHttpRequest request = new ACXHttpRequest("Payment/GetMyAccount",22, params);
        HttpManager.getInstance(context).request(request, new TypeToken<DepositAmountEntity>() {}.getType(), listener);
    }


    /**
     * 申请退款
     * @param  appointAccount 传入已经赋值的字符串做退款渠道
     * */
    public static void applyDepositFund(Context context, ACXResponseListener listener,String appointAccount) {
        ACXRequestParam params = new ACXRequestParam(context);
        /**根据appointAccount是否为空来区分  1 直接退款申请   2.选择账户后退款申请*/
        if (!StringUtils.isEmpty(appointAccount)) {
            params.addBodyParameter("appointAccount", appointAccount);
        }
        // Shares the returnCash endpoint with ReturnCash, which uses the slash-prefixed path with
        // number 57 and parses the reply as ReturnCashBean; here it is number 23 and a plain
        // String.
        ACXHttpRequest request = new ACXHttpRequest("Payment/returnCash", 23, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 申请免押
     * */
    public static void applyDepositDisPay(Context context , ACXResponseListener listener) {
        // No body fields; the reply is a plain String.
        ACXRequestParam params = new ACXRequestParam(context);
        ACXHttpRequest request = new ACXHttpRequest("zhima/freeDeposit",24, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }



    /**
     * 寻车
     * */
    public static void GetTimeToFindCar(Context context , ACXResponseListener listener) {
        // No body fields; the reply is parsed as SeekCarTimeEntity.
        ACXRequestParam params = new ACXRequestParam(context);
        ACXHttpRequest request = new ACXHttpRequest("VehicleManager/GetTimeToFindCar",27, params);
        HttpManager.getInstance(context).request(request, new TypeToken<SeekCarTimeEntity>() {}.getType(), listener);
    }


    /**
     * 获取支付需要的签名
     * */
    public static void getAuthGetSign(Context context, ACXResponseListener listener) {
        // No body fields; the reply is kept as a String for the listener.
        ACXRequestParam params = new ACXRequestParam(context);
        ACXHttpRequest request = new ACXHttpRequest("PingPP/getPrivateKey", 26, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }


    /** 获取推荐、附近租赁点信息
     * @param context
     * @param cityCode 城市编码
     * @param userLa 用户Latitude
     * @param userLo 用户longitude*/
    public static void getNearRentalLocation(Context context , String cityCode , String userLa , String userLo,ACXResponseListener listener) {
        // Coordinates arrive as strings and are forwarded as given; no isLongrent key is sent,
        // unlike getNearLongRentalLocation, which targets the same path and number 28.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("CityCode", cityCode);
        params.addBodyParameter("UserLa", userLa);
        params.addBodyParameter("UserLo", userLo);
        ACXHttpRequest request = new ACXHttpRequest("RentalLocation/getNearestRentalLocation_V305",28, params);
        HttpManager.getInstance(context).request(request, new TypeToken<RecommendRentalLocation>() {}.getType(), listener);
    }


    /**
     * 获取车辆详情
     * */
    public static void GetEVCInfoDetailByID(Context context , String RLID, String EVCID,ACXResponseListener listener) {
        // Both ids are sent even if null; the reply is parsed as SubDeatal.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("RLID", RLID);
        params.addBodyParameter("EVCID", EVCID);
        ACXHttpRequest request = new ACXHttpRequest("VehicleManager/GetEVCInfoDetailByID",33, params);
        HttpManager.getInstance(context).request(request, new TypeToken<SubDeatal>() {}.getType(), listener);
    }


    /**
     * 获取活动列表
     * Type:0 : 全部; 1:首页; 2:充值页面;4:我的.
     * */
    public static void GetPromotionList(Context context , int pageNum, int pageSize,int type,ACXResponseListener listener) {
        ACXRequestParam params = new ACXRequestParam(context);
        // With no location, cityName and CityCode both become empty strings; otherwise cityName is
        // the city on the location object, while CityCode comes from Common.getCityNo.
        params.addBodyParameter("cityName", (AMapUtils.getMapLocation(context)==null?"":AMapUtils.getMapLocation(context).getCity()));
        // type and the paging ints become text by concatenation; type 1, pageNum 1 and pageSize 10
        // give "1", "1" and "10" in the body.
        params.addBodyParameter("type", ""+type);
        params.addBodyParameter("pageNum", ""+pageNum);
        params.addBodyParameter("pageSize", ""+pageSize);
        params.addBodyParameter("CityCode", (AMapUtils.getMapLocation(context)==null?"":Common.getCityNo(context)));

        ACXHttpRequest request = new ACXHttpRequest("promotion/list",37, params);
        // The reply is a single PromotionBean rather than a RowsEntity page.
        HttpManager.getInstance(context).request(request, new TypeToken<PromotionBean>() {}.getType(), listener);
    }


    /**
     * 获取正在进行的订单
     * */
    public static void GetMyRunningOrder_V40_ByMyTravel(Context context,  ACXResponseListener listener) {
        // Identical request to GetMyRunningOrder_V40: same path, number 3 and OrderEntity reply.
        ACXRequestParam params = new ACXRequestParam(context);
        ACXHttpRequest request = new ACXHttpRequest("EVCOrderBills/GetMyRunningOrder_V304", 3, params);
        HttpManager.getInstance(context).request(request, new TypeToken<OrderEntity>() {}.getType(), listener);
    }

    /**
     * 获取已经结束订单
     * */
    public static void GetEVCOrder_ByMyTravel(Context context,int page,int num, ACXResponseListener listener) {
        // Same Rows and Page encoding as GetEVCOrder; for page 1 with num 20 the body holds Rows
        // "20" and Page "1".
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("Rows", ""+num);//	否	Int	每页多少行数据(默认:10行)
        params.addBodyParameter("Page", String.valueOf(page));//	否	Int	第几页(默认:第1页)
        ACXHttpRequest request = new ACXHttpRequest("EVCOrderBills/GetEVCOrder_V20", 12, params);
        HttpManager.getInstance(context).request(request, new TypeToken<RowsEntity<OrderEntityByMyTravel>>() {}.getType(), listener);
    }


    /**
     * 历史违章查询
     * */
    public static void GetIllegal(Context context, int pageNumber, int pageSize, ACXResponseListener listener) {
        // Paging uses pageSize and pageNum keys rather than Rows and Page, and the reply is one
        // IllegalCarEntity rather than a RowsEntity page.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("pageSize", pageSize+"");//	否	Int	每页多少行数据(默认:10行)
        params.addBodyParameter("pageNum", pageNumber+"");//	否	Int	第几页(默认:第1页)
        ACXHttpRequest request = new ACXHttpRequest("Illegal/IllegalList", 38, params);
        HttpManager.getInstance(context).request(request, new TypeToken<IllegalCarEntity>() {}.getType(), listener);
    }


    /**
     * 订单详细信息
     * */
    public static void GETEVCOrderBills_V305(Context context, String orderID, String payInfo, ACXResponseListener listener) {
        // PayInfo is forwarded as given; the request goes to OrderBillExpenseInvoice_V305, and the
        // reply is parsed as OrderDetailEntity.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("OrderID", orderID);
        params.addBodyParameter("PayInfo", payInfo);//1:再次支付;2:选择支付方式;3:获取订单支付中状态
        ACXHttpRequest request = new ACXHttpRequest("/EVCOrderBills/OrderBillExpenseInvoice_V305", 41, params);
        HttpManager.getInstance(context).request(request, new TypeToken<OrderDetailEntity>() {}.getType(), listener);
    }



    /**
     * 停车费用报销
     * */
    public static void CustomerParkReim(Context context, String OrderId,String decMoney,String imgs, ACXResponseListener listener) {
        // decMoney is sent as a string with no parsing or range check, and imgs is one combined
        // string of image paths.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("OrderID", OrderId);
        params.addBodyParameter("decMoney", decMoney);
        params.addBodyParameter("imgs", imgs);
        ACXHttpRequest request = new ACXHttpRequest("/ParkReim/ParkReimbusment", 42, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }



    /**
     * 历史违章详情
     * */
    public static void GetMyIllegal_ByLID(Context context, String lid, ACXResponseListener listener) {
        // The id goes out under the Lid key, and the reply is an IllegalDetailEntity.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("Lid", lid);
        ACXHttpRequest request = new ACXHttpRequest("/Illegal/IllegalDetail", 43, params);
        HttpManager.getInstance(context).request(request, new TypeToken<IllegalDetailEntity>() {}.getType(), listener);
    }




    /**
     * 客户违章处理
     * 对未导入系统的违章提交凭证
     * POST
     * Lid        违章记录ID
     * imgs       图片路径
     */
    public static void CustomerIllegalProcess(Context context, String Lid,String imgPaths, ACXResponseListener listener) {
        // The imgPaths parameter is sent under the imgs key.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("Lid", Lid);
        params.addBodyParameter("imgs", imgPaths);
        ACXHttpRequest request = new ACXHttpRequest("/Illegal/SaveRechareIlla", 44, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }


    /**
     * 卡充值
     * serialno	卡号	String
     * pwp	卡密	String
     * */
    public static void  CardRecharge(Context context, String serialno, String pwp, ACXResponseListener listener) {
        // serialno is sent as SerialNo and pwp under the key pwg; the endpoint reads these exact
        // keys.
        ACXRequestParam param = new ACXRequestParam(context);
        param.addBodyParameter("SerialNo", serialno);
        param.addBodyParameter("pwg", pwp);
        ACXHttpRequest request = new ACXHttpRequest("RechargeCard/Recharge", 39, param);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }



    /**
     * 消费/充值记录
     * */
    public static void GetRechargeDetails(Context context,int page,int num, ACXResponseListener listener) {
        // Same Rows and Page encoding as the order history; the reply is a RowsEntity page of
        // RechargeListEntity.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("Rows", ""+num);//	否	Int	每页多少行数据(默认:10行)
        params.addBodyParameter("Page", String.valueOf(page));//	否	Int	第几页(默认:第1页)
        ACXHttpRequest request = new ACXHttpRequest("Payment/GetRecordOfRechargeAndConsume", 40, params);
        HttpManager.getInstance(context).request(request, new TypeToken<RowsEntity<RechargeListEntity>>() {}.getType(), listener);
    }


    /**
     * 分享信息
     * */
    public static void getShareInfo(Context context,ACXResponseListener listener) {
        // No body fields; the reply is parsed as ShareInfoEntity.
        ACXRequestParam params = new ACXRequestParam(context);
        ACXHttpRequest request = new ACXHttpRequest("/Common/GetShareInfo", 47, params);
        HttpManager.getInstance(context).request(request, new TypeToken<ShareInfoEntity>() {}.getType(), listener);
    }

    /**
     * 获取折扣券
     * */
    public static void GetDefaultDiscount(Context context, String orderId, ACXResponseListener listener) {
        // Same endpoint and number as GetBestzheKouForPreference, but here the reply is parsed
        // into DiscountCouponBean.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("OrderID", orderId);
        ACXHttpRequest request = new ACXHttpRequest("activity/discount/default", 35, params);
        HttpManager.getInstance(context).request(request, new TypeToken<DiscountCouponBean>() {}.getType(), listener);
    }



    /**
     * 消费接口
     * */
    public static void PayCharge_V20(Context context, String BizType, String relationId, String PayInfo, String Payment, String BalanceType, ACXResponseListener listener) {
        // All five strings are forwarded without checks; relationId is lower camel case while the
        // other keys start with a capital, so copy key spelling exactly.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("BizType", BizType);
        params.addBodyParameter("relationId", relationId);
        params.addBodyParameter("PayInfo", PayInfo);
        params.addBodyParameter("Payment", Payment);
        params.addBodyParameter("BalanceType", BalanceType);
        ACXHttpRequest request = new ACXHttpRequest("/Payment/Recharge_V20", 45, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }



    /* *
        获取折扣活动列表
     * */

    public static void GetZhekouListData(Context context, String oderId, ACXResponseListener listener) {
        // The parameter oderId is sent as OrderID; no paging keys are sent, unlike
        // GetUsefulZheKouByUserID, and the reply is a list of DiscountCouponBean.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("OrderID", oderId);
        ACXHttpRequest request = new ACXHttpRequest("/activity/discount/list", 46, params);
        HttpManager.getInstance(context).request(request, new TypeToken<List<DiscountCouponBean>>() {}.getType(), listener);
    }

    /**
     * 默认优惠券
     * @param    orderId      //订单ID
     * @param    Page
     * @param    Rows
     * */
    public static void GetDefaultCouponsListData(Context context,String orderId,int Page,int Rows, ACXResponseListener listener) {
        // OrderID is always sent, even when null, and no Flag key is sent, unlike
        // GetUsefulVouchersByUserID.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("OrderID", orderId);
        params.addBodyParameter("Page", ""+Page);
        params.addBodyParameter("Rows", ""+Rows);

        ACXHttpRequest request = new ACXHttpRequest("Preference/GetVouchersListByUserID", 21, params);
        // Items parse as the nested DiscountCouponBean.CouponsBean inside a RowsEntity page.
        HttpManager.getInstance(context).request(request, new TypeToken<RowsEntity<DiscountCouponBean.CouponsBean>>() {}.getType(), listener);
    }

    /**
     * 获取广告
     * */
    public static void GetAds(Context context,String type,String applyType ,String cusId ,String cityNo, ACXResponseListener listener) {
        ACXRequestParam params = new ACXRequestParam(context);
        // type is added only when non-empty; the if has no braces, so it covers just the next
        // statement, and the same holds for cusId below.
        if (!TextUtils.isEmpty(type))
        params.addBodyParameter("type", type);
        params.addBodyParameter("applyType", applyType);
        if (!TextUtils.isEmpty(cusId))
            params.addBodyParameter("cusId", cusId);

        // applyType and cityNo are always sent, even when null or empty.
        params.addBodyParameter("cityNo", cityNo);

        ACXHttpRequest request = new ACXHttpRequest("/Common/GetAds", 48, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 获取广告（使用当前登录用户）
     * */
    public static void GetAdsByAPP(Context context,String type,String applyType ,String cityNo, ACXResponseListener listener) {
        // Unlike GetAds, type is always sent, and cusId comes from CacheInfo instead of a
        // parameter.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("type", type);
        params.addBodyParameter("applyType", applyType);
        // When no user ID is cached, the cusId key is left out, so the same request can be made
        // before login.
        if (!TextUtils.isEmpty(CacheInfo.getUserID(context)))
            params.addBodyParameter("cusId", CacheInfo.getUserID(context));

        params.addBodyParameter("cityNo", cityNo);

        ACXHttpRequest request = new ACXHttpRequest("/Common/GetAds", 48, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 提交驾驶证认证信息
     * @param   name 姓名
     * @param   driviNum  驾驶证号
     * @param   addr 驾驶证地址
     * */
    public static void CustomerGetIdentityAuthByUserID(Context context, String name, String driviNum, String archivesNum, String driviType, String firstReceiveTime, String validityTime, String state, String driverImg, String addr,ACXResponseListener listener) {
        // Despite the name, this submits driver licence fields: the eight leading fields are sent
        // even if null, and only the address is optional.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("name",name);//	是	String	-
        params.addBodyParameter("driviNum",driviNum);//	是	String
        params.addBodyParameter("archivesNum",archivesNum);//	是	String
        params.addBodyParameter("driviType",driviType);//	是	String
        params.addBodyParameter("firstReceiveTime",firstReceiveTime);//	是	String
        params.addBodyParameter("validityTime",validityTime);//	是	String
        params.addBodyParameter("state",state);//	是	String
        params.addBodyParameter("driverImg",driverImg);//	是	String
        // addr goes out under the key address, and only when non-empty.
        if (!TextUtils.isEmpty(addr)) {
            params.addBodyParameter("address",addr);//	否	String
        }
        ACXHttpRequest request = new ACXHttpRequest("CustomerManager/getIdentityAuthByUserID", 49, params);
        // The reply parses into the nested DriverIdentityData.DriverIdentityBean.
        HttpManager.getInstance(context).request(request, new TypeToken<DriverIdentityData.DriverIdentityBean>() {}.getType(), listener);
    }



    /**
     * 上传人像
     * @param   picUrl 人像图片地址
     * @param   type 比对类型
     * */
    public static void CustomerPersonVerify(Context context, String picUrl, String type,ACXResponseListener listener) {
        // Sends a picture address and a comparison type; the reply is a FaceVertifyBean, the same
        // model as CustomerIdentityPersonVerify, which posts to personVerify2 without a type.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("picUrl",picUrl);//	是	String	-
        params.addBodyParameter("type",type);//	是	String
        ACXHttpRequest request = new ACXHttpRequest("/CustomerManager/personVerify", 50, params);
        HttpManager.getInstance(context).request(request, new TypeToken<FaceVertifyBean>() {}.getType(), listener);
    }





    /**
     * 查询审核是否成功
     * */
    public static void QueryDriverResult(Context context,ACXResponseListener listener) {
        // No body fields; the reply is parsed as DriverInfoEntity.
        ACXRequestParam params = new ACXRequestParam(context);
        ACXHttpRequest request = new ACXHttpRequest("/CustomerManager/getDriverInfo", 51, params);
        HttpManager.getInstance(context).request(request, new TypeToken<DriverInfoEntity>() {}.getType(), listener);
    }

    /**
     * 根据条件查询优惠券接口
     * //flag	1:可用   2：已使用    3：已过期
     * */
    public static void GetCouponListByType(Context context ,String flag,String Page,String Rows, ACXResponseListener listener) {
        // Page and Rows arrive already as strings, unlike the int-based list methods; the key is
        // lowercase flag, and the reply stays a raw String.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("flag",flag);//	是	String	-
        params.addBodyParameter("Page",Page);//	是	String
        params.addBodyParameter("Rows",Rows);//	是	String

        ACXHttpRequest request = new ACXHttpRequest("Preference/GetVouchersListByUserID", 21, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }
    /**
     * 提交用户评价
     * @param   orderId    订单ID
     * @param   experience    体验评价
     * @param   condition    车况评价
     * @param   hygiene       卫生评价
     * @param   leaveWord     留言
     *
     * */
    public static void InsertOrderEvaluation(Context context, String orderId, String experience ,String condition ,String hygiene ,String leaveWord,ACXResponseListener listener) {
        // The three ratings and the message are strings forwarded without range or length checks;
        // the reply is a plain String.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("orderId",orderId);
        params.addBodyParameter("experience",experience);
        params.addBodyParameter("condition",condition);
        params.addBodyParameter("hygiene",hygiene);
        params.addBodyParameter("leaveWord",leaveWord);
        ACXHttpRequest request = new ACXHttpRequest("/customerEvaluate/orderEvaluation", 52, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }
    /**
     * 查询轨迹
     * */
    public static void QueryOrderPosHistory(Context context, String OrderID,ACXResponseListener listener) {
        // The reply parses as a list of HistoryTrackBean, kept in the order the server sends it.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("OrderID",OrderID);

        ACXHttpRequest request = new ACXHttpRequest("/EVCOrderBills/OrderPosHistory", 53, params);
        HttpManager.getInstance(context).request(request, new TypeToken<List<HistoryTrackBean>>() {}.getType(), listener);
    }

    /**
     * 获取最新的活动ID
     * */
    public static void GetNewestIDs(Context context, String cityNo,ACXResponseListener listener) {
        // cityNo comes from the caller rather than from AMapUtils; the reply is a NewestIDBean.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("cityNo",cityNo);
        ACXHttpRequest request = new ACXHttpRequest("/promotion/getNewestIDs", 54, params);
        HttpManager.getInstance(context).request(request, new TypeToken<NewestIDBean>() {}.getType(), listener);
    }


    /**
     * Pages through vouchers by flag: flag 1, Page 2 and Rows 10 give Flag "1", Page "2", Rows
     * "10"; the reply is a RowsEntity of CouponBean from the slash-prefixed voucher path with
     * number 55.
     */
    public static void QueryVouchersListByFlag(Context context, int Page, int Rows,int flag,ACXResponseListener listener) {
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("Flag",flag+"");
        params.addBodyParameter("Page", String.valueOf(Page));//	否	Int	第几页(默认:第1页)
        params.addBodyParameter("Rows", ""+Rows);//	否	Int	每页多少行数据(默认:10行)
        ACXHttpRequest request = new ACXHttpRequest("/Preference/GetVouchersListByUserID", 55, params);
        HttpManager.getInstance(context).request(request, new TypeToken<RowsEntity<CouponBean>>() {}.getType(), listener);
    }

    /**
     * Fetches activity tags for a point: pointId is always sent, carId only when non-empty, and
     * the reply is a list of ActivityTagBean.
     */
    public static void GetActivitiesByPoint(Context context, String pointId,String carId,ACXResponseListener listener) {
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("pointId",pointId);
        if (!TextUtils.isEmpty(carId)) {
            params.addBodyParameter("carId", carId);
        }
        ACXHttpRequest request = new ACXHttpRequest("/activity/index/activities", 56, params);
        HttpManager.getInstance(context).request(request, new TypeToken<List<ActivityTagBean>>() {}.getType(), listener);
    }
    /**
     * 提交押金退款申请
     * appointAccount       1微信   2支付宝
     * */
    public static void ReturnCash(Context context, String appointAccount,ACXResponseListener listener) {
        ACXRequestParam params = new ACXRequestParam(context);
        // appointAccount is added only when non-empty, so an empty value sends a request with no
        // account choice.
        if (!TextUtils.isEmpty(appointAccount)){
            params.addBodyParameter("appointAccount",appointAccount);
        }

        ACXHttpRequest request = new ACXHttpRequest("/Payment/returnCash", 57, params);
        // The reply parses into ReturnCashBean, a type nested in DepositRefundActivity.
        HttpManager.getInstance(context).request(request, new TypeToken<DepositRefundActivity.ReturnCashBean>() {}.getType(), listener);
    }

    /**
     * 取消订单意见反馈
     * */
    public static void CancelOrderReason(Context context,String descr, String orderCode, String evcLicense, String feedType, String proType,ACXResponseListener listener) {
        // Same endpoint as CustomerFeedback_V30 but with no imgPaths key; descr is the first
        // parameter here even though it is sent last.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("orderCode", orderCode);
        params.addBodyParameter("evcLicense", evcLicense);
        params.addBodyParameter("feedType",feedType);//	3：版本建议(暂时没用)
        params.addBodyParameter("proType",proType);//	是	String	类型-1:其他；0：订单不可取消；1：订单无法结束；2：到达目的地无法结束；3：用户打卡借车问题；4：公对公界面问题；5：公对公借车问题；6：支付方式问题；7：门锁无法打开；8：支付通道无法完成支付；
        params.addBodyParameter("descr",descr);//	否	String	投诉内容(反馈内容)
        ACXHttpRequest request = new ACXHttpRequest("Feedback/CustomerFeedback_V30",11, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 获取钱包数据
     * */
    public static void GetFinanceData(Context context ,int Page ,int Rows,ACXResponseListener listener){
        // Page and Rows are converted by concatenation; Page 3 with Rows 10 sends "3" and "10".
        // The reply is a RowsEntity of FinanceEntity.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("Page", Page+"");//	否	Int	第几页(默认:第1页)
        params.addBodyParameter("Rows", Rows+"");//	否	Int	每页多少行数据(默认:10行)
        ACXHttpRequest request = new ACXHttpRequest("/Payment/BalanceDetail",58, params);
        HttpManager.getInstance(context).request(request, new TypeToken<RowsEntity<FinanceEntity>>() {}.getType(), listener);
    }

    /**
     * 获取可开票订单
     * */
    public static void getInvoiceOrder(Context context ,int Rows ,int Page,ACXResponseListener listener){
        // Rows is sent as pageSize and Page as pageNum; the arguments come in Rows-then-Page
        // order, the reverse of GetFinanceData, so swapping them at a call site flips page size
        // and page number.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("pageSize", Rows+"");
        params.addBodyParameter("pageNum", Page+"");
        ACXHttpRequest request = new ACXHttpRequest("/invoice/orderList",58, params);
        HttpManager.getInstance(context).request(request, new TypeToken<RowsEntity<InvoiceOrderEntity>>() {}.getType(), listener);
    }

    /**
     * 校验订单是否可以开发票
     * */
    public static void checkInvoiceOrder(Context context ,String orderIds,ACXResponseListener listener){
        // orderIds is a single string that the method does not join, so several ids must already
        // be combined by the caller; the reply is an InvoiceShowEntity.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("orderIds", orderIds);
        ACXHttpRequest request = new ACXHttpRequest("invoice/checkOrder",65, params);
        HttpManager.getInstance(context).request(request, new TypeToken<InvoiceShowEntity>() {}.getType(), listener);
    }

    /**
     * 申请发票时需要显示的发票数据
     * */
    public static void getInvoiceInfo(Context context ,ACXResponseListener listener){
        // No body fields; the reply is parsed as InvoiceInfoEntity.
        ACXRequestParam params = new ACXRequestParam(context);
        ACXHttpRequest request = new ACXHttpRequest("/invoice/invoiceRendering",61, params);
        HttpManager.getInstance(context).request(request, new TypeToken<InvoiceInfoEntity>() {}.getType(), listener);
    }

    /**
     * 发票记录
     * */
    public static void getInvoiceRecords(Context context ,int Rows ,int Page,ACXResponseListener listener){
        // Same Rows-then-Page argument order as getInvoiceOrder, but the reply is one
        // InvoiceRecordEntity rather than a RowsEntity page.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("pageSize", Rows+"");
        params.addBodyParameter("pageNum", Page+"");
        ACXHttpRequest request = new ACXHttpRequest("/invoice/invoiceList",62, params);
        HttpManager.getInstance(context).request(request, new TypeToken<InvoiceRecordEntity>() {}.getType(), listener);
    }

    /**
     * 发票详情
     * */
    public static void getInvoiceDetail(Context context,String invoiceId ,ACXResponseListener listener){
        // Sends only invoiceId; the reply is an InvoiceDetailEntity.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("invoiceId", invoiceId);
        ACXHttpRequest request = new ACXHttpRequest("/invoice/invoiceDetail",63, params);
        HttpManager.getInstance(context).request(request, new TypeToken<InvoiceDetailEntity>() {}.getType(), listener);
    }
    /**
     * 申请发票
     * */
    public static void applyInvoice(Context context ,ACXRequestParam params,ACXResponseListener listener){
        // The only method that takes a ready ACXRequestParam from the caller, so the caller must
        // build it from a Context and fill every invoice field, since nothing is added here; the
        // reply is a RowsEntity of String.
        ACXHttpRequest request = new ACXHttpRequest("/invoice/applyInvoice",60, params);
        HttpManager.getInstance(context).request(request, new TypeToken<RowsEntity<String>>() {}.getType(), listener);
    }

    /**
     * 获取长租车列表
     * */
    public static void getLongRentCarList(Context context , String cityCode, String pointId , ACXResponseListener listener){
        // Both cityCode and pointId are sent even when null; the reply is a LongRentCarBean.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("cityCode", cityCode);//	否	String	城市编码
        params.addBodyParameter("pointId", pointId);//	否	String	网点ID
        ACXHttpRequest request = new ACXHttpRequest("/carLongRent/getCityLongRentInfo",62, params);
        HttpManager.getInstance(context).request(request, new TypeToken<LongRentCarBean>() {}.getType(), listener);
    }

    /**
     * 获取车型长租车详情
     * */
    public static void GetCityModelLongRentInfo(Context context , String modelId,String cityCode, ACXResponseListener listener){
        // The reply is typed as Object, so Gson yields generic maps and lists rather than a model;
        // GetCityModelRentInfo calls the same path with number 68 and parses into LongRentInfo.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("cityCode", cityCode);//	否	String	城市编码
        params.addBodyParameter("modelId", modelId);//	否	String	车型ID
        ACXHttpRequest request = new ACXHttpRequest("/carLongRent/getCityModelLongRentInfo",63, params);
        HttpManager.getInstance(context).request(request, new TypeToken<Object>() {}.getType(), listener);
    }

    /**
     * 获取传入经纬度附近的租赁点
     * @param   cityCode	城市编码	数字
     * @param   userLo	经度	Decimal
     * @param   userLa	纬度	Decimal
     * @param   isLongrent	是否长租 1长租  0非长租
     * */
    public static void getNearLongRentalLocation(Context context, String cityCode, String userLa, String userLo,String isLongrent,ACXResponseListener listener) {
        // isLongrent is always sent here, even when null, unlike GetRentalLocations, which sends
        // it only when it is "1".
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("CityCode", cityCode);
        params.addBodyParameter("UserLa", userLa);
        params.addBodyParameter("UserLo", userLo);
        params.addBodyParameter("isLongrent", isLongrent);
        ACXHttpRequest request = new ACXHttpRequest("RentalLocation/getNearestRentalLocation_V305",28, params);
        HttpManager.getInstance(context).request(request, new TypeToken<RecommendRentalLocation>() {}.getType(), listener);
    }

    /**
     * 长租租金计算
     * */
    public static void estimateLongrent(Context context , String cityNo, String carModelId,String startTime,String endTime,String pickUpId,String orderId, ACXResponseListener listener){
        // Start and end times are forwarded as caller strings with no format check; the reply is
        // an EstimateLongrentEntity.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("carModelId", carModelId);//	否	String	-
        params.addBodyParameter("startTime", startTime);//	否	String	-
        params.addBodyParameter("endTime", endTime);//	否	String	-
        params.addBodyParameter("pickUpId", pickUpId);//	否	String	-
        // No braces: only the orderId line is conditional, and orderId is added only when
        // non-empty.
        if (!TextUtils.isEmpty(orderId))
            params.addBodyParameter("orderId", orderId);//	否	String	-

        ACXHttpRequest request = new ACXHttpRequest("/order/estimateLongrent",64, params);
        HttpManager.getInstance(context).request(request, new TypeToken<EstimateLongrentEntity>() {}.getType(), listener);
    }

    /**
     * 预约生成订单
     * @param   pickUpId	取车网点ID	字符串
     * @param   returnId	还车网点id	字符
     * @param   carModelId	车型id	字符
     * @param   shouldReturnTime	应还时间	字符
     * @param   isUseLine	是否使用专线	字符
     * @param   startTime	取车时间	字符
     * */
    public static void longRentBespeakOrder(Context context, String pickUpId,String returnId,String carModelId,
                                            String cityNo ,String shouldReturnTime,String isUseLine,String startTime,String customerId, ACXResponseListener listener){
        // All seven fields are sent even when null; the customer id comes from the caller rather
        // than CacheInfo.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("pickUpId", pickUpId);//	否	字符串	字符串,分隔，可支持多个
        params.addBodyParameter("returnId", returnId);//	否	字符	-
        params.addBodyParameter("carModelId", carModelId);//	否	字符串	多个以逗号分隔
        params.addBodyParameter("shouldReturnTime", shouldReturnTime);//	是	Int	单位：秒
        params.addBodyParameter("isUseLine", isUseLine);//	否	字符串	否	当有客户专线时，需指定是否使用专线上的车型生成 1为使用专线 0为不使用专线
        params.addBodyParameter("startTime", startTime);//	否	DateTime	当有客户专线时(isUseLine==1),指定取车时间以获取专线车型租金
        params.addBodyParameter("customerId", customerId);//	否	string	当有客户专线时(isUseLine==1),指定用户ID
        ACXHttpRequest request = new ACXHttpRequest("/order/longRentBespeakOrder",65, params);
        // The reply parses into the nested OrderDetailEntity.OrderInfoBean.
        HttpManager.getInstance(context).request(request, new TypeToken<OrderDetailEntity.OrderInfoBean>() {}.getType(), listener);
    }


    /**
     * 获取进行中的长租订单
     * */
    public static void GetMyLongRentRunningOrder(Context context,ACXResponseListener listener) {
        // No body fields; the reply is a single LongRentOrderEntity.
        ACXRequestParam params = new ACXRequestParam(context);
        ACXHttpRequest request = new ACXHttpRequest("/order/getMyRunningLongrentOrder", 66, params);
        HttpManager.getInstance(context).request(request, new TypeToken<LongRentOrderEntity>() {}.getType(), listener);
    }


    /**
     * 取消长租订单时调用该接口获取需要显示的内容
     * */
    public static void GetCancelOrderPenaltyInfo(Context context,String orderId,ACXResponseListener listener) {
        // Sends only orderId; the reply parses as CancelRuleInfo.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("orderId", orderId);
        ACXHttpRequest request = new ACXHttpRequest("/order/getCancelOrderPenaltyInfo", 67, params);
        HttpManager.getInstance(context).request(request, new TypeToken<CancelRuleInfo>() {}.getType(), listener);
    }


    /**
     * 获取城市车型价格信息
     * */
    public static void GetCityModelRentInfo(Context context,String cityCode,String modelId,ACXResponseListener listener) {
        // Same path as GetCityModelLongRentInfo but with number 68 and a typed LongRentInfo reply.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("cityCode", cityCode);
        params.addBodyParameter("modelId", modelId);
        ACXHttpRequest request = new ACXHttpRequest("/carLongRent/getCityModelLongRentInfo", 68, params);
        HttpManager.getInstance(context).request(request, new TypeToken<LongRentInfo>() {}.getType(), listener);
    }

    /**
     * 获取用户正在进行的订单
     * */
    public static void GetMyRunningOrders_ByMyTravel(Context context,ACXResponseListener listener) {
        // The reply is a list of OrderEntityByMyTravel, unlike GetMyRunningOrder_V40_ByMyTravel,
        // which reads a single OrderEntity.
        ACXRequestParam params = new ACXRequestParam(context);
        ACXHttpRequest request = new ACXHttpRequest("/order/getMyRunningOrders", 69, params);
        HttpManager.getInstance(context).request(request, new TypeToken<List<OrderEntityByMyTravel>>() {}.getType(), listener);
    }

    /**
     * 申请退保
     * */
    public static void ReFundDepositBund(Context context,String orderId,String refundBondType ,String refundAccount,ACXResponseListener listener) {
        // orderId and refundBondType are always sent; refundAccount is added only when non-empty,
        // and that if has no braces.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("refundBondType", refundBondType);
        if (!TextUtils.isEmpty(refundAccount))
        params.addBodyParameter("refundAccount", refundAccount);
        ACXHttpRequest request = new ACXHttpRequest("/longrentRefund/refundBond", 70, params);
        // The reply parses into DepositResultBean, a type nested in DepositExpenseAccoutActivity.
        HttpManager.getInstance(context).request(request, new TypeToken<DepositExpenseAccoutActivity.DepositResultBean>() {}.getType(), listener);
    }


    /**
     * 身份证人像比对
     * */
    public static void CustomerIdentityPersonVerify(Context context,String identityImg,ACXResponseListener listener) {
        // identityImg is sent under the picUrl key with no type field; the reply is a
        // FaceVertifyBean.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("picUrl", identityImg);
        ACXHttpRequest request = new ACXHttpRequest("/CustomerManager/personVerify2", 73, params);
        HttpManager.getInstance(context).request(request, new TypeToken<FaceVertifyBean>() {}.getType(), listener);
    }


    /**
     * 设置用户手机号
     * */
    public static void SetMobile(Context context,String smsCode , String newMobile,ACXResponseListener listener) {
        // Sends smsCode and newMobile under those exact keys; the reply is a plain String.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("smsCode", smsCode);
        params.addBodyParameter("newMobile", newMobile);
        ACXHttpRequest request = new ACXHttpRequest("/CustomerManager/setMobile", 71, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 验证用户旧号码
     * */
    public static void VerifyMobile(Context context , String mobile ,String code,ACXResponseListener listener) {
        // Keys here are lowercase mobile and code, unlike UserLogin's Mobile and Code.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("code", code);
        ACXHttpRequest request = new ACXHttpRequest("/CustomerManager/verifyMobile", 72, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }
    //设置密码-业务接口
    public static void SetPwdConfirm(Context context , String password  ,ACXResponseListener listener) {
        // Same path and number 64 as setPassword but without UserID or CusToken.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("password", password);
        ACXHttpRequest request = new ACXHttpRequest("CustomerManager/setpwd", 64, params);
        HttpManager.getInstance(context).request(request, new TypeToken<String>() {}.getType(), listener);
    }
    //获取现金返现规则
    public static void GetCashBackOption(Context context, ACXResponseListener listener){
        // No body fields; the reply is a list of CashRuleBean.
        ACXRequestParam params = new ACXRequestParam(context);
        ACXHttpRequest request = new ACXHttpRequest("/activity/cashback/options", 74, params);
        HttpManager.getInstance(context).request(request, new TypeToken<List<CashRuleBean>>() {}.getType(), listener);
    }
    //获取自定义充值选项
    public static void GetCustomCash(Context context , String money, ACXResponseListener listener){
        // money is sent under the charge key as the caller's string; the reply is a single
        // CashRuleBean rather than a list.
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("charge", money);
        ACXHttpRequest request = new ACXHttpRequest("/activity/cashback/custom", 75, params);
        HttpManager.getInstance(context).request(request, new TypeToken<CashRuleBean>() {}.getType(), listener);
    }
    //获取节日特效
    public static void GetHolidayIcons(Context context , ACXResponseListener listener){
        // No body fields; the reply is parsed as HolidayIcon.
        ACXRequestParam params = new ACXRequestParam(context);

        ACXHttpRequest request = new ACXHttpRequest("/Common/getHolidayIcons", 76, params);
        HttpManager.getInstance(context).request(request, new TypeToken<HolidayIcon>() {}.getType(), listener);
    }

    //获取芝麻信用冻结金额
    public static void GetZhimaFreeZeData(Context context , ACXResponseListener listener){
        // No body fields; the reply is parsed as ZhimaFreeEntity.
        ACXRequestParam params = new ACXRequestParam(context);

        ACXHttpRequest request = new ACXHttpRequest("/zhima/freeze", 77, params);
        HttpManager.getInstance(context).request(request, new TypeToken<ZhimaFreeEntity>() {}.getType(), listener);
    }

    //上传当前经纬度
    public static void TraceLocation(Context context , String optType,ACXResponseListener listener){
        // With no location, city, latitude and longitude all become empty strings and the request
        // is still sent, unlike ReturnEVC_V30 and EVCControl_V20, which return before sending.
        String cityNo=AMapUtils.getMapLocation(context) == null ? "" : Common.getCityNo(context);
        String lat = AMapUtils.getMapLocation(context) == null ? "" : AMapUtils.getMapLocation(context).getLatitude() + "";
        String lng = AMapUtils.getMapLocation(context) == null ? "" : AMapUtils.getMapLocation(context).getLongitude() + "";
        ACXRequestParam params = new ACXRequestParam(context);
        params.addBodyParameter("lat", lat);
        params.addBodyParameter("lng", lng);
        params.addBodyParameter("cityCode", cityNo);
        params.addBodyParameter("optType", optType);
        ACXHttpRequest request = new ACXHttpRequest("/buryingPoint/loc", 78, params);
        // The reply is typed as Object, so the listener gets a generic structure rather than a
        // model.
        HttpManager.getInstance(context).request(request, new TypeToken<Object>() {}.getType(), listener);
    }
}
