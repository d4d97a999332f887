/*
 * Confirmation page opened after a parking-fee claim is uploaded. It keeps no data and has no
 * presenter. Both the return icon and the submit button finish the activity, and onResume/onPause
 * report the page to the analytics agent.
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

public class ParkReimSuccessActivity extends BaseActivity
{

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
    public int bindLayout()
    {
        return R.layout.activity_park_reim_success;
    }

    @Override
    public MvpBasePresenter bindPresenter()
    {
        // Returns no presenter. Nothing in this class calls getPresenter.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        getToolbarTitle().setText("");
    }

    @OnClick({R.id.toolbar_return_iv, R.id.btn_submit})
    public void onClick(View view)
    {
        // Both ids lead to finish(). Because the claim screen finished itself when opening this
        // page, this returns to the screen beneath it.
        switch (view.getId())
        {
            case R.id.toolbar_return_iv:
                finish();
                break;
            case R.id.btn_submit:
                finish();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("停车费报销成功页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Matches the page start and resume calls made in onResume.
        MobclickAgent.onPageEnd("停车费报销成功页面");
        MobclickAgent.onPause(this);
    }

}
