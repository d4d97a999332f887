/*
 * Message-center screen with two tabs, messages and activities, each shown as a fragment in one
 * shared container, above a banner asking the user to turn notifications on. initData clears the
 * stored new-message flag, registers the screen on the radio group and then checks the first tab,
 * which fires onCheckedChanged and select(0). select reuses fragments it holds or finds by tag,
 * hides both and then shows or adds the chosen one within a single transaction. onResume shows the
 * banner only while notifications are disabled, and the close icon hides it until the next resume.
 */
package com.cydania.cydania.business.messageCenter.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.base.view.BaseFragment;
import com.cydania.cydania.model.entity.NewestIDBean;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.utils.NotificationsUtils;
import com.cydania.cydania.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

public class MessageActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Tag used for the debug log in initData.
     */
    private static final String TAG = MessageActivity.class.getSimpleName();
    @Bind(R.id.login_iv_back)
    ImageView loginIvBack;
    @Bind(R.id.id_rb_tab_message)
    RadioButton idRbTabMessage;
    @Bind(R.id.id_rb_tab_activity)
    RadioButton idRbTabActivity;
    @Bind(R.id.id_rg_tab)
    RadioGroup idRgTab;
    @Bind(R.id.iv_push_state_close)
    ImageView ivPushStateClose;
    @Bind(R.id.tv_push_state_open)
    TextView tvPushStateOpen;
    @Bind(R.id.rl_push_state_layout)
    RelativeLayout rlPushStateLayout;
    @Bind(R.id.id_fragment_container)
    FrameLayout idFragmentContainer;
    // 消息
    private BaseFragment systemMessageFrag;
    // 活动
    private BaseFragment goodActFrag;

    @Override
    public int bindLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read-modify-write of a JSON string in shared preferences: it is parsed into
        // NewestIDBean, its new-message flag is set to false and it is written back under the same
        // key. A missing or empty value skips this step, so opening the screen marks messages as
        // seen only once something is stored.
        String newestIDInfo = SharedPreferencesUtils.getString(this, "newestIDInfo");
        if (!TextUtils.isEmpty(newestIDInfo)) {
            LogTools.logd(TAG, "newestIDInfo:" + newestIDInfo);
            NewestIDBean newestIDBean = new Gson().fromJson(newestIDInfo, NewestIDBean.class);
            newestIDBean.setNewMsg(false);
            SharedPreferencesUtils.putString(this, "newestIDInfo", new Gson().toJson(newestIDBean));
        }

        // The listener must be set before check(), so that the check fires onCheckedChanged and
        // loads the first tab; in the reverse order nothing would be shown until the user taps a
        // tab.
        idRgTab.setOnCheckedChangeListener(this);
        idRgTab.check(R.id.id_rb_tab_message);
    }

    @OnClick({R.id.iv_push_state_close, R.id.login_iv_back, R.id.tv_push_state_open})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_iv_back:
                finish();
                break;
            case R.id.iv_push_state_close:
                // The close icon only hides a banner that is currently visible; onResume can show
                // it again.
                if (null != rlPushStateLayout && View.VISIBLE == rlPushStateLayout.getVisibility()) {
                    rlPushStateLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_push_state_open:
                // After the user returns from the settings screen, onResume checks the permission
                // again and updates the banner.
                NotificationsUtils.toSetting();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup rg, int checkId) {
        // Any id other than the two tab buttons is ignored and leaves the container unchanged.
        switch (checkId) {
            case R.id.id_rb_tab_message:
                select(0);
                break;
            case R.id.id_rb_tab_activity:
                select(1);
                break;
        }
    }

    // 切换的页卡
    private void select(int position) {
        FragmentManager sfm = getSupportFragmentManager();
        // After the activity is recreated these fields start null while the fragment manager may
        // still hold fragments added under these tags; looking them up by tag prevents a second
        // copy from being added on top.
        if (systemMessageFrag == null) {
            systemMessageFrag = (BaseFragment) sfm.findFragmentByTag("systemMessageFrag");
        }
        if (goodActFrag == null) {
            goodActFrag = (BaseFragment) sfm.findFragmentByTag("goodActFrag");
        }
        FragmentTransaction transaction = sfm.beginTransaction();
        // Every known fragment is hidden first, and then only the chosen one is shown or added. A
        // fragment created below is added after this call, so it is not hidden.
        hideFragment(transaction);
        switch (position) {
            case 0:
                if (systemMessageFrag == null) {
                    systemMessageFrag = new SystemMessageFragment();
                    transaction.add(R.id.id_fragment_container, systemMessageFrag, "systemMessageFrag");
                } else {
                    transaction.show(systemMessageFrag);
                }
                break;
            case 1:
                if (goodActFrag == null) {
                    goodActFrag = new GoodActFragment();
                    transaction.add(R.id.id_fragment_container, goodActFrag, "goodActFrag");
                } else {
                    transaction.show(goodActFrag);
                }
                break;
        }
        transaction.commit();
    }

    // 隐藏对应的页面
    private void hideFragment(FragmentTransaction transaction) {
        if (systemMessageFrag != null) {
            transaction.hide(systemMessageFrag);
        }

        if (goodActFrag != null) {
            transaction.hide(goodActFrag);
        }
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // This screen supplies no presenter.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is checked again on each resume. For example, if notifications are disabled the
        // banner is VISIBLE, and after they are enabled in settings it becomes GONE on return.
        boolean isEnabled = NotificationsUtils.isNotificationEnabled(this);
        rlPushStateLayout.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
        // Analytics session tracking is paired: onResume here and onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
