/*
 * Second step of setting a password: the user types the new password twice, it is checked locally,
 * and the presenter sends it. On success a toast is shown, and two seconds later the user is
 * logged out: the push alias is removed, analytics sign-off is reported, a logout event is
 * broadcast, cached user data is removed, and the app returns to LoginActivity with all other
 * activities finished. Two text watchers keep the commit button enabled only while both fields are
 * non-empty.
 */
package com.cydania.cydania.business.personCenter.view;

import android.os.Bundle;
import android.os.Handler;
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
import com.cydania.cydania.base.App;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.login.view.LoginActivity;
import com.cydania.cydania.business.personCenter.presenter.SetPwdConfirmPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.CustomersEntity;
import com.cydania.cydania.utils.ACache;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.TextWatcher.EdtCheckEntity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * 设置密码：输入并确认新密码
 */

public class SetPwdConfirmActivity extends BaseActivity<SetPwdConfirmPresenter> {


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
    @Bind(R.id.et_pass_one)
    EditText etPassOne;
    @Bind(R.id.et_pass_two)
    EditText etPassTwo;
    @Bind(com.cydania.cydania.Tonglida.R.id.tv_commit)
    TextView tvCommit;
    /**
     * Created with the activity on the main thread. It runs the delayed logout after a successful
     * change.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int bindLayout() {
        return R.layout.activity_set_pwd_confirm;
    }

    @Override
    public SetPwdConfirmPresenter bindPresenter() {
        return new SetPwdConfirmPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getToolbarTitle().setText("设置密码");

        etPassOne.addTextChangedListener(new MyTextPassOneWatcher());
        etPassTwo.addTextChangedListener(new MyTextPassTwoWatcher());
        // Commit starts disabled and is enabled only by the watchers once both fields have text.
        tvCommit.setEnabled(false);
    }

    @OnClick({com.cydania.cydania.Tonglida.R.id.tv_commit, R.id.toolbar_return_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_return_iv:
                finish();
                break;
            case com.cydania.cydania.Tonglida.R.id.tv_commit:
                final String pass1 = etPassOne.getText().toString().trim();
                final String pass2 = etPassTwo.getText().toString().trim();
                // Both values are trimmed, so whitespace-only input counts as empty.
                if (TextUtils.isEmpty(pass1) || TextUtils.isEmpty(pass2)) {
                    new DialogUtil().showToastNormal(this, "密码不能为空");
                } else {
                    if (!pass1.equals(pass2)) {
                        new DialogUtil().showToastNormal(this, "密码不一致");
                    } else if (pass1.length() != 6 && pass2.length() != 6) {
                        new DialogUtil().showToastNormal(this, "密码只能为6位");
                    } else {
                        showProgressDialog("", false);
                        // Only pass1 is sent, since it matches pass2 at this point.
                        getPresenter().setPwdConfirm(pass1, new OnUIListener<String>() {
                            @Override
                            public void onSuccess(String s, int tag) {
                                hideProgressDialog();
                                // The logout below is delayed by the same 2000 passed to this
                                // toast, so the message can be read before the screen changes.
                                new DialogUtilNoIv().showToastNormal(SetPwdConfirmActivity.this, "更换成功,重新登录", 2000);
                                //延时执行
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The logout steps run in order inside this one Runnable,
                                        // so they all happen after the delay.
                                        Common.logOff(SetPwdConfirmActivity.this);
                                        //退出时，验证码验证次数重置
                                        EdtCheckEntity.checkNum = 0;
                                        PushAgent mPushAgent = PushAgent.getInstance(SetPwdConfirmActivity.this);
                                        Gson gson = new Gson();
                                        // The cached user JSON is read before the cache entries
                                        // are removed below. If the key is absent, Gson returns
                                        // null for a null string and the alias removal is skipped.
                                        CustomersEntity customersEntity = gson.fromJson(ACache.get(SetPwdConfirmActivity.this).getAsString("customersEntity"), CustomersEntity.class);
                                        if (customersEntity != null) {
                                            // The cached user's id is removed as the push alias.
                                            // The result callback ignores the outcome.
                                            mPushAgent.deleteAlias(customersEntity.getCusID(), "jiabei", new UTrack.ICallBack() {
                                                @Override
                                                public void onMessage(boolean isSuccess, String message) {
                                                }
                                            });
                                        }
                                        MobclickAgent.onProfileSignOff();
                                        // Other parts of the app that subscribe to this event name
                                        // can react to the logout.
                                        EventBusUtil.sendEvent("app_login_out");

                                        // Cache removal is wrapped so an exception here is only
                                        // printed and the navigation to login below still runs.
                                        try {
                                            //清除登录的用户信息
                                            if (ACache.get(SetPwdConfirmActivity.this).getAsString("customersEntity") != null) {
                                                ACache.get(SetPwdConfirmActivity.this).remove("customersEntity");
                                            }
                                            if (ACache.get(SetPwdConfirmActivity.this).getAsString("realNameBean") != null) {
                                                ACache.get(SetPwdConfirmActivity.this).remove("realNameBean");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The login screen is started before
                                        // App.finishAllActivity, so the user is left on
                                        // LoginActivity with the other activities closed.
                                        finish();
                                        startMyActivity(LoginActivity.class);
                                        App.finishAllActivity();
                                        finish();
                                    }
                                }, 2000);
                            }

                            // On failure the user stays on this screen with the fields intact and
                            // sees the server's error message.
                            @Override
                            public void onError(String error, int tag) {
                                hideProgressDialog();
                                new DialogUtil().showToastNormal(SetPwdConfirmActivity.this, error);
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Enables commit only when both trimmed fields are non-empty. It runs on edits to the first
     * field.
     */
    class MyTextPassOneWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Despite its name, pass1 holds etPassTwo's text here; the result is the same because
            // both fields must be non-empty.
            String pass1 = etPassTwo.getText().toString().trim();
            if (TextUtils.isEmpty(pass1)) {
                tvCommit.setEnabled(false);
            } else {
                String pass2 = etPassOne.getText().toString().trim();
                if (TextUtils.isEmpty(pass2)) {
                    tvCommit.setEnabled(false);
                } else {
                    tvCommit.setEnabled(true);
                }
            }
        }
    }

    /**
     * Same rule as the first watcher, run on edits to the second field, so the button is correct
     * whichever field changes last.
     */
    class MyTextPassTwoWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checks the first field, then the second; either one empty disables commit.
            String pass1 = etPassOne.getText().toString().trim();
            if (TextUtils.isEmpty(pass1)) {
                tvCommit.setEnabled(false);
            } else {
                String pass2 = etPassTwo.getText().toString().trim();
                if (TextUtils.isEmpty(pass2)) {
                    tvCommit.setEnabled(false);
                } else {
                    tvCommit.setEnabled(true);
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(null);
        super.onDestroy();
    }
}
