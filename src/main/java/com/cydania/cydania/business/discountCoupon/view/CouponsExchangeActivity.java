/*
 * Coupon redemption screen with no presenter: the submit click validates the code, guards against
 * double taps, shows a progress dialog and calls HttpRequestUtils.BindingVouchers; each terminal
 * callback hides that dialog, errors show the message, and success also closes the screen.
 */
package com.cydania.cydania.business.discountCoupon.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.utils.ButtonUtils;
import com.cydania.cydania.utils.DialogUtil;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

/**
 * 兑换优惠券：输入兑换码绑定到当前用户(Vouchers/updateUseBind)，成功后关闭，
 * 返回的优惠券列表在 onResume 时刷新数量。
 */
public class CouponsExchangeActivity extends BaseActivity {

    @Bind(R.id.et_coupon_code)
    EditText etCouponCode;

    @Override
    protected int bindLayout() {
        return R.layout.activity_coupons_exchange;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getToolbarTitle().setText("兑换优惠券");
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        // Trimmed first, so input of only spaces counts as empty and is rejected before any
        // request.
        String code = etCouponCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            new DialogUtil().showToastNormal(this, "请输入兑换码");
            return;
        }
        // Checked after validation, so the empty-code toast is shown on every tap while a true
        // result here returns without sending a request.
        if (ButtonUtils.isFastDoubleClick(R.id.tv_submit)) {
            return;
        }
        // isCancleAble is false while the request runs; every terminal callback below has to hide
        // the dialog.
        showProgressDialog("兑换中...", false);
        HttpRequestUtils.BindingVouchers(this, code, new ACXResponseListener() {
            @Override
            public boolean onRequestStart(Object caller) {
                // Start and progress need no handling beyond the dialog already shown.
                return false;
            }

            @Override
            public boolean onRequestLoading(Object caller, long total, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestError(Object caller, String errorCode, String errorMsg) {
                hideProgressDialog();
                // errorCode is not used; only the server message is shown.
                new DialogUtil().showToastNormal(CouponsExchangeActivity.this, errorMsg);
                return false;
            }

            @Override
            public boolean onRequestFailure(Object caller, HttpException error, String msg) {
                hideProgressDialog();
                new DialogUtil().showToastNormal(CouponsExchangeActivity.this, msg);
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object caller, Object result) {
                hideProgressDialog();
                new DialogUtil().showToastNormal(CouponsExchangeActivity.this, "兑换成功");
                // Closing returns the user to the previous screen.
                finish();
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object caller) {
                // Cancellation only closes the dialog, with no toast.
                hideProgressDialog();
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause so Umeng can pair start and end.
        MobclickAgent.onPageStart("兑换优惠券页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("兑换优惠券页面");
        MobclickAgent.onPause(this);
    }
}
