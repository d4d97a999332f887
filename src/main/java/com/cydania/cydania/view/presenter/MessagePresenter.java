/*
 * Fetches a page of promotion data and hands the result to a caller-supplied callback.
 * getPromotionData stores the callback in a field, then passes pageNum, pageSize and type to
 * HttpRequestUtils.GetPromotionList together with the shared acxResponseListener. The listener
 * reacts only to events whose identifier equals 37. On success it forwards the result as a
 * PromotionBean; on failure or error it shows a toast and reports an error. Because the callback
 * lives in a single field, a second call made before the first reply arrives replaces the callback
 * that both replies will reach.
 */
package com.cydania.cydania.view.presenter;

import android.content.Context;

import com.cydania.cydania.R;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.PromotionBean;
import com.cydania.cydania.utils.DialogUtil;
import com.lidroid.xutils.exception.HttpException;

public class MessagePresenter {
    private Context context;

    public MessagePresenter(Context context) {
        this.context = context;
    }

    /**
     * The context argument is used only for the request; toasts in the listener use the context
     * given to the constructor.
     */
    public void getPromotionData(final Context context, int pageNum, int pageSize, int type, OnPromotionQueryCallBack callBack) {
        this.callBack = callBack;
        HttpRequestUtils.GetPromotionList(context, pageNum, pageSize, type, acxResponseListener);
    }

    private OnPromotionQueryCallBack callBack;

    public interface OnPromotionQueryCallBack {

        void onPromotionQuerySuccess(PromotionBean promotionBean);

        void onPromotionQueryError();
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
            // equals(37) compares against a boxed Integer, so only an Integer identifier of 37
            // matches; any other identifier is ignored, and false is returned either way.
            if (identifier.equals(37)) {
                PromotionBean promotionBean = (PromotionBean) t;
                if (callBack != null) {
                    callBack.onPromotionQuerySuccess(promotionBean);
                }
            }
            return false;
        }

        @Override
        public boolean onRequestFailure(Object identifier, HttpException e, String msg) {
            if (identifier.equals(37)) {
                // Transport failures show a fixed network-check message, while onRequestError
                // shows the server's errMsg; both then report the same error callback.
                new DialogUtil().showToastNormal(context, context.getString(R.string.please_checknet));
                if (callBack != null) {
                    callBack.onPromotionQueryError();
                }
            }
            return false;
        }

        @Override
        public boolean onRequestError(Object identifier, String errCode, String errMsg) {
            if (identifier.equals(37)) {
                new DialogUtil().showToastNormal(context, errMsg);
                if (callBack != null) {
                    callBack.onPromotionQueryError();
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
