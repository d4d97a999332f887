/*
 * Final screen of the deposit flow: it shows a fixed result layout with no presenter, sets the
 * toolbar title, and offers two ways out. The return icon only closes this screen. The button also
 * posts an event naming the earlier deposit and wallet screens before it closes.
 */
package com.cydania.cydania.business.myWallet.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.model.entity.ActivityFinishEvent;
import com.cydania.cydania.utils.EventBusUtil;

public class DepositSuccessActivity extends BaseActivity {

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
    @Bind(R.id.iv_activity_deposit_free)
    ImageView ivActivityDepositFree;
    @Bind(R.id.tv_activity_deposit_free_title)
    TextView tvActivityDepositFreeTitle;
    @Bind(R.id.tv_activity_deposit_free_text)
    TextView tvActivityDepositFreeText;
    @Bind(R.id.tv_activity_deposit_free_btn)
    TextView tvActivityDepositFreeBtn;
    @Bind(R.id.rl_activity_deposit_free_btn)
    RelativeLayout rlActivityDepositFreeBtn;

    @Override
    protected int bindLayout() {
        return R.layout.activity_deposit_success;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // No presenter is supplied, so all behaviour here is in initData and onClick.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // getToolbarTitle is inherited from BaseActivity, and the title is a fixed literal rather
        // than a string resource.
        getToolbarTitle().setText("预授权申请成功");

    }

    @OnClick({R.id.toolbar_return_iv, R.id.tv_activity_deposit_free_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_return_iv:
                finish();
                break;
            case R.id.tv_activity_deposit_free_btn:
                // The event carries the simple class names of DepositActivity and MyWalleActivity,
                // so renaming either class changes what is sent.
                EventBusUtil.sendEvent(new ActivityFinishEvent(DepositActivity.class.getSimpleName(),MyWalleActivity.class.getSimpleName()));
                finish();
                break;
            default:
                break;

        }
    }
}
