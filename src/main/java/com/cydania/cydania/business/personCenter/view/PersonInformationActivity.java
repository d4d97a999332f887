/*
 * Shows the signed-in user's profile: name, registration time, mobile number and an identity-check
 * status badge, and handles taps on the return icon, the logout button, the account row and the
 * status row. Each time onResume runs, it fetches the profile through the presenter, caches it in
 * ACache only when its identityAuthFlag is "1", and passes it to ach. The ach method fills the
 * views and calls setIdentityAuthFlagText, which sets AuthFlagJumpTag. Later, onClick reads
 * customersEntity and AuthFlagJumpTag to decide where the status row leads. The activity registers
 * on EventBus in initData and unregisters in onDestroy, so an ActivityFinishEvent that names this
 * class closes the screen.
 */
package com.cydania.cydania.business.personCenter.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.personCenter.presenter.PersonInformationPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.ActivityFinishEvent;
import com.cydania.cydania.model.entity.CustomersEntity;
import com.cydania.cydania.model.order.OrderAbs;
import com.cydania.cydania.utils.ACache;
import com.cydania.cydania.utils.BundleUtils;
import com.cydania.cydania.utils.CacheInfo;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.DensityUtil;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.StringUtils;
import com.cydania.cydania.utils.TextWatcher.EdtCheckEntity;
import com.cydania.cydania.view.dialog.NormalDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonInformationActivity extends BaseActivity<PersonInformationPresenter> {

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
    @Bind(R.id.person_name_tv)
    TextView personNameTv;
    @Bind(R.id.person_name_rel)
    LinearLayout personNameRel;
    @Bind(R.id.person_time_tv)
    TextView personTimeTv;
    @Bind(R.id.person_sex_rel)
    LinearLayout personSexRel;
    @Bind(R.id.person_phone_tv)
    TextView personPhoneTv;
    @Bind(R.id.person_photo_rel)
    LinearLayout personPhotoRel;
    @Bind(R.id.person_renzheng_state_tv)
    ImageView personRenzhengStateTv;
    @Bind(R.id.person_renzheng_state_iv)
    ImageView personRenzhengStateIv;
    @Bind(R.id.person_renzheng_ll)
    LinearLayout personRenzhengLl;
    @Bind(com.cydania.cydania.Tonglida.R.id.login_out_bt)
    Button loginOutBt;
    /**
     * Null until the first successful fetch in onResume. While it is null, a tap on the status row
     * does nothing and logout skips removing the push alias.
     */
    private CustomersEntity customersEntity;//我的个人信息
    /**
     * Holds the flag that setIdentityAuthFlagText last applied, with a null or unrecognised flag
     * stored as "8". In onClick only "8" and "9" lead to another screen.
     */
    private String AuthFlagJumpTag = "8";

    @Override
    public PersonInformationPresenter bindPresenter() {
        return new PersonInformationPresenter(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_person_information;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be matched by the unregister call in onDestroy.
        EventBusUtil.register(this);
        getToolbarTitle().setText("个人信息");
        // An empty cached token is taken to mean the user is already signed out, so the logout
        // button is disabled and relabelled. Otherwise it is enabled.
        if (StringUtils.isEmpty(CacheInfo.getUserToken(this))) {
            loginOutBt.setEnabled(false);
            loginOutBt.setText("已退出登录");
        } else {
            loginOutBt.setEnabled(true);
            loginOutBt.setText("退出登录");
        }
        // Without a connection this only shows a toast; the profile fetch in onResume still runs.
        if(!Common.isConnect(this)){
            new DialogUtil().showToastNormal(PersonInformationActivity.this, getString(R.string.network_ungelivable));
        }
    }

    @OnClick({R.id.toolbar_return_iv, com.cydania.cydania.Tonglida.R.id.login_out_bt, R.id.person_renzheng_ll, R.id.person_account_rel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_return_iv:
                finish();
                break;
            case com.cydania.cydania.Tonglida.R.id.login_out_bt:
                // Logout is refused while either kind of running order exists. A toast is shown
                // and the screen finishes after 1500 ms. A Handler created on the main thread runs
                // finish() on that thread.
                if (OrderAbs.getInstance(this).getRunningOrder() != null ||
                        OrderAbs.getInstance(this).getRunningLongRentOrder() != null) {
                    new DialogUtil().showToastNormal(this, getString(R.string.cant_logoff_with_order));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1500);
                } else {
                    // On confirmation, the steps run in this order: dismiss the dialog, call
                    // Common.logOff, reset EdtCheckEntity.checkNum to 0, remove the push alias,
                    // sign off analytics, broadcast "app_login_out", clear cached entries and
                    // finish.
                    NormalDialog signOutDialog = new NormalDialog();
                    signOutDialog.setTitle("提示")
                            .setMessage("是否退出登录？")
                            .setCancelListener("取消", R.color.default_font_color, new NormalDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelCallback(View view, DialogFragment dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .setSubmitListener("退出", R.color.colorPrimary,new NormalDialog.OnSubmitClickListener() {
                        @Override
                        public void onSubmitCallback(View view, DialogFragment dialog) {
                            dialog.dismiss();
                            Common.logOff(PersonInformationActivity.this);
                            EdtCheckEntity.checkNum = 0;
                            PushAgent mPushAgent = PushAgent.getInstance(PersonInformationActivity.this);
                            if (customersEntity != null) {
                                // The alias to delete is the customer's CusID under the type
                                // "jiabei". The callback's result is ignored.
                                mPushAgent.deleteAlias(customersEntity.getCusID(), "jiabei", new UTrack.ICallBack() {
                                    @Override
                                    public void onMessage(boolean b, String s) {

                                    }
                                });
                            }
                            MobclickAgent.onProfileSignOff();
                            EventBusUtil.sendEvent("app_login_out");
                            // Each cache key is removed only if it is present. The try block lets
                            // a cache failure be logged without stopping finish() below.
                            try {
                                if (ACache.get(PersonInformationActivity.this).getAsString("customersEntity") != null) {
                                    ACache.get(PersonInformationActivity.this).remove("customersEntity");
                                }
                                if (ACache.get(PersonInformationActivity.this).getAsString("realNameBean") != null) {
                                    ACache.get(PersonInformationActivity.this).remove("realNameBean");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            finish();
                        }
                    });
                    signOutDialog.show(getFragmentManager(), "");
                }
                break;
            case R.id.person_account_rel:
                startMyActivity(AccountManageActivity.class);
                break;
            case R.id.person_renzheng_ll:
                if (customersEntity == null) {
                    return;
                } else {
                    // For "8", an empty dirState or any value other than "1" opens
                    // RealNameActivity, and "1" opens FaceBodyTipActivity with dirState "1". For
                    // "9", AuthenticationFailedActivity opens with AuthState "9". Any other tag
                    // does nothing; for "0" and "1" the row is also made unclickable. Example: a
                    // flag of "9" sets the tag to "9", so a tap opens the failure screen.
                    if (AuthFlagJumpTag.equals("8")) {
                        if (TextUtils.isEmpty(customersEntity.getDirState())) {
                            startMyActivity(RealNameActivity.class);
                        } else if ("1".equals(customersEntity.getDirState())) {
                            startMyActivity(FaceBodyTipActivity.class, BundleUtils.getBundle("dirState", "1"));
                        } else {
                            startMyActivity(RealNameActivity.class);
                        }
                    } else if (AuthFlagJumpTag.equals("9")) {
                        startMyActivity(AuthenticationFailedActivity.class, BundleUtils.getBundle("AuthState", AuthFlagJumpTag));
                    }
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("个人信息页面");
        MobclickAgent.onResume(this);
        showProgressDialog("", false);
        getPresenter().getPersonInfo(new OnUIListener<CustomersEntity>() {
            @Override
            public void onSuccess(CustomersEntity data, int Tag) {
                hideProgressDialog();
                customersEntity = data;
                // The cache holds customersEntity only while the latest fetch reports the flag
                // "1". For any other flag, a copy left from an earlier fetch is removed.
                if("1".equals(customersEntity.getIdentityAuthFlag())) {
                    ACache.get(PersonInformationActivity.this).put("customersEntity", new Gson().toJson(customersEntity));
                }else if(ACache.get(PersonInformationActivity.this).getAsString("customersEntity") != null){
                    ACache.get(PersonInformationActivity.this).remove("customersEntity");
                }
                ach(customersEntity);
            }

            @Override
            public void onError(String msg, int Tag) {
                // On error, customersEntity keeps its previous value, so the views and
                // AuthFlagJumpTag still reflect the last successful fetch.
                hideProgressDialog();
                new DialogUtil().showToastNormal(PersonInformationActivity.this, msg);
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page that onResume started under the same page name.
        MobclickAgent.onPageEnd("个人信息页面");
        MobclickAgent.onPause(this);
    }

    private void ach(CustomersEntity customersEntity) {
        this.customersEntity = customersEntity;
        // An empty name falls back to a default label that depends on Common.appType, and an empty
        // registration time shows a placeholder. The mobile number is set as received.
        personNameTv.setText(TextUtils.isEmpty(customersEntity.getCusName())? (Common.appType == Common.APPTYPE.JIABEI ? "驾呗用户" : "通利达用户") :customersEntity.getCusName());
        personTimeTv.setText(TextUtils.isEmpty(customersEntity.getRegTime())? "未注册" :customersEntity.getRegTime());
        personPhoneTv.setText(customersEntity.getCusMobile());
        setIdentityAuthFlagText(customersEntity.getIdentityAuthFlag(), personRenzhengStateTv);

    }

    /*
   设置证件验证状态
    */
    public void setIdentityAuthFlagText(String identityAuthFlag, ImageView identityAuthFlagTv) {
        // Size, image, arrow visibility, row clickability and AuthFlagJumpTag all change together
        // for each flag. The badge is 40×20 dp for "8", "0" and unknown flags, and 50×20 dp for
        // "9" and "1". The arrow personRenzhengStateIv is visible exactly when the row is
        // clickable. Example: for "0", the badge is 40×20 dp, shows the in-progress image, the
        // arrow is hidden, the row is not clickable and the tag becomes "0".
        ViewGroup.LayoutParams lp = identityAuthFlagTv.getLayoutParams();
        // A null flag is mapped to "" because switching on a null String throws, so null falls
        // through to the default case.
        switch (identityAuthFlag == null ? "" : identityAuthFlag) {
            case "8":
                lp.width = DensityUtil.dip2px(this, 40);
                lp.height = DensityUtil.dip2px(this, 20);
                AuthFlagJumpTag = "8";
                identityAuthFlagTv.setImageResource(R.mipmap.icon_menu_certification_nope);
                personRenzhengStateIv.setVisibility(View.VISIBLE);
                personRenzhengLl.setClickable(true);
                break;
            case "0":
                lp.width = DensityUtil.dip2px(this, 40);
                lp.height = DensityUtil.dip2px(this, 20);
                AuthFlagJumpTag = "0";
                identityAuthFlagTv.setImageResource(R.mipmap.icon_menu_certification_ing);
                personRenzhengStateIv.setVisibility(View.GONE);
                personRenzhengLl.setClickable(false);
                break;
            case "9":
                lp.width = DensityUtil.dip2px(this, 50);
                lp.height = DensityUtil.dip2px(this, 20);
                AuthFlagJumpTag = "9";
                identityAuthFlagTv.setImageResource(R.mipmap.icon_menu_certification_fail);
                personRenzhengStateIv.setVisibility(View.VISIBLE);
                personRenzhengLl.setClickable(true);
                break;
            case "1":
                lp.width = DensityUtil.dip2px(this, 50);
                lp.height = DensityUtil.dip2px(this, 20);
                AuthFlagJumpTag = "1";
                identityAuthFlagTv.setImageResource(R.mipmap.icon_menu_certification_success);
                personRenzhengStateIv.setVisibility(View.GONE);
                personRenzhengLl.setClickable(false);
                break;
            // Behaves the same as "8", including storing "8" as the tag.
            default:
                lp.width = DensityUtil.dip2px(this, 40);
                lp.height = DensityUtil.dip2px(this, 20);
                AuthFlagJumpTag = "8";
                identityAuthFlagTv.setImageResource(R.mipmap.icon_menu_certification_nope);
                personRenzhengStateIv.setVisibility(View.VISIBLE);
                personRenzhengLl.setClickable(true);
                break;
        }
        // The changed params are written back so the new badge size is applied.
        identityAuthFlagTv.setLayoutParams(lp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(ActivityFinishEvent helloWorldEvent) {
        // Closes the screen only when the event's class-name list contains this class's simple
        // name. With ThreadMode.MAIN, finish() runs on the main thread.
        if(helloWorldEvent != null && !helloWorldEvent.getClassNameList().isEmpty() && helloWorldEvent.getClassNameList().contains(PersonInformationActivity.class.getSimpleName())) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy() so the destroyed activity stops receiving events.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }
}
