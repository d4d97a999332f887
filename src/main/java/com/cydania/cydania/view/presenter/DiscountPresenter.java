/*
 * Requests two kinds of DiscountCouponBean data over HTTP and reports each outcome to a listener
 * passed in by the caller. Both request methods store that listener in one shared field and hand
 * the same ACXResponseListener to HttpRequestUtils, which tells the replies apart by tag. If
 * requests overlap, every reply goes to whichever listener was set last. Replies with any other
 * tag are ignored.
 */
package com.cydania.cydania.view.presenter;

import android.content.Context;

import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.RowsEntity;
import com.cydania.cydania.model.entity.pay.DiscountCouponBean;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

public class DiscountPresenter {
    private static final String TAG = DiscountPresenter.class.getSimpleName();

    private Context context;
    private OnGetUsefulZheKouListener onGetUsefulZheKouListener;

    /**
     * Every callback returns false. Start, cancel and loading progress are not passed on to the
     * caller.
     */
    private ACXResponseListener acxResponseListener = new ACXResponseListener() {
        @Override
        public boolean onRequestStart(Object tag) {
            return false;
        }

        @Override
        public boolean onRequestSuccess(Object tag, Object result) {
            // equals boxes 46 to Integer, so only an Integer tag of that value matches. The result
            // is then cast unchecked to the list type.
            if (tag.equals(46)){ //是获取折扣列表的返回
                List<DiscountCouponBean> discountCouponBeanList = (List<DiscountCouponBean>)result;
                // With no listener set, the reply is dropped without notice.
                if (onGetUsefulZheKouListener != null){
                    onGetUsefulZheKouListener.onGetZhekouSuccess(discountCouponBeanList);
                }

            } else if (tag.equals(21)){ //获取默认优惠券信息的返回
                RowsEntity<DiscountCouponBean.CouponsBean> couponBeanRowsEntity = (RowsEntity<DiscountCouponBean.CouponsBean>)result;
                if (onGetUsefulZheKouListener != null){
                    onGetUsefulZheKouListener.onGetDefaultCouponDataSuccess(couponBeanRowsEntity);
                }
            }
            return false;
        }

        // Failure and error both end in the same fail callback. Failure forwards msg, while error
        // forwards errorMsg and drops errorCode.
        @Override
        public boolean onRequestFailure(Object tag, HttpException error, String msg) {
            if (tag.equals(46)){
                if (onGetUsefulZheKouListener != null){
                    onGetUsefulZheKouListener.onGetZhekouFail(msg);
                }

            } else if (tag.equals(21)){ //获取默认优惠券信息的返回
                if (onGetUsefulZheKouListener != null){
                    onGetUsefulZheKouListener.onGetDefaultConponDataFail(msg);
                }
            }
            return false;
        }

        @Override
        public boolean onRequestError(Object tag, String errorCode, String errorMsg) {
            if (tag.equals(46)){
                if (onGetUsefulZheKouListener != null) {
                    onGetUsefulZheKouListener.onGetZhekouFail(errorMsg);
                }

            } else if (tag.equals(21)){ //获取默认优惠券信息的返回
                if (onGetUsefulZheKouListener != null){
                    onGetUsefulZheKouListener.onGetDefaultConponDataFail(errorMsg);
                }
            }
            return false;
        }

        @Override
        public boolean onRequestCancelled(Object tag) {
            return false;
        }

        @Override
        public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
            return false;
        }
    };

    public DiscountPresenter(Context context) {
        this.context = context;
    }
    //获取折扣列表
    public void getZhekouListData(Context context, String orderId, OnGetUsefulZheKouListener onGetUsefulZheKouListener){
        this.context = context;
        // The listener is stored before the request starts, so even an immediate reply finds it.
        this.onGetUsefulZheKouListener = onGetUsefulZheKouListener;
        HttpRequestUtils.GetZhekouListData(context, orderId, acxResponseListener);
    }

    //获取默认优惠券列表
    public void getDefaultCouponsListData(Context context, String orderId, int Page, int Rows, OnGetUsefulZheKouListener onGetUsefulZheKouListener){
        this.context = context;
        this.onGetUsefulZheKouListener = onGetUsefulZheKouListener;
        // Page and Rows go to the request unchanged. The reply is delivered as a RowsEntity rather
        // than a plain list.
        HttpRequestUtils.GetDefaultCouponsListData(context, orderId, Page, Rows, acxResponseListener);
    }



    /**
     * Holds a success and a failure callback for each of the two requests; failures carry only a
     * message string.
     */
    public interface OnGetUsefulZheKouListener{
        void onGetZhekouSuccess(List<DiscountCouponBean> discountCouponBeanList);
        void onGetZhekouFail(String errMsg);
        void onGetDefaultCouponDataSuccess(RowsEntity<DiscountCouponBean.CouponsBean> couponBeanList);
        void onGetDefaultConponDataFail(String errMsg);

    }
}
