/*
 * Hosts the trip screen, where a radio group switches between an order list fragment and a
 * violation list fragment inside one container. Checking a tab calls select, which in one
 * transaction hides whichever fragments exist and then shows the chosen one, adding it under its
 * tag on first use. The screen registers with EventBus in initData, unregisters in onDestroy, and
 * closes itself when an ActivityFinishEvent names it. The toolbar's right text opens invoicing by
 * order for a logged-in user and the login screen otherwise.
 */
package com.cydania.cydania.business.mySchedule.view;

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
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.base.view.BaseFragment;
import com.cydania.cydania.business.login.view.LoginActivity;
import com.cydania.cydania.model.entity.ActivityFinishEvent;
import com.cydania.cydania.utils.ButtonUtils;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.UserInfoUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的行程
 */
public class MyTravelActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @Bind(R.id.login_iv_back)
    ImageView loginIvBack;
    @Bind(R.id.id_rb_tab_order)
    RadioButton idRbTabOrder;
    @Bind(R.id.id_rb_tab_illegal)
    RadioButton idRbTabIllegal;
    @Bind(R.id.id_rg_tab)
    RadioGroup idRgTab;
    @Bind(R.id.id_fragment_container)
    FrameLayout idFragmentContainer;

    /**
     * Cached fragment instances; each stays null until it is first added or found again by its tag
     * in the fragment manager.
     */
    private BaseFragment orderFrag, illegalFrag;

    private static final String TAG_ORDER = "tab_order";
    private static final String TAG_ILLEGAL = "tab_illegal";

    @Override
    public int bindLayout() {
        return R.layout.activity_my_travel;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        EventBusUtil.register(this);
        // The listener is set before check, so checking the order tab runs onCheckedChanged and
        // shows the order fragment on start.
        idRgTab.setOnCheckedChangeListener(this);
        idRgTab.check(R.id.id_rb_tab_order);
    }


    @OnClick({R.id.login_iv_back, R.id.toolbar_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_iv_back:
                finish();
                break;
            case R.id.toolbar_right_tv:
                // Ignores a tap on this id that ButtonUtils counts as too soon after the last one,
                // on top of the binder's debounce.
                if (!ButtonUtils.isFastDoubleClick(R.id.toolbar_right_tv)) {
                    UserInfoUtils infoUtils = new UserInfoUtils(this);
                    startMyActivity(infoUtils.isSharedLogin() ? InvoiceByOrderActivity.class : LoginActivity.class);
                }
                break;
        }

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.id_rb_tab_order:
                select(0);
                break;
            case R.id.id_rb_tab_illegal:
                select(1);
                break;
        }
    }


    private void select(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking fragments up by tag first reuses any the fragment manager already holds, such as
        // after the activity is recreated, instead of adding a second copy to the container.
        if (orderFrag == null) orderFrag = (BaseFragment) fragmentManager.findFragmentByTag(TAG_ORDER);
        if (illegalFrag == null) illegalFrag = (BaseFragment) fragmentManager.findFragmentByTag(TAG_ILLEGAL);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Every existing fragment is hidden before one is shown or added, so one tab's fragment is
        // visible; for example, switching from orders to violations hides orderFrag and then adds
        // or shows illegalFrag.
        hideFragment(fragmentTransaction);
        switch (index) {
            case 0:
                if (orderFrag == null) {
                    orderFrag = new OrderFragment();
                    fragmentTransaction.add(R.id.id_fragment_container, orderFrag, TAG_ORDER);
                } else {
                    fragmentTransaction.show(orderFrag);
                }
                break;
            case 1:
                if (illegalFrag == null) {
                    illegalFrag = new IllegalFragment();
                    fragmentTransaction.add(R.id.id_fragment_container, illegalFrag, TAG_ILLEGAL);
                } else {
                    fragmentTransaction.show(illegalFrag);
                }
                break;
        }
        fragmentTransaction.commit();
    }

    private void hideFragment(FragmentTransaction ft) {
        if (orderFrag != null) ft.hide(orderFrag);
        if (illegalFrag != null) ft.hide(illegalFrag);
    }


    /**
     * 接收EventBus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(ActivityFinishEvent event) {
        // Matches on the simple class name, so an event whose list contains "MyTravelActivity"
        // closes this screen; a null event is ignored.
        if (event != null && event.getClassNameList().contains(MyTravelActivity.class.getSimpleName())) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData so the bus stops delivering events to a
        // destroyed activity.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }
}
