/*
 * Login screen that uses a phone number and an SMS verification code. initData sets up
 * LoginPresenter, the soft-keyboard watcher and the text watchers. onClick checks the input with
 * TextInputTiuls before asking the presenter to send a code or submit a login. The callback
 * GetCodeSuccess starts a 60-second resend countdown. LoginSuccess registers a push alias and
 * saves the user, token and login flag to the user-info preferences before closing. onDestroy
 * unregisters the keyboard listener, releases the presenter, cancels the countdown and resets a
 * shared counter.
 */
package com.cydania.cydania.view.activity;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.CustomersEntity;
import com.cydania.cydania.utils.BundleUtils;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.cydania.cydania.utils.SharedPreferencesManager;
import com.cydania.cydania.utils.SoftKeyBroadManager;
import com.cydania.cydania.utils.TextInputTiuls;
import com.cydania.cydania.utils.TextWatcher.EdtCheckEntity;
import com.cydania.cydania.utils.TextWatcher.MoreTextWatcherUtils;
import com.cydania.cydania.utils.TimeCountUtils;
import com.cydania.cydania.view.App;
import com.cydania.cydania.view.base.BaseActivity;
import com.cydania.cydania.view.contract.LoginContract;
import com.cydania.cydania.view.presenter.LoginPresenter;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class LoginActivity extends BaseActivity implements SoftKeyBroadManager.SoftKeyboardStateListener,
        LoginContract.loginView, TimeCountUtils.CountDownListener {


    @Bind(R.id.message_keyboard)
    LinearLayout messageKeyboard;

    /**
     * Watches messageKeyboard and calls onSoftKeyboardOpened and onSoftKeyboardClosed on this
     * activity once it is registered in initData.
     */
    SoftKeyBroadManager mSoftKeyBroadManager;
    @Bind(R.id.login_iv_back)
    ImageView loginIvBack;
    @Bind(R.id.image_head)
    ImageView imageHead;
    @Bind(R.id.login_input_phone_number)
    EditText loginInputPhoneNumber;
    @Bind(R.id.login_input_code_number)
    EditText loginInputCodeNumber;
    @Bind(R.id.login_tv_get_code)
    TextView loginGetCode;
    @Bind(R.id.login_out_bt)
    Button loginSubmitBt;

    /** 获取验证码 */
    @Bind(R.id.login_get_code_number)
    RelativeLayout loginGetCodeNumber;
    @Bind(R.id.tv_tonglida_tv)
    TextView tvTonglidaTv;

    /**
     * login的 presenter
     */
    LoginPresenter loginPresenter;

    /**
     * Created on the first successful code send and dropped in cancelTimeCountButton; null means
     * no countdown exists.
     */
    private TimeCountUtils mTimeCountButton;

    private SharedPreferences mSharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        loginPresenter = new LoginPresenter(this, this);
        mSharedPreferences = SharedPreferencesManager.getUserInfoPreferences(App.getApplication());


        mSoftKeyBroadManager = new SoftKeyBroadManager(messageKeyboard);
        mSoftKeyBroadManager.addSoftKeyboardStateListener(this);

        // Submit starts disabled. Each input gets its own MoreTextWatcherUtils that is handed this
        // button.
        loginSubmitBt.setClickable(false);
        loginSubmitBt.setEnabled(false);
//给EditText绑定监听事件
        loginInputPhoneNumber.addTextChangedListener(new MoreTextWatcherUtils(loginSubmitBt, this));
        loginInputCodeNumber.addTextChangedListener(new MoreTextWatcherUtils(loginSubmitBt, this));
        tvTonglidaTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvTonglidaTv.getPaint().setAntiAlias(true);
    }

    /**
     * 键盘打开
     *
     * @param keyboardHeightInPx
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {

        // The header image is hidden while the keyboard is open and shown again in
        // onSoftKeyboardClosed.
        imageHead.setVisibility(View.GONE);
    }

    /**
     * 键盘关闭
     */
    @Override
    public void onSoftKeyboardClosed() {

        imageHead.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops the manager from calling back into a destroyed activity.
        mSoftKeyBroadManager.removeSoftKeyboardStateListener(this);
        loginPresenter.onDestroyView();
        cancelTimeCountButton();
        // checkNum is static, so it outlives this activity; setting it back to 0 stops its value
        // carrying over to a later instance.
        EdtCheckEntity.checkNum = 0;
    }

    @OnClick({ R.id.login_iv_back,
    R.id.login_get_code_number, R.id.login_out_bt,R.id.login_get_about_app})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_iv_back:
                finish();
                break;
            case R.id.login_get_code_number://获取验证码
                // The code request is sent only if the trimmed phone number passes
                // GetLoginCodeCheck; the same trimmed text is read again for the call.
                if (TextInputTiuls.GetLoginCodeCheck(this, loginInputPhoneNumber.getText().toString().trim())) {
                    loginPresenter.LoginGetCode(this, loginInputPhoneNumber.getText().toString().trim());
                }
                break;
            case R.id.login_out_bt:

                // Login goes ahead only if both trimmed fields pass GetLoginCheck; the presenter
                // then receives the same two values.
                if (TextInputTiuls.GetLoginCheck(this, loginInputPhoneNumber.getText().toString().trim(), loginInputCodeNumber.getText().toString().trim())) {
                    loginPresenter.LoginSubmit(this, loginInputPhoneNumber.getText().toString().trim(), loginInputCodeNumber.getText().toString().trim());
                }
                break;
            case R.id.login_get_about_app:
                // Opens the agreement page in OnlyShowH5Activity. Its address is a fixed path
                // appended to Common.url.
                startMyActivity(OnlyShowH5Activity.class, BundleUtils.getBundle("Only_H5_show", "用户协议", "only_h5_show_url", Common.url + "H5View/tld/serviceAgreement.html"));
                break;
        }
    }

    @Override
    public void showLoading() {
        showProgerssDialog("请求中");
        setCustomProcessCancel(true);

    }

    @Override
    public void dissLoading() {
        hideProgerssDialog();
    }


    /**
     * 发送验证码返回的方法
     */
    @Override
    public void GetCodeSuccess() {
        new DialogUtilNoIv().showToastNormal(this, "发送成功");
        startTimeCount();
    }

    /**
     * 登录成功
     *
     * @param customers 登录成功返回的 用户信息
     */
    @Override
    public void LoginSuccess(CustomersEntity customers) {
        //友盟设置用户

        PushAgent mPushAgent = PushAgent.getInstance(this);
        // The alias is the customer id with a fixed alias type. The callback only logs the result,
        // so a failed registration does not block the login.
        mPushAgent.setAlias(customers.getCusID(), "jiabei", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.i("dev", message + customers.getCusID() + "添加成功----------------");
            }
        });

        // The whole customer is stored as JSON under UserInfo, with IsLogin as the string "true"
        // and CusToken alongside. apply writes asynchronously, so finish can run before the disk
        // write ends.
        String customer = new Gson().toJson(customers);
        SharedPreferences.Editor mItemmEditor = mSharedPreferences.edit();
        mItemmEditor.putString("UserInfo", customer);
        mItemmEditor.putString("IsLogin", "true");
        mItemmEditor.putString("CusToken", customers.getCusToken());
        mItemmEditor.apply();
        finish();
    }

    @Override
    public void countDownOnTick(long millisUntilFinished) {
        // The code button stays unclickable on every tick until countDownFinish makes it clickable
        // again.
        loginGetCodeNumber.setClickable(false);

        // Whole seconds come from integer division: with 59500 ms left it shows 59.
        loginGetCode.setText((millisUntilFinished / 1000) + "s后重试");
        loginGetCode.setTextColor(getResources().getColor(R.color.login_text_hint));
    }

    @Override
    public void countDownFinish() {
        loginGetCodeNumber.setClickable(true);


        loginGetCode.setTextColor(getResources().getColor(R.color.theme_color));
        loginGetCode.setText("获取验证码");
    }

    private void startTimeCount() {
        // Only the first call builds the timer (60000 ms total, 1000 ms ticks) and registers this
        // activity; later sends restart the same timer.
        if (mTimeCountButton == null) {
            mTimeCountButton = new TimeCountUtils(1000 * 60, 1000);//60s倒数
            mTimeCountButton.addCountDownListener(this);
        }
        mTimeCountButton.start();
    }

    private void cancelTimeCountButton() {
        if (mTimeCountButton != null) {
            mTimeCountButton.cancel();
            // Setting it to null lets a later startTimeCount build and register a fresh timer.
            mTimeCountButton = null;
        }
    }
}
