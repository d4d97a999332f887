/*
 * Wraps the holiday-icon HTTP request for the splash screen. getHolidayIcons gives
 * HttpRequestUtils a listener that forwards a success, and either kind of failure, to the caller's
 * ResultCallback.
 */
package com.cydania.cydania.business.splash.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.HolidayIcon;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class StartBootModel extends BaseModel {

	public StartBootModel(Context context) {
		super(context);
	}

	public void getHolidayIcons(final ResultCallback<HolidayIcon> callback) {
		HttpRequestUtils.GetHolidayIcons(mContext, new ACXResponseListener() {
			@Override
			public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
				if (callback != null) {
					// The result is cast to HolidayIcon and the tag to Integer, so any other
					// runtime type throws ClassCastException inside the listener.
					callback.onSuccess((HolidayIcon)result, (Integer) tag);
				}
				return false;
			}

			@Override
			public boolean onRequestFailure(Object tag, HttpException e, String s) {
				if (callback != null) {
					callback.onError(s, (Integer) tag);
				}
				return false;
			}

			@Override
			public boolean onRequestError(Object tag, String errcode, String errmsg) {
				if (callback != null) {
					callback.onError(errmsg, (Integer) tag);
				}
				return false;
			}

			// Cancellation, progress and start are ignored, so a cancelled request reaches neither
			// onSuccess nor onError.
			@Override
			public boolean onRequestCancelled(Object tag) {
				return false;
			}

			@Override
			public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
				return false;
			}

			@Override
			public boolean onRequestStart(Object tag) {
				return false;
			}
		});
	}

}
