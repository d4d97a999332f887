/*
 * Runs the deposit refund screen. On each resume it shows either the first-step or the second-step
 * message layout, chosen by isStep2, then asks the presenter for the account and writes the
 * deposit amount into tvMoney. Tapping submit sends a returnCash request through the presenter.
 * The first request carries an empty account; after a reply has carried flag "1", later requests
 * carry the account typed into etPage2Account. A reply flagged "0" or "2", and every request
 * error, shows a dialog whose confirm button closes the activity.
 */
package com.cydania.cydania.business.myWallet.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.myWallet.presenter.DepositRefundPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.ToastUtils;
import com.cydania.cydania.utils.sweetdialog.SweetAlertDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 类用途：退押金类
 */

public class DepositRefundActivity extends BaseActivity<DepositRefundPresenter> implements TextWatcher {

    /**
     * These views are assigned by the binder and set back to null on unbind, so they hold views
     * only between those two calls.
     */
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
    @Bind(R.id.tv_page1_message)
    TextView tvPage1Message;
    @Bind(R.id.ll_page1_layout)
    LinearLayout llPage1Layout;
    @Bind(R.id.tv_page2_message)
    TextView tvPage2Message;
    @Bind(R.id.et_page2_account)
    EditText etPage2Account;
    @Bind(R.id.ll_page2_layout)
    LinearLayout llPage2Layout;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    /**
     * Becomes true only when a returnCash reply carries flag "1", and nothing here sets it back to
     * false. It decides which page layout onResume shows and which request submit sends.
     */
    private boolean isStep2 = false;

    @Override
    protected int bindLayout() {
        // The binder requires every id bound below, so this layout must contain all of them.
        return R.layout.activity_deposit_refund;
    }

    @Override
    public DepositRefundPresenter bindPresenter() {
        // The presenter carries out the returnCash and getMyAccount requests made below.
        return new DepositRefundPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getToolbarTitle().setText("退押金");
        mContextView.setBackgroundColor(ColorUtils.getColor(this, R.color.color_whire));
        // The watcher is registered on tvMoney itself. The setText in onResume therefore triggers
        // onTextChanged, which enables or disables tvMoney depending on whether the amount is
        // empty.
        tvMoney.addTextChangedListener(this);

    }

    /**
     * Both branches refuse to submit while tvMoney is empty after trimming, so an amount of only
     * spaces counts as empty. The second branch also requires a non-blank account. Every callback
     * hides the progress dialog before it shows anything else.
     */
    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The first step sends an empty account string. The flag in the reply decides
                // whether the request is accepted or an account is needed.
                if (!isStep2) {
                    if (TextUtils.isEmpty(tvMoney.getText().toString().trim())) {
                        ToastUtils.show(this, "申请退还的押金不能为空");
                        return;
                    }
                    showProgressDialog("申请中...", false);
                    getPresenter().returnCash("", new OnUIListener<ReturnCashBean>() {
                        @Override
                        public void onSuccess(ReturnCashBean returnCashBean, int tag) {
                            hideProgressDialog();
                            // Each flag is compared with the constant first, so a null flag
                            // matches no branch. Any flag other than "0", "1" or "2" leaves the
                            // screen unchanged once the progress dialog closes.
                            if ("0".equals(returnCashBean.getFlag())||"2".equals(returnCashBean.getFlag())) {
                                new SweetAlertDialog(DepositRefundActivity.this)
                                        .setTitleText("您的退押金申请已提交，我们会尽快处理！")
                                        .setConfirmText("我知道了")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                                // finish runs only from this confirm button, so the
                                                // activity stays open until the user taps it.
                                                finish();
                                            }
                                        }).setSweetDialogCancelable(false)
                                        .show();
                            } else if ("1".equals(returnCashBean.getFlag())) {
                                // Switches to step two: the account layout replaces the first-step
                                // layout, so the next tap on submit takes the else branch.
                                isStep2 = true;
                                llPage2Layout.setVisibility(View.VISIBLE);
                                llPage1Layout.setVisibility(View.GONE);
                                SpannableString spannableString = new SpannableString("尊敬的用户，你的押金支付订单已超过官方规定的退回时间，请输入本人实名认证的支付宝账号申请退款。");
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF151515"));
                                // The message has 47 characters. The span runs from 30 to
                                // length-5, which is 42, so it colors characters 30 through 41,
                                // the phrase naming the user's own verified account. The final
                                // four characters and the full stop keep the default color.
                                // "#FF151515" is an opaque ARGB value parsed by Color.parseColor.
                                spannableString.setSpan(colorSpan, 30, spannableString.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvPage2Message.setText(spannableString);

                            }
                        }

                        @Override
                        public void onError(String e, int tag) {
                            hideProgressDialog();
                            // The error text from the request becomes the dialog title, and
                            // confirming closes the screen.
                            new SweetAlertDialog(DepositRefundActivity.this)
                                    .setTitleText(e)
                                    .setConfirmText("确定")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                            finish();
                                        }
                                    }).setSweetDialogCancelable(false)
                                    .show();
                        }
                    });
                } else {
                    // Step two repeats the amount check before it checks the account.
                    if (TextUtils.isEmpty(tvMoney.getText().toString().trim())) {
                        ToastUtils.show(this, "申请退还的押金不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(etPage2Account.getText().toString().trim())) {
                        ToastUtils.show(this, "实名认证的支付宝账号不能为空");
                        return;
                    }
                    showProgressDialog("申请中...", false);
                    // The trimmed account is read again here instead of reusing the value that was
                    // checked. Both reads return the same text.
                    getPresenter().returnCash(etPage2Account.getText().toString().trim(), new OnUIListener<ReturnCashBean>() {
                        @Override
                        public void onSuccess(ReturnCashBean returnCashBean, int tag) {

                            hideProgressDialog();
                            if ("0".equals(returnCashBean.getFlag()) || "2".equals(returnCashBean.getFlag())) {
                                new SweetAlertDialog(DepositRefundActivity.this)
                                        .setTitleText("您的退押金申请已提交，我们会尽快处理！")
                                        .setConfirmText("我知道了")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                                finish();
                                            }
                                        }).setSweetDialogCancelable(false)
                                        .show();
                            } else if ("1".equals(returnCashBean.getFlag())) {
                                // A repeated flag "1" redraws the same step-two layout and message
                                // and leaves isStep2 true.
                                isStep2 = true;
                                llPage2Layout.setVisibility(View.VISIBLE);
                                llPage1Layout.setVisibility(View.GONE);
                                SpannableString spannableString = new SpannableString("尊敬的用户，你的押金支付订单已超过官方规定的退回时间，请输入本人实名认证的支付宝账号申请退款。");
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF151515"));
                                spannableString.setSpan(colorSpan, 30, spannableString.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvPage2Message.setText(spannableString);

                            }
                        }

                        @Override
                        public void onError(String e, int tag) {
                            hideProgressDialog();
                            // As in step one, any request error ends the screen once the user
                            // confirms.
                            new SweetAlertDialog(DepositRefundActivity.this)
                                    .setTitleText(e)
                                    .setConfirmText("确定")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                            finish();
                                        }
                                    }).setSweetDialogCancelable(false)
                                    .show();
                        }


                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the reply to returnCash, with msg and flag as strings. Only flag is read in this
     * class. It is a non-static inner class, so each instance needs an enclosing activity
     * instance.
     */
    public class ReturnCashBean {

        /**
         * msg : string
         * flag : string
         */

        private String msg;
        private String flag;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }

    /**
     * Runs on first display and on every return to the screen. Each time, it rebuilds the page
     * layout from isStep2 and fetches the deposit amount again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("退押金页面");
        MobclickAgent.onResume(this);
        if (isStep2) {
            llPage2Layout.setVisibility(View.VISIBLE);
            llPage1Layout.setVisibility(View.GONE);
            SpannableString spannableString = new SpannableString("尊敬的用户，你的押金支付订单已超过官方规定的退回时间，请输入本人实名认证的支付宝账号申请退款。");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF151515"));
            // This uses the same span as the flag "1" handling, so step two looks the same after
            // the screen is resumed.
            spannableString.setSpan(colorSpan, 30, spannableString.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPage2Message.setText(spannableString);
        } else {
            llPage2Layout.setVisibility(View.GONE);
            llPage1Layout.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString("尊敬的用户，提交申请后，你的押金将原路退回到你的充值账号，请留意查收");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF151515"));
            // The first-step message has 34 characters. The span from 17 to 28 colors characters
            // 17 through 27, the phrase saying the deposit goes back the original way to the
            // top-up account.
            spannableString.setSpan(colorSpan, 17, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPage1Message.setText(spannableString);
        }


        // The progress dialog has an empty message and stays until one of the callbacks below
        // hides it.
        showProgressDialog("", false);
        // The first argument is null. The getForegift value from the reply becomes the text of
        // tvMoney, and the submit checks require that text to be non-blank.
        getPresenter().getMyAccount(null, new OnUIListener<DepositAmountEntity>() {
            @Override
            public void onSuccess(DepositAmountEntity depositAmountEntity, int tag) {
                hideProgressDialog();
                // Setting the text fires onTextChanged through the watcher added in initData,
                // which enables tvMoney when the text is not empty.
                tvMoney.setText(depositAmountEntity.getForegift());
            }

            @Override
            public void onError(String e, int tag) {
                hideProgressDialog();
                // A failed amount fetch ends the screen once the user confirms.
                new SweetAlertDialog(DepositRefundActivity.this)
                        .setTitleText(e)
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                finish();
                            }
                        }).setSweetDialogCancelable(false)
                        .show();
            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so that Umeng pairs
        // the start and end of the page view.
        MobclickAgent.onPageEnd("退押金页面");
        MobclickAgent.onPause(this);
    }

    /**
     * TextWatcher requires this method, but it is unused; only onTextChanged acts on edits.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This reads tvMoney rather than s, but the watcher is on tvMoney, so both hold the same
        // text. An empty amount disables tvMoney, and any text enables it.
        String etMoney = tvMoney.getText().toString();
        if (TextUtils.isEmpty(etMoney)) {
            tvMoney.setEnabled(false);
        } else {
            tvMoney.setEnabled(true);
        }
    }

    /**
     * TextWatcher requires this method too, and it is left empty.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
