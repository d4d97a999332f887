/*
 * Wraps the network requests behind a long-rental map screen. Each public method hands its
 * arguments and mContext (held by BaseModel) to one HttpRequestUtils request, then turns the
 * listener's events into calls on a ResultCallback. On success the delivered result object is cast
 * to the callback's type. The one exception is the city list, which arrives as a JSON array string
 * and is parsed here. Errors and failures both go to onError, with the identification cast to
 * Integer as the request code, while the start, cancel and loading hooks do nothing. The methods
 * share no state beyond mContext, can be called in any order, and a null callback simply drops the
 * outcome.
 */
package com.cydania.cydania.business.home.map.model;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.LongRentCarBean;
import com.cydania.cydania.model.entity.RecommendRentalLocation;
import com.cydania.cydania.model.entity.RentalLocationCityEntity;
import com.cydania.cydania.model.entity.RentalLocationListEntity;
import com.cydania.cydania.model.entity.SearchEntity;
import com.cydania.cydania.utils.win_map.AMapUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Apart from the Context given to BaseModel the class keeps no fields, and every call builds its
 * own anonymous listener, so overlapping requests never share a callback instance.
 */
public class LongMapFragmentModel extends BaseModel {

    public LongMapFragmentModel(Context mContext) {
        super(mContext);
    }



    /**
     * Fetches the rental locations of CityCode, passing IsLongrent through as a string flag. The
     * result is forwarded untouched as a List<RentalLocationListEntity>, so HttpRequestUtils must
     * already deliver it in that shape for this request.
     */
    public void getRentalLocations(String CityCode, String IsLongrent, final ResultCallback<List<RentalLocationListEntity>> callback) {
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
                // onRequestError and onRequestFailure both end in callback.onError, so a caller
                // cannot tell an error the server reported from a transport failure. Only the
                // message and the Integer identification reach it.
                if (callback != null) {
                    callback.onError(errorMsg, (Integer) identification);
                }
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object identification, Object result) throws JSONException {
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
        // Passes an empty string as the second argument. Unlike the other requests in this class,
        // the success result here is raw JSON text, not a ready entity.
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
                // Each array element is turned back into a string by fastjson's getString and then
                // mapped by Gson into a RentalLocationCityEntity, keeping the server's order. For
                // example, a three-element array yields a three-item list, and an empty array
                // still reaches onSuccess as an empty list.
                List<RentalLocationCityEntity> rentalCity = new ArrayList<>();
                // If the text is malformed, parseArray throws out of onRequestSuccess before the
                // callback is reached.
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
     * Fetches the long-rent cars for a city and point ID. The success result is passed on as a
     * single LongRentCarBean rather than a list.
     */
    public void getLongRentCarList(String CityCode, String pointId, final ResultCallback<LongRentCarBean> callback) {

        HttpRequestUtils.getLongRentCarList(mContext, CityCode, pointId, new ACXResponseListener() {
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
                    callback.onSuccess((LongRentCarBean) result, (Integer) identification);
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
     * Asks for the recommended long-rental location near the user in cityCode. The coordinates
     * come from the current map location, not from the caller.
     */
    public void getRecommendLongRentalLocation(String cityCode, String isLongrent, final ResultCallback<RecommendRentalLocation> callback) {
        // getMapLocation is read twice, once for the latitude and once for the longitude, and each
        // double becomes a string by concatenation (31.23 is sent as "31.23"). Latitude goes
        // before longitude in this argument order.
        HttpRequestUtils.getNearLongRentalLocation(mContext, cityCode, AMapUtils.getMapLocation(mContext).getLatitude() + "",
                AMapUtils.getMapLocation(mContext).getLongitude() + "", isLongrent, new ACXResponseListener() {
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
     * 备换还车网点
     *
     * @param rlid
     * @param orderID
     * @param callback
     */
    public void setReturnRentalLocation(String rlid, String orderID, final ResultCallback<String> callback) {
        // Sets the return location rlid for order orderID. On success the callback gets the result
        // as a String.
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
                    // A transport failure reports this fixed message instead of errorMsg, whereas
                    // onRequestError above still forwards the message it receives.
                    callback.onError("选择网点失败", (Integer) identification);
                }
                return false;
            }
        });
    }
    /**
     * 获取我的账户余额
     *
     * @param callback
     */
    public void getMyWalletAccount(final ResultCallback<DepositAmountEntity> callback) {
        // GetMyAccount takes the listener followed by an extra null argument. The account data
        // reaches the callback cast to DepositAmountEntity.
        HttpRequestUtils.GetMyAccount(mContext, new ACXResponseListener() {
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
                    callback.onSuccess((DepositAmountEntity) result, (Integer) identification);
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
        }, null);
    }

    /**
     * Searches return locations for keyWord around rental location rlID, forwarding every argument
     * as a string in the same order to GetRentLocationByRLID_V20. Longitude comes before latitude
     * here, the reverse of getRecommendLongRentalLocation, so callers must keep the two apart.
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
                    // The result is handed on as a List<SearchEntity>. Because the generic cast is
                    // unchecked, a list of another element type would only fail once the caller
                    // reads an element.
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
}
