/*
 * Fetches the activity tags for a point and a car over HTTP and hands the outcome to a
 * ResultCallback. The one request method builds an anonymous ACXResponseListener. On success it
 * casts the raw result to a list of ActivityTagBean. Transport failures and server errors both go
 * to onError as a plain message. The request tag is cast to Integer and passed along each time.
 */
package com.cydania.cydania.business.home.order.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.ActivityTagBean;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

import org.json.JSONException;

public class ActivityDescriptionModel extends BaseModel {

    public ActivityDescriptionModel(Context context) {
        super(context);
    }


    /**
     * The callback may be null; the request is still sent and its result is then dropped.
     */
    public void getActivities(String pointId, String carId, final ResultCallback<List<ActivityTagBean>> callback) {
        HttpRequestUtils.GetActivitiesByPoint(mContext, pointId, carId, new ACXResponseListener() {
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
                if (null != callback) {
                    // An unchecked cast: a result that is not a List throws ClassCastException
                    // here, while wrong element types show up only when the caller reads them.
                    callback.onSuccess((List<ActivityTagBean>) result, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException e, String msg) {
                if (null != callback) {
                    callback.onError(msg, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errcode, String errmsg) {
                if (null != callback) {
                    callback.onError(errmsg, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }
        });
    }
}
