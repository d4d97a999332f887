/*
 * Shows what cancelling a long-rent order costs and lets the user confirm the cancellation.
 * initData reads the order id from the intent, shows a progress dialog and asks the presenter for
 * CancelRuleInfo. On success refreshUI fills in the amounts and numbered rule rows and caches the
 * info; on error the cancel button is disabled. Confirming calls OrderAbs.cancelLongRentOrder only
 * once that info is cached; on success it toasts, then after two seconds posts a MapEvent and
 * closes. The shared handler holds that delayed task, and onDestroy clears it.
 */
package com.cydania.cydania.business.home.order.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.home.order.presenter.CancelLongRentPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.CancelRuleInfo;
import com.cydania.cydania.model.entity.event.MapEvent;
import com.cydania.cydania.model.order.OrderAbs;
import com.cydania.cydania.model.order.OrderController;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.view.classview.CusCancelOrderRuleItemView;

/**
 * 长租单取消用车
 */

public class CancelLongRentActivity extends BaseActivity<CancelLongRentPresenter> {

    /**
     * Taken from the "OrderId" extra and used both for the penalty lookup and for the cancel
     * request.
     */
    private String mOrderId;
    /**
     * Set only by refreshUI after a successful lookup; onClick will not cancel while it is still
     * null.
     */
    private CancelRuleInfo mCancelRuleInfo;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_return_iv)
    ImageView toolbarReturnIv;
    @Bind(R.id.toolbar_close_iv)
    ImageView toolbarCloseIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_had_pay_money)
    TextView tvHadPayMoney;
    @Bind(R.id.tv_should_return_money)
    TextView tvShouldReturnMoney;
    @Bind(R.id.tv_break_money)
    TextView tvBreakMoney;
    @Bind(R.id.ll_cancel_order_rule)
    LinearLayout llCancelOrderRule;
    @Bind(R.id.tv_cancel_useCar)
    TextView tvCancelUseCar;

    /**
     * Created with the activity on the main thread, so the delayed close below runs on the UI
     * thread.
     */
    private Handler handler = new Handler();

    @Override
    protected int bindLayout() {
        return R.layout.activity_cancel_long_rent;
    }

    @Override
    public CancelLongRentPresenter bindPresenter() {
        return new CancelLongRentPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        getToolbarTitle().setText("取消用车");

        mOrderId = getIntent().getStringExtra("OrderId");

        // Each of the two callbacks below hides this dialog, so the request ends with it dismissed
        // either way.
        showProgressDialog("", false);

        getPresenter().getCancelOrderPenaltyInfo(mOrderId, new OnUIListener<CancelRuleInfo>() {
            @Override
            public void onSuccess(CancelRuleInfo cancelRuleInfo, int requestCode) {
                // The cancel button becomes usable only once the penalty rules have arrived.
                tvCancelUseCar.setEnabled(true);
                hideProgressDialog();
                refreshUI(cancelRuleInfo);
            }

            @Override
            public void onError(String reason, int requestCode) {
                // After a failed lookup the screen stays open, with the button disabled and the
                // reason shown as a toast.
                tvCancelUseCar.setEnabled(false);
                hideProgressDialog();
                new DialogUtil().showToastNormal(CancelLongRentActivity.this, reason);
            }
        });
    }

    /**
     * Caches the info for onClick and rebuilds the amounts and rule list from it; it can be called
     * again with fresh data.
     */
    private void refreshUI(CancelRuleInfo cancelRuleInfo) {
        mCancelRuleInfo = cancelRuleInfo;
        // Prefixing with "" turns the value into text, so setText never treats it as a resource
        // id.
        tvHadPayMoney.setText("" + cancelRuleInfo.getOrderInfo().getBillAmount());
        tvShouldReturnMoney.setText(cancelRuleInfo.getRefundAmount());
        tvBreakMoney.setText("" + cancelRuleInfo.getPenaltyAmount());

        // Clears the old rows first so a repeated refresh does not append duplicates.
        llCancelOrderRule.removeAllViews();

        // With no rule list the rule area stays empty.
        if (cancelRuleInfo.getPenaltyDesc() != null) {
            int size = cancelRuleInfo.getPenaltyDesc().size();
            for (int i = 0; i < size; i++) {
                CusCancelOrderRuleItemView cusCancelOrderRuleItemView = new CusCancelOrderRuleItemView(this);
                // Rules are numbered from 1 with the "、" separator, so the second entry is shown
                // as "2、" followed by its text.
                cusCancelOrderRuleItemView.setRuleContent((i + 1) + "、" + cancelRuleInfo.getPenaltyDesc().get(i));
                llCancelOrderRule.addView(cusCancelOrderRuleItemView);
            }
        }

        if (scrollView != null){
            // Posting defers the scroll until the newly added rows have been laid out, so FOCUS_UP
            // really lands at the top.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            });
        }
    }


    @OnClick({R.id.toolbar_return_iv, R.id.tv_cancel_useCar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_return_iv:
                finish();
                break;
            case R.id.tv_cancel_useCar:
                // Without cached penalty info (lookup pending or failed) the tap does nothing.
                if (mCancelRuleInfo != null) {
                    // Sends the order id with a fixed reason text and the value "0"; the result
                    // arrives through the callback below.
                    OrderAbs.getInstance(this).cancelLongRentOrder(CancelLongRentActivity.this, mOrderId, "APP取消预约", "0", new OrderController.CancelEVCCallBack() {
                        @Override
                        public void cancelSuccess() {
                            new DialogUtil().showToastNormal(CancelLongRentActivity.this, "取消预约成功");
                            // The two-second delay leaves the success toast visible before the
                            // event is sent and the screen closes.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The map screen learns of the cancellation through this event
                                    // sent via EventBusUtil.
                                    EventBusUtil.sendEvent(new MapEvent(3, null));
                                    finish();
                                }
                            },2000);
                        }

                        // On failure nothing happens here; the screen stays open and the button
                        // can be tapped again.
                        @Override
                        public void cancelFail() {

                        }
                    });
                }

                break;
        }
    }


    @Override
    protected void onDestroy() {
        // A null token removes every pending post, so the delayed event and finish cannot run
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
