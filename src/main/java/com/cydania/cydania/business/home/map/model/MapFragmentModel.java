/*
 * Network layer for the main map screen. Most methods pass their arguments and mContext to one
 * HttpRequestUtils request and turn the listener's success, error and failure events into
 * ResultCallback.onSuccess or onError, casting the result to the callback's type and the
 * identification to Integer. The city list alone is parsed here from a JSON array string.
 * checkVersionCodeIsUpdate works differently: it builds a signed parameter map from cached user
 * data and starts an UpdateAppManager check, so mContext must be an Activity for that call. Calls
 * share nothing but mContext and the logging TAG.
 */
package com.cydania.cydania.business.home.map.model;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.OkGoUpdateHttpUtil;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.http.sign.CommonSignUtils;
import com.cydania.cydania.model.entity.RecommendRentalLocation;
import com.cydania.cydania.model.entity.RentalLocationCityEntity;
import com.cydania.cydania.model.entity.RentalLocationEntity_V20;
import com.cydania.cydania.model.entity.RentalLocationListEntity;
import com.cydania.cydania.model.entity.SearchEntity;
import com.cydania.cydania.utils.CacheInfo;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.utils.win_map.AMapUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Several request wrappers here behave exactly like those in LongMapFragmentModel. A change made
 * to one copy does not reach the other.
 */
public class MapFragmentModel extends BaseModel {
    /**
     * Log tag for the thread checks in getRentalLocations.
     */
    private static final String TAG = MapFragmentModel.class.getSimpleName();

    public MapFragmentModel(Context mContext) {
        super(mContext);
    }

    /**
     * Fetches the recommended rental location near the device in cityCode. Unlike the long-rental
     * variant, no isLongrent flag is sent.
     */
    public void getRecommendRetalLocation(String cityCode, final ResultCallback<RecommendRentalLocation> callback) {
        // Both coordinates are read from AMapUtils.getMapLocation and turned into strings by
        // concatenation, latitude first. For example, a longitude of 121.47 is sent as "121.47".
        HttpRequestUtils.getNearRentalLocation(mContext, cityCode, AMapUtils.getMapLocation(mContext).getLatitude() + "",
                AMapUtils.getMapLocation(mContext).getLongitude() + "", new ACXResponseListener() {
                    @Override
                    public boolean onRequestStart(Object identification) {
                        return false;
                    }

                    @Override
                    public boolean onRequestCancelled(Object identification) {
                        return false;
                    }

                    @Override
                    public boolean onRequestLoading(Object identification, long total, long current, boolean isUploading) {
                        return false;
                    }

                    @Override
                    public boolean onRequestError(Object identification, String result, String errorMsg) {
                        if (callback != null) {
                            callback.onError(errorMsg, (Integer) identification);
                        }
                        return false;
                    }

                    @Override
                    public boolean onRequestSuccess(Object identification, Object result) throws JSONException {
                        if (callback != null) {
                            callback.onSuccess((RecommendRentalLocation) result, (Integer) identification);
                        }
                        return false;
                    }

                    @Override
                    public boolean onRequestFailure(Object identification, HttpException error, String errorMsg) {
                        if (callback != null) {
                            callback.onError(errorMsg, (Integer) identification);
                        }
                        return false;
                    }
                });
    }

    /**
     * Loads the details of one location ID through GetEVCInfoByRLID_V20. The result is delivered
     * as a single RentalLocationEntity_V20, not a list.
     */
    public void getRentalLocationList(String locationID, final ResultCallback<RentalLocationEntity_V20> callback) {
        HttpRequestUtils.GetEVCInfoByRLID_V20(mContext, locationID, new ACXResponseListener() {
            @Override
            public boolean onRequestStart(Object identification) {
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object identification) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object identification, long total, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestError(Object identification, String result, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorMsg, (Integer) identification);
                }
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object identification, Object result) throws JSONException {
                if (callback != null) {
                    callback.onSuccess((RentalLocationEntity_V20) result, (Integer) identification);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object identification, HttpException error, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorMsg, (Integer) identification);
                }
                return false;
            }
        });
    }

    public void getRentalLocations(String CityCode, String IsLongrent, final ResultCallback<List<RentalLocationListEntity>> callback) {
        // Logs whether the request is started on the main thread. The success handler logs the
        // same check, so the pair shows which thread each side runs on.
        LogTools.logd(TAG,"getRentalLocations是否是主线程:"+Common.isMainThread());
        HttpRequestUtils.GetRentalLocations(mContext, CityCode, IsLongrent, new ACXResponseListener() {
            @Override
            public boolean onRequestStart(Object identification) {
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object identification) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object identification, long total, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestError(Object identification, String result, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorMsg, (Integer) identification);
                }
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object identification, Object result) throws JSONException {
                // This runs just before callback.onSuccess, so it also reports the thread the
                // caller's success code runs on.
                LogTools.logd(TAG,"getRentalLocations结果是否是主线程:"+Common.isMainThread());
                if (callback != null) {
                    callback.onSuccess((List<RentalLocationListEntity>) result, (Integer) identification);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object identification, HttpException error, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorMsg, (Integer) identification);
                }
                return false;
            }
        });
    }

    /**
     * 获取全国所有城市
     *
     * @param callback
     */
    public void getAllSupportCity(final ResultCallback<List<RentalLocationCityEntity>> callback) {
        // The empty second argument matches the long-rental model's call. The success result is
        // JSON text that is parsed below.
        HttpRequestUtils.getRentalLocationCity(mContext, "", new ACXResponseListener() {
            @Override
            public boolean onRequestStart(Object identification) {
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object identification) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object identification, long total, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestError(Object identification, String result, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorMsg, (Integer) identification);
                }
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object identification, Object result) throws JSONException {
                // Gson maps each element's string form into a RentalLocationCityEntity, keeping
                // array order. A two-element array gives two entities, and an empty array gives an
                // empty list that is still delivered.
                List<RentalLocationCityEntity> rentalCity = new ArrayList<>();
                // Malformed text makes parseArray throw before the callback runs.
                JSONArray jsonArray = JSONArray.parseArray((String) result);
                for (int i = 0; i < jsonArray.size(); i++) {
                    Gson gson = new Gson();
                    rentalCity.add(gson.fromJson(jsonArray.getString(i), RentalLocationCityEntity.class));
                }
                if (callback != null) {
                    callback.onSuccess(rentalCity, (Integer) identification);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object identification, HttpException error, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorMsg, (Integer) identification);
                }
                return false;
            }
        });
    }

    /**
     * 备换还车网点
     *
     * @param rlid
     * @param orderID
     * @param callback
     */
    public void setReturnRentalLocation(String rlid, String orderID, final ResultCallback<String> callback) {
        // Sets the return location rlid for orderID. The success result is handed on as a String.
        HttpRequestUtils.setReturnRentalLocation(mContext, rlid, orderID, new ACXResponseListener() {
            @Override
            public boolean onRequestStart(Object identification) {
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object identification) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object identification, long total, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestError(Object identification, String result, String errorMsg) {

                if (callback != null) {
                    callback.onError(errorMsg, (Integer) identification);
                }
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object identification, Object result) throws JSONException {

                if (callback != null) {
                    callback.onSuccess((String) result, (Integer) identification);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object identification, HttpException error, String errorMsg) {
                if (callback != null) {
                    // On failure the caller sees this fixed text rather than errorMsg, unlike the
                    // error branch, which forwards the message it was given.
                    callback.onError("选择网点失败", (Integer) identification);
                }
                return false;
            }
        });
    }
    /**
     * Searches return locations with keyWord near location rlID. Longitude precedes latitude in
     * both this signature and the forwarded call, so argument order must be kept when calling.
     */
    public void getReturnLocations(String keyWord, String rlID, String userLongitude, String userLatitude, String cityCode, String IsCharge, String isLongrent, final ResultCallback<List<SearchEntity>> callback) {
        HttpRequestUtils.GetRentLocationByRLID_V20(mContext, keyWord, rlID, userLongitude, userLatitude, cityCode, IsCharge, isLongrent, new ACXResponseListener() {
            @Override
            public boolean onRequestStart(Object identification) {
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object identification) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object identification, long total, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestError(Object identification, String result, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorMsg, (Integer) identification);
                }
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object identification, Object result) throws JSONException {
                if (callback != null) {
                    // The unchecked cast means a list with the wrong element type would only fail
                    // when the caller reads from it.
                    callback.onSuccess((List<SearchEntity>) result, (Integer) identification);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object identification, HttpException error, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorMsg, (Integer) identification);
                }
                return false;
            }
        });
    }



    /**
     * Runs an app-update check against checkUrl with signed parameters, saving any download under
     * the external storage root. UpdateAppManager reports the outcome to updateCallback.
     */
    public void checkVersionCodeIsUpdate(String checkUrl, UpdateCallback updateCallback) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        Map<String, String> params = new HashMap<>();
        // CusToken is always put. UserID is added only when the cached ID is non-empty, so a
        // request without a stored user ID carries no UserID key at all.
        params.put("CusToken", CacheInfo.getUserToken(mContext));
        if (!TextUtils.isEmpty(CacheInfo.getUserID(mContext))) {
            params.put("UserID", CacheInfo.getUserID(mContext));
        }
        // The request source is turned into a string by concatenation, and appType is always "0".
        params.put("reqSource", Common.REQSOURCE + "");
        params.put("appType", "0");
        // The millisecond timestamp is part of the signed map, so the sign differs on every call.
        params.put("timestamp", System.currentTimeMillis() + "");

        // 签名参数处理
        String signStr = CommonSignUtils.generateSign(params, "YOUR_SIGN_KEY");
        // The sign is computed over the map before it is added, so it covers every parameter put
        // above but not itself. A parameter added after this point would be sent unsigned.
        params.put("sign", signStr);

        // Casting mContext to Activity throws ClassCastException if this model was built with a
        // non-Activity Context. With setPost(false) the check is not sent as a POST, and the
        // update files go to the path computed above.
        new UpdateAppManager.Builder()
                //当前Activity
                .setActivity((Activity) mContext)
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl(checkUrl)
                .setPost(false)
                .setParams(params)
                //保存文件的路径
                .setTargetPath(path)
                .build().checkNewApp(updateCallback);
    }
}
