/*
 * Requests the bills for one order and reports the outcome to the callback given at construction.
 * queryOrderBills passes orderId and payInfo to HttpRequestUtils.GETEVCOrderBills_V305 with the
 * shared acxResponseListener. A success with identifier 41 is cast to OrderDetailEntity and
 * forwarded, while failures and errors show a toast and then report an error for identifier 41.
 */
package com.cydania.cydania.view.presenter;

import android.content.Context;

import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.cydania.cydania.utils.DialogUtil;
import com.lidroid.xutils.exception.HttpException;

public class OrderDetailPresenter extends MvpBasePresenter {

    public OrderDetailPresenter(Context context, OnOrderRequestCallback callback) {
        mContext = context;
        this.callback = callback;
    }

    private Context mContext;
    private OnOrderRequestCallback callback;

    public interface OnOrderRequestCallback {
        void onOrderRequestSuccess(OrderDetailEntity orderDetailEntity);

        void onOrderRequestError();
    }

    /**
     * The context argument is used only for the request; toasts in the listener use mContext from
     * the constructor.
     */
    public void queryOrderBills(Context context, String orderId, String payInfo) {
        HttpRequestUtils.GETEVCOrderBills_V305(context, orderId, payInfo, acxResponseListener);
    }

    /**
     * 请求接口回调
     */
    private ACXResponseListener acxResponseListener = new ACXResponseListener() {
        @Override
        public boolean onRequestStart(Object identifier) {
            return false;
        }

        @Override
        public boolean onRequestSuccess(Object identifier, Object t) {
            // A success with any other identifier is dropped without a callback, and every handler
            // returns false.
            if (identifier.equals(41)) {
                if (callback != null) {
                    callback.onOrderRequestSuccess((OrderDetailEntity) t);
                }
            }
            return false;
        }

        @Override
        public boolean onRequestFailure(Object identifier, HttpException e, String msg) {
            // The toast comes before the identifier check, so it appears for a failure on any
            // identifier routed to this listener, while the error callback fires only for 41.
            new DialogUtil().showToastNormal(mContext, mContext.getString(R.string.please_checknet));
            if (identifier.equals(41)) {
                if (callback != null) {
                    callback.onOrderRequestError();
                }
            }
            return false;
        }

        @Override
        public boolean onRequestError(Object identifier, String errCode, String errMsg) {
            // Shows the server's errMsg rather than the fixed network message used for transport
            // failures, again before the identifier filter.
            new DialogUtil().showToastNormal(mContext, errMsg);
            if (identifier.equals(41)) {
                if (callback != null) {
                    callback.onOrderRequestError();
                }
            }
            return false;
        }

        @Override
        public boolean onRequestLoading(Object identifier, long total, long current, boolean isUploading) {
            return false;
        }

        @Override
        public boolean onRequestCancelled(Object identifier) {
            return false;
        }
    };
}
