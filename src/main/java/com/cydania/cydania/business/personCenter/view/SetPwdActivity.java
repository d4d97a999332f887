/*
 * First step of setting a password: it shows the cached user's mobile number split into 3-4-4
 * groups, asks the presenter to send an SMS code to that number, and runs a countdown on the
 * get-code button. It then sends the typed code for verification and, on success, opens
 * SetPwdConfirmActivity and closes itself. The raw number is read once in initData and reused by
 * both requests. The countdown object is created on the first successful send and cancelled in
 * onDestroy. Next step is enabled only while the code field has text.
 */
package com.cydania.cydania.business.personCenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.personCenter.presenter.SetPwdPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.CustomersEntity;
import com.cydania.cydania.utils.CacheInfo;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.cydania.cydania.utils.TimeCountUtils;

/**
 * 设置密码
 */

public class SetPwdActivity extends BaseActivity<SetPwdPresenter> implements TimeCountUtils.CountDownListener{

    /**
     * These fields are filled by the view binder's bind and cleared by its unbind, so they must
     * not be private.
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
    @Bind(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;
    @Bind(R.id.et_checkNumber)
    EditText etCheckNumber;
    @Bind(R.id.tv_getNumber)
    TextView tvGetNumber;
    @Bind(R.id.tv_nextStep)
    TextView tvNextStep;

    /**
     * 倒计时类
     */
    private TimeCountUtils mTimeCountButton;
    /**
     * The cached mobile number as stored, without the display spaces. It is passed to both
     * getPhoneCode and verifyMobile.
     */
    private String phone;

    @Override
    protected int bindLayout() {
        return R.layout.activity_set_pwd;
    }

    @Override
    public SetPwdPresenter bindPresenter() {
        return new SetPwdPresenter(this);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getToolbarTitle().setText("设置密码");
        // The cached user entity is dereferenced immediately, so this screen expects a logged-in
        // user to be in the cache.
        CustomersEntity customersEntity = CacheInfo.getUserInfoFromCache(this);
        etCheckNumber.addTextChangedListener(new MyFoucsWatcher());
        phone = customersEntity.getCusMobile();
        // The number is kept in phone even when empty; only the on-screen label is skipped in that
        // case.
        if (!TextUtils.isEmpty(customersEntity.getCusMobile())){
            tvPhoneNumber.setText(checkFormat(phone));
        }
    }

    /**
     * 获取验证码成功
     */
    private void GetCodeSuccess() {
        // The countdown starts only after the server confirms the send, so a failed request leaves
        // the button usable.
        new DialogUtilNoIv().showToastNormal(this,getString(R.string.send_success));
        //初始化倒计时类
        startTimeCount();
    }

    /**
     * 启动倒计时
     */
    private void startTimeCount() {
        // The timer is built once and reused on later sends. cancelTimeCountButton nulls it, so
        // the next start after that builds a new one. The arguments are milliseconds: 60000 in
        // total and 1000 per tick.
        if (mTimeCountButton == null) {
            //初始化倒计时
            mTimeCountButton = new TimeCountUtils(60 * 1000, 1000);
            mTimeCountButton.addCountDownListener(this);
        }
        mTimeCountButton.start();
    }

    /**
     * Each tick makes the button unclickable, so taps during the countdown do nothing.
     */
    @Override
    public void countDownOnTick(long millisUntilFinished) {
        //倒计时中
        tvGetNumber.setClickable(false);
        // Integer division truncates, so 59,400 ms left shows as "59". The seconds are filled into
        // the repeat string resource.
        tvGetNumber.setText(String.format(getString(R.string.repeat), String.valueOf(millisUntilFinished / 1000)));
        tvGetNumber.setTextColor(ColorUtils.getColor(this,R.color.login_text_hint));
    }

    /**
     * Undoes everything a tick changed: clickability, hint colour and label, so another code can
     * be requested.
     */
    @Override
    public void countDownFinish() {
        //倒计时完成
        tvGetNumber.setClickable(true);
        tvGetNumber.setTextColor(ColorUtils.getColor(this,R.color.colorPrimary));
        tvGetNumber.setText(getString(R.string.get_sms));
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the activity is torn down, so no tick or finish callback
        // touches views after destroy.
        cancelTimeCountButton();
        super.onDestroy();
    }


    /**
     * Dispatches both bound buttons by view id. The binder also routes them here.
     */
    @OnClick({R.id.tv_getNumber, R.id.tv_nextStep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getNumber:
                // The progress dialog is shown before each request and hidden first thing in both
                // callbacks.
                showProgressDialog("", false);
                getPresenter().getPhoneCode(phone, new OnUIListener<String>() {
                    @Override
                    public void onSuccess(String s, int tag) {
                        hideProgressDialog();
                        GetCodeSuccess();
                    }
                    @Override
                    public void onError(String error, int tag) {
                        hideProgressDialog();
                        new DialogUtil().showToastNormal(SetPwdActivity.this,error);
                    }
                });
                break;

            case R.id.tv_nextStep:
                // The code is trimmed, so whitespace-only input is treated as empty. The watcher
                // checks the untrimmed text, so "  " enables the button but still gets this toast.
                final String code = etCheckNumber.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    new DialogUtil().showToastNormal(this, "验证码不能为空");
                } else {
                    showProgressDialog("", false);
                    getPresenter().verifyMobile(phone,code,new OnUIListener<String>() {
                        @Override
                        public void onSuccess(String s, int tag) {
                            hideProgressDialog();
                            // On success this screen finishes, so pressing back on the confirm
                            // screen does not come back here.
                            Intent intent = new Intent(SetPwdActivity.this,SetPwdConfirmActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onError(String error, int tag) {
                            hideProgressDialog();
                            new DialogUtil().showToastNormal(SetPwdActivity.this,error);
                        }

                    });
                }
                break;
        }
    }
    /**
     * 取消定时器
     */
    private void cancelTimeCountButton() {
        // The null check makes a repeat call do nothing. Nulling the field makes startTimeCount
        // create a fresh timer afterwards.
        if (mTimeCountButton != null) {
            mTimeCountButton.cancel();
            mTimeCountButton = null;
        }
    }


    /**
     * Keeps Next step enabled only while the code field holds any text.
     */
    class MyFoucsWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field directly instead of s, without trimming, so spaces alone count as
            // text here.
            if (TextUtils.isEmpty(etCheckNumber.getText().toString())) {
                tvNextStep.setEnabled(false);
            } else {
                tvNextStep.setEnabled(true);
            }
        }
    }

    /**
     * 手机号格式 3-4-4 分段，以空格分隔
     */
    private String checkFormat(String ori) {
        // Removes existing spaces, then inserts one after the 3rd and 7th characters. Example:
        // "12345678901" becomes "123 4567 8901".
        String str = ori.replaceAll(" ", "");
        StringBuffer inttelnumstr = new StringBuffer(str);
        // k is one more than the number of spaces already inserted, so i + k is the buffer
        // position just after source character i. At i=2, k=1 puts a space at 3; at i=6, k=2 puts
        // one at 8.
        int k = 1;
        for (int i = 0; i < str.length(); i++) {
            if (i == 2) {
                inttelnumstr.insert(i + k, " ");
                k++;
            } else if (i == 6) {
                inttelnumstr.insert(i + k, " ");
                k++;
            }
        }
        return inttelnumstr.toString();
    }

}
