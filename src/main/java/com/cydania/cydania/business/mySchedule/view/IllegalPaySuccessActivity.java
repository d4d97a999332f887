/*
 * Shows a fixed layout with no presenter and an empty toolbar title. The toolbar return action and
 * the submit button both close the activity. onResume and onPause report page timing and session
 * state to Umeng analytics.
 */
package com.cydania.cydania.business.mySchedule.view;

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
import com.umeng.analytics.MobclickAgent;

public class IllegalPaySuccessActivity extends BaseActivity {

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
    @Bind(R.id.btn_submit)
    TextView btnSubmit;

    @Override
    public int bindLayout() {
        return R.layout.activity_illegal_pay_success;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitle.setText("");
        setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                finish();
                break;
            default:
                break;
        }
    }


    protected void onResume() {
        super.onResume();
        // Starts page timing and the analytics session; onPause ends both with the same page name.
        MobclickAgent.onPageStart("违章支付成功页面"); // 统计页面
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("违章支付成功页面");
        MobclickAgent.onPause(this);
    }
}
