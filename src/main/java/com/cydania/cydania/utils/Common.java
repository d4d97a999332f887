/*
 * Holds app-wide configuration fields and shared helpers for network state, location city code,
 * response parsing and session expiry. It also runs the pre-rental checks. These chain
 * asynchronous UserInfoUtils callbacks in a fixed order: login, then real-name state, then
 * deposit, then seek time for short rentals. Each step starts only after the previous callback
 * passes its check.
 */
package com.cydania.cydania.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.cydania.cydania.BuildConfig;
import com.cydania.cydania.base.App;
import com.cydania.cydania.business.login.view.LoginActivity;
import com.cydania.cydania.business.personCenter.view.AuthenticationFailedActivity;
import com.cydania.cydania.business.personCenter.view.RealNameActivity;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.SeekCarTimeEntity;
import com.cydania.cydania.utils.win_map.AMapUtils;
import com.cydania.cydania.view.dialog.DepositDialog;

import java.util.Locale;

/**
 * 公共配置与方法。url、pingPPKey 由 BuildConfigUtils.initInterFaceAddress() 设置。
 */
public class Common {

    /**
     * Constants must match the uppercase flavor names, because appType is derived from
     * BuildConfig.FLAVOR_app by valueOf.
     */
    public enum APPTYPE {
        JIABEI, TONGLIDA
    }

    //接口根地址，以 "/" 结尾
    public static String url;
    //ping++ 的 appId
    public static String pingPPKey;
    //请求来源，每个请求都会带上
    public static int REQSOURCE = BuildConfig.REQSOURCE;
    //应用类型，与 flavor 同名
    public static APPTYPE appType = APPTYPE.valueOf(BuildConfig.FLAVOR_app.toUpperCase(Locale.ENGLISH));

    public static boolean isMainThread() {
        // True only when the calling thread's looper is the main looper; threads without a looper
        // get null and so return false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static boolean isConnect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean checkAliPayInstalled(Context context) {
        return WorkAvailable.isAvilible(context, "com.eg.android.AlipayGphone");
    }

    /**
     * 当前定位城市编码：高德 adCode 所在城市的编码（前 4 位加 "00"，与网点城市编码一致），没有定位时为空字符串
     */
    public static String getCityNo(Context context) {
        AMapLocation location = AMapUtils.getMapLocation(context);
        if (location == null || TextUtils.isEmpty(location.getAdCode())) {
            return "";
        }
        String adCode = location.getAdCode();
        // Keeps the first four digits and appends "00"; for example, a six-digit code 123456
        // becomes 123400. Codes of four characters or fewer are returned unchanged.
        return adCode.length() > 4 ? adCode.substring(0, 4) + "00" : adCode;
    }

    /**
     * 返回报文中 data 的文本（对象、数组为 JSON 文本）
     */
    public static String getStringData(String result) {
        // Throws if result is not a JSON object, and returns null when there is no data field.
        return JSON.parseObject(result).getString("data");
    }

    public static void closeProgress(CustomProgressDialog progress) {
        // Dismiss can throw if the dialog's window is already gone, so the exception is caught and
        // only logged.
        try {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录失效（账号在别处登录）时清除本地登录信息、提示并打开登录页，返回 true；其它错误返回 false
     */
    public static boolean checkLogin(Context context, String errcode, String errmsg) {
        // Only the duplicate-login error code is handled; every other code returns false and
        // leaves the session intact.
        if (!ACXResponseListener.ERROR_CODE_DUPLICATE_LOGIN.equals(errcode)) {
            return false;
        }
        // Local credentials are cleared before the logout event is posted, so subscribers reacting
        // to it already see the logged-out state.
        logOff(context);
        EventBusUtil.sendEvent(AppConfigUtils.APP_LOGIN_OUT);
        if (!TextUtils.isEmpty(errmsg)) {
            // Uses the application context so the toast does not depend on the caller's activity
            // still being alive.
            Toast.makeText(context.getApplicationContext(), errmsg, Toast.LENGTH_LONG).show();
        }
        // Avoids stacking a second login page when the login page is already in front.
        if (!(App.currentActivity() instanceof LoginActivity)) {
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK is required because context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }

    /**
     * 退出登录：清空用户信息缓存，只保留登录手机号
     */
    public static void logOff(Context context) {
        SharedPreferences sp = SharedPreferencesManager.getUserInfoPreferences(context);
        String phone = sp.getString(Constant.PREFERENCE_KEY_USER_PHONE, "");
        // Clear and the phone put run in one editor commit, so the phone number survives while
        // everything else is removed; apply writes to disk asynchronously.
        sp.edit().clear().putString(Constant.PREFERENCE_KEY_USER_PHONE, phone).apply();
        CacheInfo.setInitUserInfo();
    }

    /**
     * ListView 嵌在 ScrollView 中时，按所有子项高度设置其高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) measures with UNSPECIFIED specs, so each item reports its natural
            // height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of items; for example, 3 items of 100 px with a 2 px
        // divider give 300 + 2 × 2 = 304 px.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /**
     * 分时租车前检查：登录 → 实名认证 → 押金 → 寻车时间，全部通过后回调 listener
     */
    public static void isSureUseCar(final Activity activity, final View parentView, final String evcModelName,
                                    final UserInfoUtils.RequestAuthStateSuccessListener listener) {
        // A new UserInfoUtils per check, so its listener belongs to this call only.
        final UserInfoUtils userInfoUtils = new UserInfoUtils(activity);
        // A user who is not logged in is sent to the login page, and no request is made.
        if (!userInfoUtils.isSharedLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        userInfoUtils.setRequestAuthStateListener(new UserInfoUtils.RequestAuthStateListener() {
            @Override
            public void OnSubmitFailed(String msg) {
                new DialogUtil().showToastNormal(activity, msg);
            }

            @Override
            public void getAuthState(String state) {
                // A failed auth check stops the chain here, after checkAuthState has already
                // routed the user.
                if (checkAuthState(activity, state)) {
                    userInfoUtils.showProgerssDialog("");
                    userInfoUtils.getMyDeposit(evcModelName);
                }
            }

            @Override
            public void getDepositAmount(DepositAmountEntity result) {
                // Seek time is fetched only when the deposit check passes.
                if (checkDeposit(activity, parentView, evcModelName, result)) {
                    userInfoUtils.showProgerssDialog("");
                    userInfoUtils.getSeekTime();
                }
            }

            @Override
            public void getSeekTime(SeekCarTimeEntity result) {
                // The final step forwards the seek-time result to the caller.
                listener.getSeekTime(result);
            }
        });
        // The chain starts with the identity-auth request; the later steps are triggered from the
        // callbacks above.
        userInfoUtils.showProgerssDialog("");
        userInfoUtils.getIdentityAuth();
    }

    /**
     * 长租前检查：登录 → 实名认证 → 押金，全部通过后回调 callback
     */
    public static void isSureUseLongRentCar(final Activity activity, final View parentView, final String modelName,
                                            final UserInfoUtils.UserLongRentCarPermissonSuccessCallbck callback) {
        // Same chain as isSureUseCar, but with the long-rent callback interface, and it ends after
        // the deposit step.
        final UserInfoUtils userInfoUtils = new UserInfoUtils(activity);
        if (!userInfoUtils.isSharedLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        userInfoUtils.setUserLongRentCarPermissonCallbck(new UserInfoUtils.UserLongRentCarPermissonCallbck() {
            @Override
            public void OnLongRentSubmitFailed(String msg) {
                new DialogUtil().showToastNormal(activity, msg);
            }

            @Override
            public void getLongRentAuthState(String state) {
                if (checkAuthState(activity, state)) {
                    userInfoUtils.showProgerssDialog("");
                    userInfoUtils.getMyDeposit(modelName);
                }
            }

            @Override
            public void getLongRentDepositAmount(DepositAmountEntity result) {
                if (checkDeposit(activity, parentView, modelName, result)) {
                    // After the deposit passes, control goes to
                    // userInfoUtils.onUserPermissionSuccess instead of a seek-time request.
                    userInfoUtils.onUserPermissionSuccess();
                }
            }

            @Override
            public void getLongRentSeekTime(SeekCarTimeEntity result) {
                // The caller is notified from this callback, not from the deposit step.
                callback.longRentCarPermissonSuccess();
            }
        });
        userInfoUtils.showProgerssDialog("");
        userInfoUtils.getIdentityAuth();
    }

    /**
     * 已认证返回 true；未认证去实名认证，认证失败去失败页，审核中提示
     */
    private static boolean checkAuthState(Activity activity, String state) {
        // Any state other than verified returns false after sending the user somewhere or showing
        // a message.
        if (UserInfoUtils.AUTH_TYPE_VERIFIED.equals(state)) {
            return true;
        }
        if (UserInfoUtils.AUTH_TYPE_REVIEWING.equals(state)) {
            new DialogUtil().showToastNormal(activity, "实名认证审核中，请耐心等待");
        } else if (UserInfoUtils.AUTH_TYPE_FAIL.equals(state)) {
            Intent intent = new Intent(activity, AuthenticationFailedActivity.class);
            // The failed state is passed under the key "AuthState" so the failure page can read
            // it.
            intent.putExtras(BundleUtils.getBundle("AuthState", state));
            activity.startActivity(intent);
        } else {
            // Every unrecognized state, null included, is treated as not yet submitted and opens
            // the real-name page.
            activity.startActivity(new Intent(activity, RealNameActivity.class));
        }
        return false;
    }

    /**
     * 押金已免（芝麻信用）或无需补缴时返回 true，否则弹出缴纳押金提示
     */
    private static boolean checkDeposit(Activity activity, View parentView, String modelName, DepositAmountEntity result) {
        // Zhima state "1" passes without parsing the amount; otherwise addForegift must be numeric
        // text, because parseDouble throws on null or non-numbers. For example, "0.00" passes,
        // while "500" builds a DepositDialog with 500 and returns false.
        if ("1".equals(result.getZhimaFreeState()) || Double.parseDouble(result.getAddForegift()) <= 0) {
            return true;
        }
        new DepositDialog(activity, parentView, modelName, result.getAddForegift());
        return false;
    }
}
