/*
 * Runs the phone login screen, where one shared input field takes either an SMS code or a
 * password. Text watchers on the phone and code fields enable submit only for an 11-character
 * phone and a long-enough code; the threshold depends on the loginBySms flag that shiftLoginWay
 * applies. Submitting saves the phone and code into fields and requests runtime permissions, and
 * the presenter's login is called only from the permission success callback. Its result either
 * stores the user in preferences and returns to MainActivity, or sends the user on to set a
 * password. Requesting an SMS code starts a 60-second countdown that makes the request area
 * unclickable until it ends.
 */
package com.cydania.cydania.business.login.view;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.MainActivity;
import com.cydania.cydania.Tonglida.R;
import com.cydania.cydania.base.App;
import com.cydania.cydania.base.mvp.view.impl.MvpActivity;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.login.presenter.LoginPresenter;
import com.cydania.cydania.business.userGuide.view.OnlyShowH5Activity;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.CustomersEntity;
import com.cydania.cydania.service.TrackManager;
import com.cydania.cydania.utils.BundleUtils;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.cydania.cydania.utils.PhoneEditText;
import com.cydania.cydania.utils.SharedPreferencesManager;
import com.cydania.cydania.utils.SoftKeyBroadManager;
import com.cydania.cydania.utils.TextWatcher.EdtCheckEntity;
import com.cydania.cydania.utils.TimeCountUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class LoginActivity extends BaseActivity<LoginPresenter> implements SoftKeyBroadManager.SoftKeyboardStateListener, TimeCountUtils.CountDownListener, MvpActivity.PermissionCallback, TextWatcher {

    @Bind(com.cydania.cydania.R.id.message_keyboard)
    FrameLayout messageKeyboard;

    /**
     * Watches messageKeyboard for the soft keyboard; created in initData and its listener removed
     * in onDestroy, so onDestroy relies on initData having run.
     */
    SoftKeyBroadManager mSoftKeyBroadManager;

    @Bind(com.cydania.cydania.R.id.login_iv_back)
    ImageView loginIvBack;
    @Bind(R.id.login_input_phone_number)
    PhoneEditText loginInputPhoneNumber;
    @Bind(R.id.login_input_code_number)
    EditText loginInputCodeNumber;
    @Bind(R.id.login_tv_get_code)
    TextView loginGetCode;
    /**
     * Starts disabled in initData and is enabled only by the two text watchers.
     */
    @Bind(R.id.login_out_bt)
    TextView loginSubmitBt;
    /**
     * Clickable area for requesting an SMS code; visible only in SMS mode and unclickable while
     * the countdown runs.
     */
    @Bind(R.id.login_get_code_number)
    RelativeLayout loginGetCodeNumber;
    @Bind(com.cydania.cydania.R.id.tvRegister)
    TextView tvRegister;
    @Bind(com.cydania.cydania.R.id.tv_login_by_psw)
    TextView tvLoginByPsw;
    @Bind(com.cydania.cydania.R.id.tv_login_forget_psw)
    TextView tvLoginForgetPsw;

    /**
     * Created on the first code request and set back to null when cancelled, so a later request
     * builds a fresh timer.
     */
    private TimeCountUtils mTimeCountButton;

    // 用户信息存放
    private SharedPreferences mSharedPreferences;

    //true为短信登录 false为密码登录
    private boolean loginBySms = false;

    //登录的手机号 验证码
    private String phoneNumber = "";
    /**
     * Kept as fields because login runs later, in the permission success callback, and reads these
     * saved values rather than the inputs.
     */
    private String code = "";


    /**
     * Passed to requestPermissionBySelf before each login attempt; login goes ahead only through
     * onPermissionCallbackSuccess.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return com.cydania.cydania.R.layout.activity_login;
    }

    @Override
    public LoginPresenter bindPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // LoginSuccess writes user data through this, so it must be set before any login can
        // complete.
        mSharedPreferences = SharedPreferencesManager.getUserInfoPreferences(App.getApplication());
        mSoftKeyBroadManager = new SoftKeyBroadManager(messageKeyboard);
        mSoftKeyBroadManager.addSoftKeyboardStateListener(this);
        // Disabled from the start; the empty text that shiftLoginWay sets below runs the watchers,
        // and they keep it disabled.
        loginSubmitBt.setEnabled(false);
        loginInputPhoneNumber.addTextChangedListener(this);
        // The code field gets its own watcher with the same rule as the activity's
        // afterTextChanged, so editing either field re-evaluates the button.
        loginInputCodeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = loginInputPhoneNumber.getPhoneText();
                // Requires exactly 11 characters from getPhoneText; 10 or 12 disables the button
                // whatever the code field holds.
                if (str.length() == 11) {
                    // SMS codes need at least 4 trimmed characters, passwords at least 6: with an
                    // 11-character phone, "12345" enables submit in SMS mode but not in password
                    // mode.
                    if (loginBySms) {
                        if (loginInputCodeNumber.getText().toString().trim().length() >= 4) {
                            loginSubmitBt.setEnabled(true);
                        } else {
                            loginSubmitBt.setEnabled(false);
                        }
                    } else {
                        if (loginInputCodeNumber.getText().toString().trim().length() >= 6) {
                            loginSubmitBt.setEnabled(true);
                        } else {
                            loginSubmitBt.setEnabled(false);
                        }
                    }
                } else {
                    loginSubmitBt.setEnabled(false);
                }
            }
        });
        // Starts in password mode to match loginBySms being false; it is called after the watchers
        // are attached so that its setText("") runs them.
        shiftLoginWay(false);
    }


    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {

    }

    @Override
    public void onSoftKeyboardClosed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //MobClick
        MobclickAgent.onPageStart("登录页面");
        // The page start here and the page end in onPause bracket the time the screen is visible
        // for the analytics agent.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Both steps run before super, and cancelling the timer stops countDownOnTick from
        // touching views of a destroyed activity.
        mSoftKeyBroadManager.removeSoftKeyboardStateListener(this);
        cancelTimeCountButton();
        // checkNum is static, so without this reset it would keep its value after the activity is
        // gone.
        EdtCheckEntity.checkNum = 0;
        super.onDestroy();
    }

    @OnClick({R.id.login_get_code_number, com.cydania.cydania.R.id.login_iv_back, com.cydania.cydania.R.id.login_get_about_app, R.id.login_out_bt, com.cydania.cydania.R.id.tvRegister, R.id.btn_login_back, com.cydania.cydania.R.id.tv_login_by_psw, com.cydania.cydania.R.id.tv_login_forget_psw, R.id.tv_user_page})
    public void onClick(View view) {
        // One handler serves every click through this id switch; each id here also needs a
        // listener attached in the binder to be reached.
        switch (view.getId()) {
            case com.cydania.cydania.R.id.login_iv_back:
                // Opens MainActivity only when the application reports none exists, so closing
                // login still returns to a main screen; btn_login_back and the system back key
                // follow the same rule.
                if (!App.getApplication().isExistMainActivity(MainActivity.class)) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
                break;
            case R.id.tv_user_page:
                startActivity(new Intent(this, UserPageActivity.class));
                break;
            case R.id.login_get_code_number:
                // 验证码登录时获取验证码
                phoneNumber = loginInputPhoneNumber.getPhoneText();
                // The code request is sent only when the presenter accepts the phone number.
                if (getPresenter().checkParamValide(phoneNumber)) {
                    // The blocking progress dialog is hidden in both callbacks; success also
                    // starts the countdown through GetCodeSuccess.
                    showProgressDialog("", false);
                    getPresenter().getPhoneCode(phoneNumber, new OnUIListener<String>() {
                        @Override
                        public void onSuccess(String o, int tag) {
                            hideProgressDialog();
                            GetCodeSuccess();
                        }

                        @Override
                        public void onError(String error, int tag) {
                            new DialogUtil().showToastNormal(LoginActivity.this, error);
                            hideProgressDialog();
                        }
                    });
                }
                break;
            case R.id.login_out_bt:
                phoneNumber = loginInputPhoneNumber.getPhoneText();
                code = loginInputCodeNumber.getText().toString().trim();
                if (getPresenter().checkParamValide(phoneNumber, code)) {
                    // Login is not called here: the permission success callback reads the
                    // phoneNumber and code saved just above, and tag 0 is not read by either
                    // callback.
                    requestPermissionBySelf(permissions, this, 0);
                }

                break;
            case com.cydania.cydania.R.id.tvRegister:
                startActivity(new Intent(this, RegisterActivity.class));
                break;

            case com.cydania.cydania.R.id.tv_login_by_psw:
                // The field is flipped before shiftLoginWay so that the watchers, which read
                // loginBySms, apply the new mode's threshold when the input is cleared.
                loginBySms = !loginBySms;
                shiftLoginWay(loginBySms);
                break;

            case com.cydania.cydania.R.id.tv_login_forget_psw:
                // Only emptiness of the phone is checked here, and the raw trimmed field text, not
                // getPhoneText, is sent as UserPhone.
                if(TextUtils.isEmpty(loginInputPhoneNumber.getPhoneText())){
                    new DialogUtilNoIv().showToastNormal(LoginActivity.this, "请输入正确的手机号");
                    break;
                }
                Intent intent = new Intent(this,VeritifyPswActivity.class);
                intent.putExtra("UserPhone",loginInputPhoneNumber.getText().toString().trim());
                startActivity(intent);
                break;

            case R.id.btn_login_back:
                if (!App.getApplication().isExistMainActivity(MainActivity.class)) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
                break;
            case com.cydania.cydania.R.id.login_get_about_app:
                // The agreement page URL is Common.url plus a fixed path, passed with the title
                // under the keys Only_H5_show and only_h5_show_url.
                startMyActivity(OnlyShowH5Activity.class, BundleUtils.getBundle("Only_H5_show", getString(com.cydania.cydania.R.string.user_agreement), "only_h5_show_url", Common.url + "H5View/tld/pages/serviceAgreement.html"));
                break;


            default:
                break;
        }
    }

    /**
     * The parameter shadows the field of the same name, and callers pass the field's current
     * value. SMS mode shows the get-code area and a numeric input. Password mode hides that area,
     * shows forget-password, masks the input and caps it at 6 characters.
     */
    private void shiftLoginWay(boolean loginBySms) {
        if (loginBySms) {
            //点击之后变成短信登录
            tvLoginByPsw.setText("密码登录");
            loginGetCodeNumber.setVisibility(View.VISIBLE);
            tvLoginForgetPsw.setVisibility(View.GONE);
            loginInputCodeNumber.setHint("请输入验证码");
            loginInputCodeNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            //点击之后变成密码登录
            tvLoginByPsw.setText("验证码登录");
            loginGetCodeNumber.setVisibility(View.GONE);
            tvLoginForgetPsw.setVisibility(View.VISIBLE);
            loginInputCodeNumber.setHint("请输入密码");
            loginInputCodeNumber.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);

            // With this cap in place, the password watcher's >= 6 test passes only at exactly 6
            // characters.
            InputFilter[] filters = {new InputFilter.LengthFilter(6)};
            loginInputCodeNumber.setFilters(filters);

        }
        // Clearing the input runs the code field's watcher, which disables submit until the input
        // fits the new mode.
        loginInputCodeNumber.setText("");
    }

    /**
     * Called from the getPhoneCode success callback after the progress dialog is hidden.
     */
    public void GetCodeSuccess() {
        new DialogUtilNoIv().showToastNormal(this, getString(com.cydania.cydania.R.string.send_success));
        startTimeCount();
    }

    /**
     * 登录成功
     *
     * @param customers 返回的会员信息
     */
    public void LoginSuccess(CustomersEntity customers) {
        /** MobClick 记录登录成功 */
        MobclickAgent.onProfileSignIn("PHONE",customers.getCusID());

        // Sets the push alias to the customer id; the callback's result is ignored.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setAlias(customers.getCusID(), "jiabei", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

            }
        });

        // The whole entity is stored as JSON under UserInfo, beside separate token and phone keys
        // and the string "true", not a boolean, for IsLogin. apply updates memory at once and
        // writes to disk in the background.
        String userInfo = new Gson().toJson(customers);

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("UserInfo", userInfo);
        editor.putString("IsLogin", "true");
        editor.putString("CusToken", customers.getCusToken());
        editor.putString("Phone", customers.getCusMobile());
        editor.apply();

        //记录登录成功事件
        TrackManager.getInstance().trackByType(TrackManager.TRACK_REGIST);

        // Same return rule as the back paths, then this screen closes.
        if (!App.getApplication().isExistMainActivity(MainActivity.class)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }


    //<editor-fold desc="计时器">
    @Override
    public void countDownOnTick(long millisUntilFinished) {
        loginGetCodeNumber.setClickable(false);
        // Shows whole seconds rounded down: 59,400 ms left shows 59.
        loginGetCode.setText(String.format(getString(com.cydania.cydania.R.string.repeat), String.valueOf(millisUntilFinished / 1000)));
        loginGetCode.setTextColor(ColorUtils.getColor(this, com.cydania.cydania.R.color.login_text_hint));
    }

    @Override
    public void countDownFinish() {
        // Restores clickability, colour and the default label once the countdown ends.
        loginGetCodeNumber.setClickable(true);
        loginGetCode.setTextColor(ColorUtils.getColor(this, com.cydania.cydania.R.color.colorPrimary));
        loginGetCode.setText(getString(com.cydania.cydania.R.string.get_sms));
    }

    /**
     * 开始计时
     */
    private void startTimeCount() {
        // Reused across requests: the first request builds a 60 s timer ticking every 1 s, and
        // later requests restart the same instance.
        if (mTimeCountButton == null) {
            mTimeCountButton = new TimeCountUtils(60 * 1000, 1000);//分别为总计时时间和计时间隔
            mTimeCountButton.addCountDownListener(this);
        }
        mTimeCountButton.start();
    }

    /**
     * 停止计时，或者在意外情况下可以调用该方法停止计时
     */
    private void cancelTimeCountButton() {
        if (mTimeCountButton != null) {
            mTimeCountButton.cancel();
            // Nulling lets startTimeCount build a new timer if it is called again.
            mTimeCountButton = null;
        }
    }
    //</editor-fold>

    //<editor-fold desc="权限检验">
    @Override
    public void onPermissionCallbackSuccess(int tag) {
        showProgressDialog("", false);
        // Uses the phone and code captured at submit time, not the current field contents,
        // together with the current login mode.
        getPresenter().login(phoneNumber, code, loginBySms, new OnUIListener<CustomersEntity>() {
            @Override
            public void onSuccess(CustomersEntity o, int tag) {
                hideProgressDialog();
                // Accounts without a password go to EditPswActivity with the entity as the
                // "success" extra instead of finishing login here, and this activity stays open in
                // that case.
                if (o.getHasPwd()) {
                    LoginSuccess(o);
                } else {
                    Intent intent = new Intent(LoginActivity.this, EditPswActivity.class);
                    intent.putExtra("success", o);
                    startActivity(intent);
                }

            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(LoginActivity.this, error);
                hideProgressDialog();
            }
        });
    }
    //点击手机返回按钮

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the on-screen back controls.
        if (!App.getApplication().isExistMainActivity(MainActivity.class)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onPermissionCallbackFail(int tag) {
        // No login is attempted when permissions are not granted; the user only gets a toast.
        new DialogUtil().showToastNormal(this, getString(com.cydania.cydania.R.string.get_permission));
    }
    //</editor-fold>

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Same rule as the code field's watcher; this copy is registered on the phone field.
        String str = loginInputPhoneNumber.getPhoneText();
        if (str.length() == 11) {
            if (loginBySms) {
                if (loginInputCodeNumber.getText().toString().trim().length() >= 4) {
                    loginSubmitBt.setEnabled(true);
                } else {
                    loginSubmitBt.setEnabled(false);
                }
            } else {
                if (loginInputCodeNumber.getText().toString().trim().length() >= 6) {
                    loginSubmitBt.setEnabled(true);
                } else {
                    loginSubmitBt.setEnabled(false);
                }
            }
        } else {
            loginSubmitBt.setEnabled(false);
        }
    }
}
