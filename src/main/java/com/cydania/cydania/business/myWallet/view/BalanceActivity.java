/*
 * Shows a two-tab screen in which a radio group switches a fragment container between an online
 * recharge fragment and a card recharge fragment. initData registers for event bus posts, sets the
 * check listener and checks the first tab. Each check runs select, which hides whichever fragments
 * exist and then shows or adds the chosen one in one transaction. String events from the bus close
 * the progress dialog and, on the success string, finish the screen. onDestroy unregisters and
 * posts a DiscountEvent, and resume and pause are reported to MobclickAgent.
 */
package com.cydania.cydania.business.myWallet.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.base.view.BaseFragment;
import com.cydania.cydania.business.myWallet.presenter.BalancePresenter;
import com.cydania.cydania.model.entity.pay.DiscountEvent;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.LogTools;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceActivity extends BaseActivity<BalancePresenter> implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.login_iv_back)
    ImageView loginIvBack;
    @Bind(R.id.id_rb_tab_message)
    RadioButton idRbTabMessage;
    @Bind(R.id.id_rb_tab_activity)
    RadioButton idRbTabActivity;
    @Bind(R.id.id_rg_tab)
    RadioGroup idRgTab;
    @Bind(R.id.id_fragment_container)
    FrameLayout idFragmentContainer;
    /**
     * Cached per instance; each is null until its tab is first shown, or until select finds a
     * fragment the FragmentManager already holds under its tag.
     */
    private BaseFragment onlineRechargeFrag, rechargrCardFrag;


    @Override
    protected int bindLayout() {
        return R.layout.activity_balance;
    }

    @Override
    public BalancePresenter bindPresenter() {
        return new BalancePresenter(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusUtil.register(this);
        // The listener is set before the check so that the check can reach onCheckedChanged and
        // show the first tab.
        idRgTab.setOnCheckedChangeListener(this);
        idRgTab.check(R.id.id_rb_tab_message);
    }

    @OnClick(R.id.login_iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, and posts the DiscountEvent on every destroy,
        // including the finish that follows a success string.
        EventBusUtil.unregister(this);
        EventBusUtil.sendEvent(new DiscountEvent(3, null, false));
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because it hides a dialog and may finish the activity; only
     * exact string matches act.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(String obj) {
        LogTools.logd("pay", "支付回调:" + obj);
        if (obj.equals("WEIXIN_CHANGE_FAIL")) {
            hideProgressDialog();
        }
        if (obj.equals("WEIXIN_CHANGE_SUCCESS")) {
            hideProgressDialog();
            finish();
        }
        if (obj.equals("yuer_adapter_select")) {
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.id_rb_tab_message:
                select(0);
                break;
            case R.id.id_rb_tab_activity:
                select(1);
                break;
        }

    }

    /**
     * Looks up both fragments by tag first, so that after the activity is recreated it reuses the
     * ones the FragmentManager restored instead of adding duplicates. Example: select(0) then
     * select(1) adds the online fragment, then hides it and adds the card one; a later select(0)
     * hides both and shows the online one again. Any index other than 0 or 1 commits only the
     * hides.
     */
    private void select(int i) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (null == onlineRechargeFrag) {
            onlineRechargeFrag = (BaseFragment) fragmentManager.findFragmentByTag("onlineRechargeFrag");
        }
        if (null == rechargrCardFrag) {
            rechargrCardFrag = (BaseFragment) fragmentManager.findFragmentByTag("rechargrCardFrag");
        }
        hideFragment(fragmentTransaction);
        switch (i) {
            case 0:
                if (null == onlineRechargeFrag) {
                    onlineRechargeFrag = new OnlineRechargeFragment_new();
                    fragmentTransaction.add(R.id.id_fragment_container, onlineRechargeFrag, "onlineRechargeFrag") ;
                } else {
                    fragmentTransaction.show(onlineRechargeFrag);
                }
                break;
            case 1:
                if (null == rechargrCardFrag) {
                    rechargrCardFrag = new CardRechargeFragment();
                    fragmentTransaction.add(R.id.id_fragment_container, rechargrCardFrag, "rechargrCardFrag");
                } else {
                    fragmentTransaction.show(rechargrCardFrag);
                }
                break;
        }

        fragmentTransaction.commit();
    }

    /**
     * Hides every existing fragment, including the one about to be shown; the show later in the
     * same transaction makes that one visible again.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (null != onlineRechargeFrag) {
            fragmentTransaction.hide(onlineRechargeFrag);
        }
        if (null != rechargrCardFrag) {
            fragmentTransaction.hide(rechargrCardFrag);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics agent sees each visible period.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
