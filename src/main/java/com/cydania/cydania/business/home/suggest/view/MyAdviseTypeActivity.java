/*
 * Feedback type chooser: its two entries open the matching feedback screens, and the activity
 * stays on the event bus for its whole life so a later ActivityFinishEvent naming it can close it
 * from whichever screen sends it.
 */
package com.cydania.cydania.business.home.suggest.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.model.entity.ActivityFinishEvent;
import com.cydania.cydania.utils.EventBusUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客服：选择反馈类型。车辆问题进入 CarBreakdownActivity（带上当前订单的 OrderID、EVCLicense），
 * 其它建议进入 AdviseFeedbackActivity。反馈提交成功后两者都发 ActivityFinishEvent 关闭本页。
 */
public class MyAdviseTypeActivity extends BaseActivity {

    @Override
    protected int bindLayout() {
        return R.layout.activity_my_advise_type;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registered in initData and unregistered in onDestroy, so the subscription covers the
        // time spent behind the feedback screens.
        EventBusUtil.register(this);
        getToolbarTitle().setText("客服");
    }

    @OnClick({R.id.tv_car_problem, R.id.tv_advise})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_car_problem:
                Intent intent = new Intent(this, CarBreakdownActivity.class);
                // The incoming OrderID and EVCLicense extras are passed on unchanged; missing ones
                // arrive as null.
                intent.putExtra("OrderID", getIntent().getStringExtra("OrderID"));
                intent.putExtra("EVCLicense", getIntent().getStringExtra("EVCLicense"));
                startActivity(intent);
                break;
            case R.id.tv_advise:
                // General advice needs no extras.
                startMyActivity(AdviseFeedbackActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(ActivityFinishEvent event) {
        // Matches by simple class name in the event's list, so one event can close several
        // screens; events not naming this class are ignored.
        if (event != null && event.getClassNameList().contains(MyAdviseTypeActivity.class.getSimpleName())) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("反馈类型页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("反馈类型页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches an activity that is being
        // destroyed.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }
}
