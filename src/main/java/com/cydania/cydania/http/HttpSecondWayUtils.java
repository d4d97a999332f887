/*
 * Holds one shared OkGoUpdateHttpUtil and sends the driver identity form as a signed POST. The
 * request method gathers the session fields, form values and a timestamp into a map, signs it,
 * posts it, parses the reply with Gson into DriverIdentityData and reports the outcome through
 * SubmitEngine's second-stage listener.
 */
package com.cydania.cydania.http;

import android.content.Context;
import android.text.TextUtils;

import com.cydania.cydania.base.App;
import com.cydania.cydania.http.sign.CommonSignUtils;
import com.cydania.cydania.model.entity.DriverIdentityData;
import com.cydania.cydania.utils.CacheInfo;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.SubmitEngine;
import com.google.gson.Gson;
import com.vector.update_app.HttpManager;

import java.util.HashMap;
import java.util.Map;


public class HttpSecondWayUtils {
    private OkGoUpdateHttpUtil httpUtil;

    private static HttpSecondWayUtils utils = null;

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static HttpSecondWayUtils getInstance(){
        if (utils == null) {
            synchronized (HttpSecondWayUtils.class){
                if (utils == null) {
                    utils = new HttpSecondWayUtils();
                }
            }
        }
        return utils;
    }

    private HttpSecondWayUtils(){
        httpUtil = new OkGoUpdateHttpUtil();
    }

    public void CustomerGetIdentityAuthByUserID(Context context, String name, String driviNum, String archivesNum, String driviType, String firstReceiveTime, String validityTime, String state, String driverImg, String addr,final SubmitEngine.OnSubmitSecondListener onSubmitSecondListener) {
        Map<String, String> map = new HashMap<String, String>();
        // The token is put even when empty, while UserID is put only when it has text and address
        // only when addr has text.
        map.put("CusToken", CacheInfo.getUserToken(context));
        if (!TextUtils.isEmpty(CacheInfo.getUserID(context))) {
            map.put("UserID", CacheInfo.getUserID(context));
        }
        map.put("reqSource", Common.REQSOURCE + "");
        map.put("appType", "0");
        map.put("name", name);
        map.put("driviNum", driviNum);
        map.put("archivesNum", archivesNum);
        map.put("driviType", driviType);
        map.put("firstReceiveTime", firstReceiveTime);
        map.put("validityTime", validityTime);
        map.put("state", state);
        map.put("driverImg", driverImg);
        if (!TextUtils.isEmpty(addr)) {
            map.put("address", addr);
        }
        // The timestamp is added before signing so it is covered by the sign.
        map.put("timestamp", System.currentTimeMillis()+"");
        // The sign is computed over every entry put so far and then added under sign, so it is
        // never part of its own input.
        String sign = CommonSignUtils.generateSign(map, "SIGN_SECRET_PLACEHOLDER");
        map.put("sign", sign);
        String url = Common.url + "CustomerManager/getIdentityAuthByUserID";
        httpUtil.asyncPost(url, map, new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                try {
                    DriverIdentityData data = new Gson().fromJson(result, DriverIdentityData.class);
                    if (data == null) {
                        if (onSubmitSecondListener != null)
                            onSubmitSecondListener.onSystemFail("系统开小差~");
                    } else {
                        // When Common.checkLogin returns true, no listener method is called.
                        // Otherwise errcode 100 reports success and every other code, 300
                        // included, passes the parsed data to onSubmitSecondFail.
                        if (!(Common.checkLogin(App.getApplication(), data.getErrcode(), data.getErrmsg()))) {
                            if ("300".equals(data.getErrcode())) {
                                if (onSubmitSecondListener != null)
                                    onSubmitSecondListener.onSubmitSecondFail(data);
                            } else if ("100".equals(data.getErrcode())) {
                                if (onSubmitSecondListener != null)
                                    onSubmitSecondListener.onSubmitSecondSuccess();
                            } else {
                                if (onSubmitSecondListener != null)
                                    onSubmitSecondListener.onSubmitSecondFail(data);
                            }
                        }
                    }

                } catch (Exception e) {
                    // Any exception, from Gson parsing or from a listener call, ends in
                    // onSystemFail with the same message as a null parse.
                    if (onSubmitSecondListener != null)
                        onSubmitSecondListener.onSystemFail("系统开小差~");
                }
            }

            // Transport errors pass the raw error text straight to onSystemFail.
            @Override
            public void onError(String error) {
                if (onSubmitSecondListener != null)
                    onSubmitSecondListener.onSystemFail(error);
            }
        });
    }
}
