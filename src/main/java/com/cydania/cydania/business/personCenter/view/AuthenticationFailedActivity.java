/*
 * Shows why a user's identity authentication failed and lets them start it again. initData reads
 * an optional AuthState extra, clears the toolbar title, shows a progress dialog and requests the
 * user's identity-auth record, passing this activity as the response listener. The success
 * callback puts the record's opinion text on screen when its state is "9" and otherwise closes the
 * page. The failure and error callbacks show the message as a toast and hide the dialog. The
 * resubmit button opens RealNameActivity and closes this page.
 */
package com.cydania.cydania.business.personCenter.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.RealNameBean;
import com.cydania.cydania.utils.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户认证失败页面
 */

public class AuthenticationFailedActivity extends BaseActivity implements ACXResponseListener {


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
    @Bind(R.id.tv_authention_message)
    TextView tvAuthentionMessage;
    @Bind(R.id.btn_submit)
    TextView btnSubmit;
    /**
     * Filled from the launching intent's extras, and left null when the intent carries no extras
     * bundle.
     */
    private String AuthState;

    @Override
    public int bindLayout() {
        return R.layout.activity_real_name_fail;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            AuthState = bundle.getString("AuthState");
        }
        getToolbarTitle().setText("");
        showProgressDialog("请求中",false);
        // This activity is passed as the listener, so the response arrives in the onRequest
        // callbacks below, tagged with the value they check.
        HttpRequestUtils.GetIdentityAuthByUserID_V20(this, this);
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit: //重新提交
                // finish follows the start call, so going back from RealNameActivity does not
                // return to this failure page.
                startMyActivity(RealNameActivity.class);
                finish();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name here must match the one in onPause so the analytics agent can pair each
        // page start with its end.
        MobclickAgent.onPageStart("用户认证失败页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("用户认证失败页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onRequestStart(Object tag) {
        return false;
    }

    @Override
    public boolean onRequestLoading(Object tag, long total, long current, boolean loading) {
        return false;
    }

    @Override
    public boolean onRequestSuccess(Object tag, Object returnObject) {
        // Only responses tagged 19 are handled here. Responses with any other tag fall through and
        // return false.
        if (tag.equals(19)) {
            RealNameBean bean = (RealNameBean) returnObject;
            // A state of "9" keeps the page open and shows the reviewer's opinion. Any other
            // state, including a null one, closes the page at once.
            if("9".equals(bean.getAuthState())){
                tvAuthentionMessage.setText(bean.getAuthOpinion());
                hideProgressDialog();
            }else {
                finish();
            }

        }
        return false;
    }

    @Override
    public boolean onRequestFailure(Object tag, HttpException error, String msg) {
        // Shows the failure message to the user and hides the dialog, so the page stays open with
        // no opinion text.
        if (tag.equals(19)) {
            ToastUtils.show(this,msg);
            hideProgressDialog();
        }
        return false;
    }

    @Override
    public boolean onRequestCancelled(Object tag) {
        return false;
    }

    @Override
    public boolean onRequestError(Object tag, String errorNo, String strMsg) {
        // Handles the error path the same way as onRequestFailure, but shows strMsg instead.
        if (tag.equals(19)) {
            ToastUtils.show(this,strMsg);
            hideProgressDialog();
        }
            return false;

    }
}
