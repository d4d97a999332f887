/*
 * Sends a deposit refund request for one order through HttpRequestUtils and passes the outcome to
 * a ResultCallback typed on the activity's DepositResultBean. An anonymous ACXResponseListener is
 * the only bridge between the two. On success it casts the raw result, and both failure events
 * report a message string. Progress, start and cancel events are ignored. The model keeps no state
 * of its own beyond the Context it inherits from BaseModel.
 */
package com.cydania.cydania.business.mySchedule.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.business.mySchedule.view.DepositExpenseAccoutActivity;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class DepositExpenseAccoutModel extends BaseModel{
    public DepositExpenseAccoutModel(Context mContext) {
        super(mContext);
    }
    /**
     * The four arguments go to ReFundDepositBund as given and in the same order. The callback may
     * be null: the request still runs, but nothing receives its result.
     */
    public void refundDepositBound(String OrderID, String PosType, String Account, final ResultCallback<DepositExpenseAccoutActivity.DepositResultBean> callback) {
        HttpRequestUtils.ReFundDepositBund(mContext,OrderID,PosType,Account,new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if (callback != null){
                    // The tag is cast to Integer for the callback, so a tag of any other type
                    // throws ClassCastException inside the listener.
                    callback.onSuccess((DepositExpenseAccoutActivity.DepositResultBean) result,(Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException paramHttpException, String strMsg) {
                if (callback != null){
                    callback.onError(strMsg,(Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errcode, String errmsg) {
                if (callback != null){
                    callback.onError(errmsg,(Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long count, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }
        });
    }
}
