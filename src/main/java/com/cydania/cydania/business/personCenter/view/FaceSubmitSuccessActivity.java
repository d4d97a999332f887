/*
 * Shows the page reached when face verification returns code "2". initData sets the toolbar's
 * contact-service text and colour, the submitted state and the review-time message, and onClick
 * handles the three bound views.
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
import com.cydania.cydania.model.entity.ActivityFinishEvent;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.umeng.analytics.MobclickAgent;

public class FaceSubmitSuccessActivity extends BaseActivity {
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
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.btn_back)
    TextView btnBack;

    @Override
    public int bindLayout() {
        return R.layout.activity_face_submit;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getToolbar_right_Tv().setVisibility(View.VISIBLE);
        getToolbar_right_Tv().setTextColor(ColorUtils.getColor(FaceSubmitSuccessActivity.this, R.color.colorPrimary));
        getToolbar_right_Tv().setText("联系客服");
        tvState.setText("提交成功");
        tvMessage.setText("我们会在24小时以内完成审核，审核完成后会发送一条消息到你的驾呗APP");
    }

    /**
     * Return only closes this page; the right toolbar text opens the same service hotline dialog
     * as on FaceBodyTipActivity.
     */
    @OnClick({R.id.toolbar_return_iv, R.id.toolbar_right_tv ,R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_return_iv:
                finish();
                break;
            case R.id.toolbar_right_tv:
                DialogUtil dialogUtil = new DialogUtil();
                dialogUtil.showCallHotLine(FaceSubmitSuccessActivity.this);
                break;
            case R.id.btn_back:
                // Posts a finish request naming PersonInformationActivity before closing, so a
                // PersonInformationActivity that listens for it closes as well.
                // FaceBodyTipActivity already finished itself when it opened this page.
                EventBusUtil.sendEvent(new ActivityFinishEvent(PersonInformationActivity.class.getSimpleName()));
                finish();
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed here must match the one in onPause for the page's visit to be
        // recorded as a pair.
        MobclickAgent.onPageStart("实名认证提交成功提示页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("实名认证提交成功提示页面");
        MobclickAgent.onPause(this);
    }
}
