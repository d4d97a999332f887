/*
 * Screen shown when a pre-authorization application has failed, offering only ways to leave it.
 * bindLayout supplies the layout to the base activity, and no presenter is created. initData sets
 * the toolbar title, and the generated binder fills the fields from their @Bind ids. Both
 * clickable views, the toolbar return icon and the button text, route to onClick, which closes the
 * activity.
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

/**
 * Function: 预授权申请失败页面
 */
public class DepositFailActivity extends BaseActivity {
    @Bind(R.id.toolbar_return_iv)
    ImageView toolbarReturnIv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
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
        return R.layout.activity_deposit_fail;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // Returning null means no presenter backs this page; it only shows fixed content.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The base initialization runs before the toolbar title is set.
        super.initData(savedInstanceState);
        // The title reads "pre-authorization application failed".
        getToolbarTitle().setText("预授权申请失败");
    }

    @OnClick({R.id.toolbar_return_iv, R.id.tv_activity_deposit_free_btn})
    public void onClick(View view) {
        // Both branches call finish, so the return icon and the button behave the same; any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.toolbar_return_iv:
                finish();
                break;
            case R.id.tv_activity_deposit_free_btn:
                finish();
                break;
        }
    }
}
