/*
 * Presents the order screen. Requests for discount, coupon and account data go through
 * HttpRequestUtils with this object as listener, and the running order is read through OrderAbs
 * with this object as the cache callback. onRequestSuccess tells replies apart by tag, and its
 * success, failure and error paths each hide the loading indicator. onDestroyView drops the view
 * reference, after which the failure, error and cache callbacks skip the view.
 */
package com.cydania.cydania.view.presenter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.cydania.cydania.R;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.OrderEntity;
import com.cydania.cydania.model.entity.YouhuiJuanBean;
import com.cydania.cydania.model.order.OrderAbs;
import com.cydania.cydania.model.order.OrderController;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.view.contract.MyOrderContract;
import com.lidroid.xutils.exception.HttpException;

public class MyOrderPresenter implements MyOrderContract.myOrderPrexenter, ACXResponseListener, OrderController.GetRunningOrderCacheListener {

    private MyOrderContract.myOrderView myOrderView;
    private Context context;
    public MyOrderPresenter(MyOrderContract.myOrderView myOrderView, Context context) {
        this.myOrderView = myOrderView;
        this.context = context;
    }
    @Override
    public void onDestroyView() {
        if (myOrderView != null) {
            myOrderView = null;
        }
    }

    @Override
    public void myOrderGetZheKouData(Context context, String OrderId) {
        HttpRequestUtils.GetBestzheKouForPreference(context, OrderId, this);
    }

    @Override
    public void myOrderGetYouHuiData(Context context, String OrderId) {
        HttpRequestUtils.GetBestCouponForPreference(context, OrderId, this);
    }

    @Override
    public void myOrderGetMyAccountData(Context context) {
        HttpRequestUtils.GetMyAccount(context, this,null);
    }

    @Override
    public void balancePaymentMethod(int chousePayMethod, ImageView ivYuer, ImageView ivWeixin, ImageView ivZhifubao) {
        // A value of 1 marks ivYuer as chosen and 2 marks ivWeixin. Any other value, such as 0 or
        // 3, marks ivZhifubao. The other two always get the unchosen image.
        if (chousePayMethod==1){
            ivYuer.setBackgroundResource(R.mipmap.chouse);
            ivWeixin.setBackgroundResource(R.mipmap.no_chouse);
            ivZhifubao.setBackgroundResource(R.mipmap.no_chouse);
        }else if (chousePayMethod==2){
            ivYuer.setBackgroundResource(R.mipmap.no_chouse);
            ivWeixin.setBackgroundResource(R.mipmap.chouse);
            ivZhifubao.setBackgroundResource(R.mipmap.no_chouse);
        }else {
            ivYuer.setBackgroundResource(R.mipmap.no_chouse);
            ivWeixin.setBackgroundResource(R.mipmap.no_chouse);
            ivZhifubao.setBackgroundResource(R.mipmap.chouse);
        }
    }

    @Override
    public void myOderGetData(Activity activity) {
        // Shows loading before asking OrderAbs for the running order; the result arrives in
        // getRunningOrderCache.
        myOrderView.showLoading();
        OrderAbs.getInstance(activity).getRunningOrder(this);
    }
    @Override
    public boolean onRequestSuccess(Object tag, Object result) {
        try {
            // Tags are compared with equals on boxed Integers: 23 carries a DepositAmountEntity,
            // 20 a YouhuiJuanBean, and 36 is passed on as text via toString. Loading is hidden for
            // any tag, matched or not.
            if (tag.equals(23)) {
                myOrderView.myOrderGetMyAccountDataShow((DepositAmountEntity) result);
            } else if (tag.equals(20)) {
                myOrderView.myOrderGetYouHuiDataShow((YouhuiJuanBean) result);
            }else if (tag.equals(36)){
                myOrderView.myOrderGetZheKouDataShow(result.toString());
            }
            myOrderView.dissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onRequestFailure(Object tag, HttpException t, String strMsg) {
        if (myOrderView!=null){
            myOrderView.dissLoading();
        }
        return false;
    }

    @Override
    public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
        return false;
    }

    @Override
    public boolean onRequestError(Object tag, String strErrCode, String strErrMsg) {
        // The toast uses the context given to the constructor, not the one passed to the request
        // methods.
        new DialogUtil().showToastNormal(context, strErrMsg);
        if (myOrderView!=null){
            myOrderView.dissLoading();
        }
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

    @Override
    public void getRunningOrderCache(OrderEntity orderEntity) {
        // Exceptions thrown by the view while it shows the order are caught and printed.
        try {
            if(myOrderView!=null){
                myOrderView.myOderGetDataSuccess(orderEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
