/*
 * Wraps three server requests (long-rent info for a city and car model, a long-rent price
 * estimate, and the wallet account) in the ResultCallback style that the presenters use. Each
 * method passes the request to HttpRequestUtils with an anonymous ACXResponseListener and turns
 * its events into callback calls. On success the result is cast to the method's entity type.
 * Errors and failures both go to onError with only the description. Start, progress and
 * cancellation events are ignored, so a cancelled request reaches the callback through neither
 * path.
 */
package com.cydania.cydania.business.home.order.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.EstimateLongrentEntity;
import com.cydania.cydania.model.entity.calendar.LongRentInfo;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class RetryRentCalendarPriceModel extends BaseModel {
    public RetryRentCalendarPriceModel(Context context) {
        super(context);
    }
    /**
     * Fetches long-rent info for one city and car model. The callback may be null; in that case
     * the response is dropped without any other effect.
     */
    public void getCityModelLongRentInfo(String cityid,String modelid, final ResultCallback<LongRentInfo> callback){
        HttpRequestUtils.GetCityModelRentInfo(mContext, cityid, modelid, new ACXResponseListener() {
            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                // The result is cast to LongRentInfo and the tag to Integer. The request layer
                // must deliver those types, or the cast throws ClassCastException inside the
                // listener.
                if (callback != null)
                    callback.onSuccess((LongRentInfo) result,(Integer) tag);
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errorCode, String errorDescription) {
                // Server-reported errors and transport failures reach the caller the same way. The
                // error code here and the HttpException in onRequestFailure are not passed on.
                if (callback != null)
                    callback.onError(errorDescription,(Integer) tag);
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException e, String errorDescription) {
                if (callback != null)
                    callback.onError(errorDescription,(Integer) tag);
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }
        });
    }

    /**
     * Asks the server to price a long rent from startTime to endTime for the given city, model,
     * pick-up point and ActivityNo. All strings go to HttpRequestUtils unchanged, so their formats
     * are whatever that call expects.
     */
    public void estimateLongrent(String cityNo, String carModelId, String startTime,
                                 String endTime,String pickUpId,String ActivityNo,final ResultCallback<EstimateLongrentEntity> callback){
        HttpRequestUtils.estimateLongrent(mContext, cityNo, carModelId, startTime, endTime, pickUpId,ActivityNo, new ACXResponseListener() {
            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                // Uses the same mapping as the request above: the result is cast to
                // EstimateLongrentEntity and the tag to Integer.
                if (callback != null)
                    callback.onSuccess((EstimateLongrentEntity) result,(Integer) tag);
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errorCode, String errorDescription) {
                if (callback != null)
                    callback.onError(errorDescription,(Integer) tag);
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException e, String errorDescription) {
                if (callback != null)
                    callback.onError(errorDescription,(Integer) tag);
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }
        });
    }
    /**
     * Reads the wallet account. Unlike the other two requests, it takes no request arguments and
     * passes null as the last argument of GetMyAccount.
     */
    public void getMyWalletAccount(final ResultCallback<DepositAmountEntity> callback){
        HttpRequestUtils.GetMyAccount(mContext, new ACXResponseListener() {
            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if (callback != null)
                    callback.onSuccess((DepositAmountEntity) result,(Integer) tag);
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String erroeCode, String errorDescription) {
                // Both onRequestError and onRequestFailure forward only errorDescription, so a
                // caller cannot tell a rejected request from a failed connection.
                if (callback != null)
                    callback.onError(errorDescription,(Integer) tag);
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException e, String errorDescription) {
                if (callback != null)
                    callback.onError(errorDescription,(Integer) tag);
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }
        },null);
    }

}
