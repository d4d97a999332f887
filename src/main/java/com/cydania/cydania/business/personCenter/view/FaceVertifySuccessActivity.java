/*
 * Shows the screen reached after identity verification completes and offers three ways out:
 * applying for a deposit waiver, going back, or calling the customer service hotline. The
 * bindLayout, bindPresenter and initData overrides supply the layout, no presenter, and the
 * initial toolbar and status texts. The submit and back buttons post an ActivityFinishEvent naming
 * PersonInformationActivity before finishing, while the toolbar return icon only finishes this
 * screen. onResume and onPause report page start and end to Umeng analytics under one page name.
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
import com.cydania.cydania.business.myWallet.view.DepositActivity;
import com.cydania.cydania.model.entity.ActivityFinishEvent;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.umeng.analytics.MobclickAgent;

public class FaceVertifySuccessActivity extends BaseActivity {

    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.btn_submit)
    TextView btnSubmit;
    @Bind(R.id.btn_back)
    TextView btnBack;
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

    @Override
    public int bindLayout() {
        return R.layout.activity_face_vertify_success;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // Returning null means this screen has no presenter, and nothing in it calls one.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The right toolbar text reads as a customer service link. Tapping it opens the hotline
        // dialog in onClick.
        getToolbar_right_Tv().setVisibility(View.VISIBLE);
        getToolbar_right_Tv().setTextColor(ColorUtils.getColor(this, R.color.colorPrimary));
        getToolbar_right_Tv().setText("联系客服");
        tvState.setText("完成认证");
        tvMessage.setText("");
        btnSubmit.setText("申请免押金");
    }

    /**
     * A single handler serves all four ids listed here. The view binder attaches it to each view,
     * and the switch dispatches by id.
     */
    @OnClick({R.id.btn_submit,R.id.btn_back,R.id.toolbar_return_iv,R.id.toolbar_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // DepositActivity is started before finish so the new screen opens from this one.
                // The event that follows is tagged with PersonInformationActivity's simple name,
                // so renaming that class changes the tag listeners compare against.
                startMyActivity(DepositActivity.class);
                EventBusUtil.sendEvent(new ActivityFinishEvent(PersonInformationActivity.class.getSimpleName()));
                finish();


                break;
            case R.id.btn_back:
                EventBusUtil.sendEvent(new ActivityFinishEvent(PersonInformationActivity.class.getSimpleName()));
                finish();
                break;
            // The return icon posts no event, so only this activity closes and earlier screens
            // stay on the stack.
            case R.id.toolbar_return_iv:
                finish();
                break;
            case R.id.toolbar_right_tv:
                DialogUtil dialogUtil=new DialogUtil();
                dialogUtil.showCallHotLine(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must be identical in onPageStart here and onPageEnd in onPause so the two
        // calls pair up as one page visit.
        MobclickAgent.onPageStart("实名认证成功提示页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("实名认证成功提示页面");
        MobclickAgent.onPause(this);
    }
}
