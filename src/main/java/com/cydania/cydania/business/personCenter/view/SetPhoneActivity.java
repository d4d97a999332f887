/*
 * Screen for changing the account's phone number: the user types a new number, requests an SMS
 * code, enters the code and commits. Each request goes through the presenter with the number's
 * spaces stripped, and a progress dialog stays up until the callback hides it. One watcher
 * regroups the number field as 3-4-4 digits, and a second one enables commit once both fields have
 * text. A successful code request starts a 60-second countdown that locks the get-code text. A
 * successful change waits two seconds, then logs the user out, clears cached account data and
 * opens the login screen.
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
import com.cydania.cydania.business.personCenter.presenter.SetPhonePresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.CustomersEntity;
import com.cydania.cydania.utils.ACache;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.TextWatcher.EdtCheckEntity;
import com.cydania.cydania.utils.TimeCountUtils;
import com.cydania.cydania.view.dialog.OnlyTipDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class SetPhoneActivity extends BaseActivity<SetPhonePresenter> implements TimeCountUtils.CountDownListener{
    private static final String TAG = SetPhoneActivity.class.getSimpleName();
    @Bind(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @Bind(R.id.et_checkNumber)
    EditText etCheckNumber;
    @Bind(R.id.tv_getNumber)
    TextView tvGetNumber;
    @Bind(com.cydania.cydania.Tonglida.R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_close_iv)
    ImageView toolbarCloseIv;
    @Bind(R.id.toolbar_return_iv)
    ImageView toolbarReturnIv;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    private TimeCountUtils mTimeCountButton;
    private OnlyTipDialog mOnlyTipDialog;

    @Override
    protected int bindLayout() {
        return R.layout.activity_set_phone;
    }

    @Override
    public SetPhonePresenter bindPresenter() {
        return new SetPhonePresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getToolbarTitle().setText("更换手机号");
        // Commit stays disabled until MyFoucsWatcher sees both fields non-empty.
        tvCommit.setEnabled(false);

        etPhoneNumber.addTextChangedListener(new AutoAddSpacingPhoneNumberWatcher());
        etCheckNumber.addTextChangedListener(new MyFoucsWatcher());

    }

    /**
     * 判断button是否可点击
     */
    class MyFoucsWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        /**
         * Runs only on edits to the code field, the only field it is attached to; an empty phone
         * field or an empty code field disables commit, and anything else enables it.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
                tvCommit.setEnabled(false);
            } else if (TextUtils.isEmpty(etCheckNumber.getText().toString())) {
                tvCommit.setEnabled(false);
            } else {
                tvCommit.setEnabled(true);
            }
        }
    }


    /**
     * Last number read from the phone field, still holding its display spaces; both click paths
     * overwrite it before using it.
     */
    private String phoneNumber = "";
    @OnClick({R.id.toolbar_return_iv, com.cydania.cydania.Tonglida.R.id.tv_commit, R.id.tv_getNumber})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_return_iv:
                finish();
                break;
            case com.cydania.cydania.Tonglida.R.id.tv_commit:
                // Both values are trimmed, and the number also loses its grouping spaces before
                // sending, e.g. "138 1234 5678" goes out as "13812345678".
                final String code = etCheckNumber.getText().toString().trim();
                phoneNumber = etPhoneNumber.getText().toString().trim();
                // The progress dialog cannot be cancelled by the user; both callbacks hide it
                // first.
                showProgressDialog("", false);
                getPresenter().setMobile(code, phoneNumber.replaceAll(" ", ""), new OnUIListener<String>() {
                    @Override
                    public void onSuccess(String options, int tag) {
                        hideProgressDialog();
                      new DialogUtilNoIv().showToastNormal(SetPhoneActivity.this, "更换成功,重新登录", 2000);

                        // Delayed 2000 ms, the same span the toast is shown for, so the message
                        // stays visible before logout.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Common.logOff(SetPhoneActivity.this);
                                EdtCheckEntity.checkNum = 0;

                                /**友盟aLias判断*/
                                PushAgent mPushAgent = PushAgent.getInstance(SetPhoneActivity.this);
                                Gson gson = new Gson();
                                // The cached customer must be read here, before the removals
                                // below, because its id is needed to drop the push alias; Gson
                                // returns null for a missing entry, which the null check covers.
                                String customersStr = ACache.get(SetPhoneActivity.this).getAsString("customersEntity");
                                CustomersEntity customersEntity = gson.fromJson(customersStr, CustomersEntity.class);
                                if (customersEntity != null) {
                                    mPushAgent.deleteAlias(customersEntity.getCusID(), "jiabei", new UTrack.ICallBack() {
                                        @Override
                                        public void onMessage(boolean b, String s) {

                                        }
                                    });
                                }
                                MobclickAgent.onProfileSignOff();

                                EventBusUtil.sendEvent("app_login_out");
                                // Each cache key is removed only if present; any exception is
                                // printed and logout continues.
                                try {
                                    if (ACache.get(SetPhoneActivity.this).getAsString("customersEntity") != null) {
                                        ACache.get(SetPhoneActivity.this).remove("customersEntity");
                                    }
                                    if (ACache.get(SetPhoneActivity.this).getAsString("realNameBean") != null) {
                                        ACache.get(SetPhoneActivity.this).remove("realNameBean");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The login screen is opened before the other activities and this
                                // one are finished.
                                startMyActivity(LoginActivity.class);
                                //杀掉其他所有Activity
                                App.finishAllActivity();
                                finish();

                            }
                        }, 2000);
                    }

                    @Override
                    public void onError(String errMsg, int errCode) {
                        hideProgressDialog();
                        // Shows the server's message as given; the fields keep what was typed, so
                        // the user can retry.
                        new DialogUtilNoIv().showToastNormal(SetPhoneActivity.this , errMsg);
                    }
                });

                break;
            case R.id.tv_getNumber:
                phoneNumber = etPhoneNumber.getText().toString().trim();
                // The presenter checks the number with its spaces still in; when the check fails,
                // no request is sent here.
                if (getPresenter().checkParamValide(phoneNumber)) {
                    showProgressDialog("", false);
                    getPresenter().getPhoneCode(phoneNumber.replaceAll(" ", ""), new OnUIListener<String>() {
                        @Override
                        public void onSuccess(String options, int tag) {
                            hideProgressDialog();
                            GetCodeSuccess();
                        }

                        @Override
                        public void onError(String errMsg, int errCode) {
                            hideProgressDialog();
                            new DialogUtil().showToastNormal(SetPhoneActivity.this,errMsg);
                        }
                    });
                }
                break;
        }
    }


    /**
     * Called after a successful code request: confirms the send and starts the resend countdown.
     */
    public void GetCodeSuccess() {
        new DialogUtilNoIv().showToastNormal(this, getString(R.string.send_success));
        startTimeCount();
    }

    /**
     * Creates the timer once, 60000 ms long with 1000 ms ticks, registers this activity as its
     * listener and reuses it afterwards. cancelTimeCountButton nulls it, so the next call builds a
     * new one.
     */
    private void startTimeCount() {
        if (null == mTimeCountButton) {
            mTimeCountButton = new TimeCountUtils(60000, 1000);
            mTimeCountButton.addCountDownListener(this);
        }
        mTimeCountButton.start();
    }


    @Override
    public void countDownOnTick(long millisUntilFinished) {
        tvGetNumber.setClickable(false);
        tvGetNumber.setText(String.format(getString(R.string.repeat), (millisUntilFinished / 1000) + ""));
        tvGetNumber.setTextColor(ColorUtils.getColor(SetPhoneActivity.this, R.color.login_text_hint));
    }

    @Override
    public void countDownFinish() {
        tvGetNumber.setClickable(true);
        tvGetNumber.setTextColor(ColorUtils.getColor(SetPhoneActivity.this, R.color.colorPrimary));
        tvGetNumber.setText(getString(R.string.get_sms));
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(null);
        // Stops the countdown and dismisses the tip dialog before the base class tears down.
        cancelTimeCountButton();
        if (mOnlyTipDialog != null) mOnlyTipDialog.dismiss();
        super.onDestroy();
    }
    /**
     * Runs the delayed logout posted after a successful change.
     */
    private Handler mHandler = new Handler();

    private void cancelTimeCountButton() {
        if (mTimeCountButton != null) {
            mTimeCountButton.cancel();
            mTimeCountButton = null;
        }
    }
    /**
     * Set by the formatting watcher: true when the last reformat found the text shorter than the
     * one before, which decides which way the cursor steps over a space.
     */
    private boolean delete = false;

    /**
     * 手机号码格式化
     */
    class AutoAddSpacingPhoneNumberWatcher implements TextWatcher {
        private int oldLength = 0; // 之前字符长度
        /**
         * Set by onTextChanged and cleared after each reformat; afterTextChanged does nothing
         * while it is false.
         */
        private boolean isChange = true;
        private int curLength = 0; // 当前字符长度
        private int emptyNumB = 0; //删除之前的空格个数
        private int emptyNumA = 0; //删除之后的空格个数
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Records the length before the edit and counts its spaces, e.g. 2 for "138 1234
            // 5678".
            oldLength = s.length();
            emptyNumB = 0;
            for (int i=0;i<s.toString().length();i++){
                if (s.charAt(i) == ' '){
                    emptyNumB++;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            curLength = s.length();
            // Reformatting runs only when the length changed and the text is over 3 characters, so
            // same-length replacements and edits leaving 3 or fewer characters are not regrouped.
            if (curLength != oldLength && curLength > 3) {
                isChange = true;
            } else {
                isChange = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isChange) {
                // Compares with the static lastLength saved by the previous reformat, not with
                // this edit's oldLength, to set the delete direction.
                if ((curLength - lastLength) >= 0) {
                    delete = false;
                } else {
                    delete = true;
                }
                lastLength = curLength;
                int pos = etPhoneNumber.getSelectionEnd();
                // Strips all spaces and re-inserts one after the 3rd and 7th digits: "13812345678"
                // gives "138 1234 5678". j counts the spaces already inserted, so each insert
                // lands at the right offset.
                String str = s.toString().replaceAll(" ", "");
                int j = 1;
                StringBuffer sr = new StringBuffer(str);
                emptyNumA = 0;
                for (int i = 0; i < str.length(); i++) {
                    if (i == 2) {
                        sr.insert(i + j, " ");
                        j++;
                        emptyNumA++;
                    }else if (i == 6){
                        sr.insert(i + j, " ");
                        j++;
                        emptyNumA++;
                    }
                }
                String str_new = sr.toString();
                // A trailing space appears when the digits end exactly at a group boundary, e.g.
                // "138" becomes "138 ", so it is dropped and not counted.
                if (str_new.endsWith(" ")) {
                    str_new = str_new.substring(0, str_new.length() - 1);
                    emptyNumA--;
                }
                s.replace(0, s.length(), str_new);
                // If the regrouped text holds more spaces than were counted before the edit, the
                // cursor shifts right by the difference.
                if (emptyNumA > emptyNumB){
                    pos = pos + (emptyNumA - emptyNumB);
                }
                // Clamped to the new text so setSelection receives an index in range.
                if (pos > s.length()){
                    pos = s.length();
                }else if (pos < 0){
                    pos = 0;
                }
                // A cursor sitting just after a space, beyond the first two positions, steps back
                // over it when deleting and forward past it when typing.
                if ((pos > 1) && (s.charAt(pos - 1) == ' ')) {
                    if (delete){
                        pos = (pos - 1);
                    }else {
                        pos = (pos + 1);
                    }
                }
                etPhoneNumber.setSelection(pos);
                isChange = false;
            }
        }
    }
    /**
     * Static, so the last formatted length is kept across edits and outlives this watcher.
     */
    private static int lastLength = 0;
}
