/*
 * Shows the details of one traffic violation tied to a rental and lets the user choose how to
 * handle it. initData reads a "Lid" extra, asks the presenter to load the record, and on success
 * fills the views with initUI and then sets the buttons and status with checkSubmitState. onClick
 * uses that status and the loaded entity to open the processing screen or a payment dialog.
 * EventBus messages, registered in initData and dropped in onDestroy, update the entity's
 * processing state and redraw, or forward payment results to the open dialog.
 */
package com.cydania.cydania.business.mySchedule.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.mySchedule.presenter.IllegalDetailPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.IllegalDetailEntity;
import com.cydania.cydania.model.entity.MyTravelEvent;
import com.cydania.cydania.utils.BundleUtils;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.CustomProgressDialog;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.view.dialog.IllegalPayByJiaBeiDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter from bindPresenter performs the network query; the activity only renders results
 * and reacts to clicks and events.
 */
public class IllegalDetailActivity extends BaseActivity<IllegalDetailPresenter> {

    private static final String TAG = IllegalDetailActivity.class.getSimpleName();

    @Bind(R.id.iv_order_detail_car)
    ImageView ivOrderDetailCar;
    @Bind(R.id.tv_order_detail_carName)
    TextView tvOrderDetailCarName;
    @Bind(R.id.tv_takeCar_place)
    TextView tvTakeCarPlace;
    @Bind(R.id.tv_takeCar_time)
    TextView tvTakeCarTime;
    @Bind(R.id.tv_returnCar_place)
    TextView tvReturnCarPlace;
    @Bind(R.id.tv_returnCar_time)
    TextView tvReturnCarTime;
    @Bind(R.id.tv_illegal_place)
    TextView tvIllegalPlace;
    @Bind(R.id.tv_illegal_time)
    TextView tvIllegalTime;
    @Bind(R.id.tv_illegal_reason)
    TextView tvIllegalReason;
    @Bind(R.id.tv_illegal_money)
    TextView tvIllegalMoney;
    @Bind(R.id.tv_illegal_score)
    TextView tvIllegalScore;
    @Bind(R.id.tv_illegal_license)
    TextView tvIllegalLicense;
    @Bind(R.id.tv_illegal_models)
    TextView tvIllegalModels;
    @Bind(R.id.tv_illegal_chassis_number)
    TextView tvIllegalChassisNumber;
    @Bind(R.id.tv_illegal_engine_number)
    TextView tvIllegalEngineNumber;
    @Bind(R.id.tv_apply_for_others)
    TextView tvApplyForOthers;
    @Bind(R.id.tv_apply_for_self)
    TextView tvApplyForSelf;
    @Bind(R.id.tv_rejectReason)
    TextView tvRejectReason;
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

    /**
     * Record id read from the launching intent; it is the only input the query needs.
     */
    private String lid;
    /**
     * Stays null until the query succeeds. Click handlers read it without a check.
     */
    private IllegalDetailEntity entity;
    /**
     * Progress dialog shown while the query runs and hidden in both callbacks.
     */
    private CustomProgressDialog mPregress;
    /**
     * Starts as NONE, so a click on the "others" button before loading finishes matches no branch
     * in onClick and does nothing.
     */
    private Status status = Status.NONE;
    /**
     * Kept so that payment result events arriving later can be passed to the dialog that started
     * the payment.
     */
    private IllegalPayByJiaBeiDialog payByJiaBeiDialog;

    @Override
    public int bindLayout() {
        return R.layout.activity_illegal_detail;
    }

    @Override
    public IllegalDetailPresenter bindPresenter() {
        return new IllegalDetailPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration happens before the query so a state change posted during loading is not
        // missed; onDestroy undoes it.
        EventBusUtil.register(this);
        getToolbarTitle().setText("违章详情");
        // The extra is read with the same "Lid" key that onClick uses when starting
        // IllegalProcessActivity.
        lid = getIntent().getExtras().getString("Lid");
        /** 请求网络 */
        showProgressDialog("请稍等", false);
        // The listener runs after the response arrives; until then entity is null and status is
        // NONE.
        getPresenter().queryIllegalByLID(lid, new OnUIListener<IllegalDetailEntity>() {
            @Override
            public void onSuccess(IllegalDetailEntity data, int tag) {
                // The dialog is hidden before anything else in both callbacks so a failure in
                // rendering does not leave it on screen.
                hideProgressDialog();
                entity = data;
                // A null result leaves the layout's default texts and the NONE status in place,
                // with no message to the user.
                if (entity != null) {
                    initUI(entity);
                    // initUI runs first so the texts are in place before checkSubmitState chooses
                    // the visible buttons.
                    checkSubmitState(entity);
                }
            }

            @Override
            public void onError(String s, int tag) {
                hideProgressDialog();
                // The error text from the presenter is shown as-is in a toast and the screen is
                // left unfilled.
                new DialogUtil().showToastNormal(IllegalDetailActivity.this, s);
            }
        });
    }

    @OnClick({R.id.toolbar_return_iv, R.id.tv_apply_for_others, R.id.tv_apply_for_self})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_return_iv:
                finish();
                break;
            case R.id.tv_apply_for_others:
                // SINGLE_CHIOCE sends the user straight to the processing screen; DOUBLE_CHIOCE
                // opens the payment dialog instead.
                if (status == Status.SINGLE_CHIOCE) {//一个选项，走自行处理的流程
                    startMyActivity(IllegalProcessActivity.class, BundleUtils.getBundle("Lid", entity.getLID()));
                } else if (status == Status.DOUBLE_CHIOCE) {//两个选项，走第三方处理的流程
                    payByJiaBeiDialog = new IllegalPayByJiaBeiDialog();
                    // The whole entity goes to the dialog as one JSON string under
                    // "IllegalDetailEntity" rather than as separate extras.
                    payByJiaBeiDialog.setArguments(BundleUtils.getBundle("IllegalDetailEntity", new Gson().toJson(entity)));
                    payByJiaBeiDialog.show(getFragmentManager(), "");
                }
                break;
            case R.id.tv_apply_for_self:
                // This button is only visible in the two-choice layout, so here it always leads to
                // self-processing.
                startMyActivity(IllegalProcessActivity.class, BundleUtils.getBundle("Lid", entity.getLID()));
                break;
        }
    }

    private void initUI(IllegalDetailEntity entity) {
        // When the image is empty or null Glide loads the bundled default car picture instead of a
        // URL.
        Glide.with(this).load(TextUtils.isEmpty(entity.getImage()) ? R.mipmap.car_default : entity.getImage()).into(ivOrderDetailCar);
        // Prefixing "" to each getter turns a null value into the text "null" rather than failing
        // inside setText.
        tvOrderDetailCarName.setText(entity.getCarModel() + " | " + entity.getNumber());
        tvTakeCarPlace.setText("" + entity.getTAddress());
        tvReturnCarPlace.setText("" + entity.getRAddress());
        tvTakeCarTime.setText("" + entity.getStartTime());
        tvReturnCarTime.setText("" + entity.getEndTime());

        tvIllegalPlace.setText("" + entity.getPlace());
        tvIllegalTime.setText("" + entity.getIllegaTime());
        // An empty score shows as 0; for example a score of "3" renders as 扣3分, and an empty one
        // as 扣0分.
        tvIllegalScore.setText(TextUtils.isEmpty(entity.getIllegaScore()) ? "扣0分" : "扣" + entity.getIllegaScore() + "分");
        tvIllegalMoney.setText(TextUtils.isEmpty(entity.getIllegaMoney()) ? "罚款0元" : "罚款" + entity.getIllegaMoney() + "元");
        tvIllegalReason.setText("" + entity.getIllegeBeharvior());
        tvIllegalLicense.setText("" + entity.getNumber());
        tvIllegalModels.setText("" + entity.getCarModel());
        // Frame and engine numbers go through checkHideFormat so only their last characters are
        // shown.
        tvIllegalChassisNumber.setText("" + checkHideFormat(entity.getFrameNo()));
        tvIllegalEngineNumber.setText("" + checkHideFormat(entity.getEngineNo()));
    }

    /**
     * Masks a number with six asterisks and keeps at most its last six characters: "ABCDEFGHIJ"
     * gives "******EFGHIJ", "1234" gives "******1234", and null or "" gives "******".
     */
    private String checkHideFormat(String number) {
        if (TextUtils.isEmpty(number)) {
            return "******";
        }
        if (number.length() > 6) {
            return "******" + number.substring(number.length() - 6, number.length());
        } else {
            return "******" + number;
        }
    }

    /**
     * Records how many handling options the "others" button leads to; onClick reads it.
     */
    enum Status {
        NONE,//无选项
        SINGLE_CHIOCE,//1个选项
        DOUBLE_CHIOCE//2个选项
    }

    /**
     * 检查是否能够申请
     */
    private void checkSubmitState(IllegalDetailEntity entity) {
        LogTools.logd(TAG, "entity:" + entity.toString());
        String appName;
        // The app name put into the button texts depends on the build's Common.appType.
        if (Common.APPTYPE.JIABEI == Common.appType) {
            appName = "驾呗";
        } else {
            appName = "通利达";
        }
        // State "0" is pending; any state value other than "0" to "4" matches no branch and leaves
        // all buttons as they were.
        if ("0".equals(entity.getBeharviorState())) {//待处理
            tvRejectReason.setVisibility(View.GONE);
            // One option only when points are deducted or the record is not enabled: score "3"
            // with isEnable "1" gives one option, while score "0" or empty with isEnable "1" gives
            // two.
            if ((!TextUtils.isEmpty(entity.getIllegaScore()) && !"0".equals(entity.getIllegaScore())) ||
                    entity.getIsEnable() == null || !"1".equals(entity.getIsEnable())) {
                tvApplyForSelf.setVisibility(View.GONE);
                tvApplyForOthers.setVisibility(View.VISIBLE);
                tvApplyForOthers.setEnabled(true);
                tvApplyForOthers.setText("自行处理");
                status = Status.SINGLE_CHIOCE;
            } else {
                tvApplyForSelf.setVisibility(View.VISIBLE);
                tvApplyForOthers.setVisibility(View.VISIBLE);
                tvApplyForOthers.setEnabled(true);
                tvApplyForOthers.setText("申请让" + appName + "处理违章");
                tvApplyForSelf.setText("自行处理");
                status = Status.DOUBLE_CHIOCE;
            }
        } else if ("1".equals(entity.getBeharviorState())) {//代处理
            tvRejectReason.setVisibility(View.GONE);
            tvApplyForSelf.setVisibility(View.GONE);
            tvApplyForOthers.setVisibility(View.VISIBLE);
            tvApplyForOthers.setEnabled(false);
            tvApplyForOthers.setText("等待确认处理结果");
        } else if ("2".equals(entity.getBeharviorState())) {//代处理中
            tvRejectReason.setVisibility(View.GONE);
            tvApplyForSelf.setVisibility(View.GONE);
            tvApplyForOthers.setVisibility(View.VISIBLE);
            tvApplyForOthers.setEnabled(false);
            tvApplyForOthers.setText(appName + "代处理中");
        } else if ("3".equals(entity.getBeharviorState())) {//已处理
            tvRejectReason.setVisibility(View.GONE);
            tvApplyForSelf.setVisibility(View.GONE);
            tvApplyForOthers.setVisibility(View.VISIBLE);
            tvApplyForOthers.setEnabled(false);
            tvApplyForOthers.setText("已处理");
        } else if ("4".equals(entity.getBeharviorState())) {
            // State "4" shows the returned reason and then applies the same one-or-two option rule
            // as state "0".
            tvRejectReason.setVisibility(View.VISIBLE);
            tvRejectReason.setText("需重新处理原因：" + entity.getReason());
            if ((!TextUtils.isEmpty(entity.getIllegaScore()) && !"0".equals(entity.getIllegaScore())) ||
                    entity.getIsEnable() == null || !"1".equals(entity.getIsEnable())) {
                tvApplyForSelf.setVisibility(View.GONE);
                tvApplyForOthers.setVisibility(View.VISIBLE);
                tvApplyForOthers.setEnabled(true);
                tvApplyForOthers.setText("自行处理");
                status = Status.SINGLE_CHIOCE;
            } else {
                tvApplyForSelf.setVisibility(View.VISIBLE);
                tvApplyForOthers.setVisibility(View.VISIBLE);
                tvApplyForOthers.setEnabled(true);
                tvApplyForOthers.setText("申请让" + appName + "处理违章");
                tvApplyForSelf.setText("自行处理");
                status = Status.DOUBLE_CHIOCE;
            }
        }
    }

    /**
     * Receives every posted object on the main thread and keeps only MyTravelEvent and String
     * messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Object object) {
        if (object instanceof MyTravelEvent) {
            MyTravelEvent event = (MyTravelEvent) object;
            LogTools.logd(TAG, "onEventBusCome:" + event.toString());
            // Events of type 2 are ignored until the entity has loaded, since there is nothing to
            // update before that.
            if (event.getType() == 2 && entity != null) {
                // illegalType 3 moves the record to state "2" and 4 to state "1"; any other value
                // leaves the state as is but still redraws.
                if (event.getIllegalType() == 3) {
                    entity.setBeharviorState("2");
                } else if (event.getIllegalType() == 4) {
                    entity.setBeharviorState("1");
                }
                // Redrawing through initUI and checkSubmitState refreshes the buttons without a
                // new network request.
                initUI(entity);
                checkSubmitState(entity);
            }
        } else if (object instanceof String) {
            String string = (String) object;
            LogTools.logd(TAG, "onEventBusCome:" + string);
            // Payment result strings are forwarded only when a dialog was created; otherwise they
            // are logged and ignored.
            if (string.equals("WEIXIN_CHANGE_FAIL")) {
                //微信支付失败
                if (payByJiaBeiDialog != null) {
                    payByJiaBeiDialog.payFailed("支付失败");
                }
            }
            if (string.equals("WEIXIN_CHANGE_SUCCESS")) {
                if (payByJiaBeiDialog != null) {
                    payByJiaBeiDialog.paySuccess();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start and end calls pair with onPause so analytics records the time this screen
        // was visible.
        MobclickAgent.onPageStart("违章详情页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("违章详情页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity whose views
        // are being torn down.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }
}
