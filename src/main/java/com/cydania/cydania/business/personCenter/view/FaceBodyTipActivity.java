/*
 * Shows the face-verification notice page and runs one verification round trip. The submit button
 * opens FaceCollectActivity. The captured face comes back as a FaceIdentityEvent and is uploaded
 * on a background thread through SubmitEngine, and the result reaches the SubmitEngine listener
 * methods, which close the progress dialog and choose the next page by result code. After a failed
 * match, FaceCheckErrorDialog calls back into onRetry, onRestartUploadDriver or uploadHoldImg. The
 * EventBus registration in initData is paired with the unregister in onDestroy.
 */
package com.cydania.cydania.business.personCenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.model.entity.ActivityFinishEvent;
import com.cydania.cydania.model.entity.FaceIdentityEvent;
import com.cydania.cydania.model.entity.FaceVertifyBean;
import com.cydania.cydania.service.TrackManager;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.CustomProgressDialog;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.utils.SubmitEngine;
import com.cydania.cydania.view.dialog.FaceCheckErrorDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：人脸验证注意事项
 */
public class FaceBodyTipActivity extends BaseActivity implements SubmitEngine.OnFaceSubmitListener, FaceCheckErrorDialog.OnFaceCheckDialogListener, SubmitEngine.SubmitCallBack {
    private static final String TAG =  FaceBodyTipActivity.class.getSimpleName();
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
    /**
     * Taken from the "dirState" extra and stays empty when the intent has no extras;
     * onRestartUploadDriver treats only the value "1" specially.
     */
    private String dirState = "";
    /**
     * Incremented on each call of onFaceSubmitSuccessListener, whatever the result code, and
     * passed to FaceCheckErrorDialog as its "count" argument.
     */
    private  int count = 0; // 认证结果返回次数

    @Override
    public int bindLayout() {
        return R.layout.activity_face_body_tip;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusUtil.register(this);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            dirState = bundle.getString("dirState");
        }
        getToolbarTitle().setText("身份认证");
        getToolbar_right_Tv().setVisibility(View.VISIBLE);
        getToolbar_right_Tv().setText("联系客服");
    }

    private void initFaceConfig() {
        /*刷脸功能初始化*/
        LogTools.logd(TAG, "your-license-id:idl-license.face-android");
        FaceSDKManager.getInstance().initialize(this,"your-license-id", "idl-license.face-android");
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        livenessList.add(LivenessTypeEnum.Eye);
        config.setLivenessTypeList(livenessList);
        config.setBlurnessValue(0.5f);
        config.setBrightnessValue(40.f);
        config.setCropFaceValue(400);
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setOcclusionValue(0.5f);
        config.setCheckFaceQuality(true);
        config.setFaceDecodeNumberOfThreads(4);
        config.setSound(true);
        LogTools.logd(TAG, "人脸设置参数");
        FaceSDKManager.getInstance().setFaceConfig(config);
        LogTools.logd(TAG, "人脸设置参数成功");
    }

    /**
     * One handler serves three views, told apart by id: return closes the page, the right toolbar
     * text shows the service hotline dialog, and submit starts face collection.
     */
    @OnClick({R.id.toolbar_return_iv, R.id.toolbar_right_tv, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_return_iv:
                finish();
                break;
            case R.id.toolbar_right_tv:
                DialogUtil dialogUtil = new DialogUtil();
                dialogUtil.showCallHotLine(FaceBodyTipActivity.this);
                break;
            case R.id.btn_submit:
                Intent intent = new Intent(this, FaceCollectActivity.class);
                int index = 0;
                // Maps the app variant to the "APPTYPE" extra: JIABEI gives 0, TONGLIDA gives 1,
                // and any other variant keeps the default 0. onRetry repeats the same mapping, so
                // the two must be changed together.
                switch (Common.appType) {
                    case JIABEI:
                        index = 0;
                        break;
                    case TONGLIDA:
                        index = 1;
                        break;
                }
                intent.putExtra("APPTYPE", index);
                startActivity(intent);
                break;
        }
    }

    /**
     * Receives every posted object on the main thread and reacts only to FaceIdentityEvent and
     * ActivityFinishEvent; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCome(Object event) {
        if (event instanceof FaceIdentityEvent) {
            FaceIdentityEvent eventInfo = (FaceIdentityEvent) event;
            if(eventInfo != null){
                // A non-empty best image path starts the upload. An empty or null path means the
                // capture produced no usable photo, so the user is told to retry instead.
                if(!TextUtils.isEmpty(eventInfo.getBestImagePath())){
                    submitInfo(eventInfo.getBestImagePath());
                }else{
                    DialogUtilNoIv dialogUtilNoIv = new DialogUtilNoIv();
                    dialogUtilNoIv.showToastNormal(FaceBodyTipActivity.this  , "未捕获到完整人脸照，请重试");
                }
            }
        }else if (event instanceof ActivityFinishEvent){
            ActivityFinishEvent event1 = (ActivityFinishEvent)event;
            if(event1 != null){
                // Closes only when the event's class-name list contains this class's simple name;
                // events meant for other pages are ignored here.
                if(!event1.getClassNameList().isEmpty() && event1.getClassNameList().contains(FaceBodyTipActivity.class.getSimpleName())){
                    this.finish();
                }
            }
        }
    }

    /**
     * Created fresh for each submission in submitInfo and dismissed by whichever result callback
     * comes back. The null and isShowing checks there cover callbacks that arrive when no dialog
     * is up.
     */
    private CustomProgressDialog customProgressDialog;

    private void submitInfo(String bestImagePath) {
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                submitEngine(bestImagePath);
            }
        }).start();
    }

        /**
         * 提交人脸照片进行认证
         */
    private void submitEngine(String url) {

        // Registers this activity in two roles. As the SubmitCallBack, its OnSubmitFailed closes
        // the dialog; as the face-submit listener passed to SubmitFaceVerify, it receives the
        // verification result.
        SubmitEngine submitEngine = new SubmitEngine(this,6);
        submitEngine.setSubmitCallBackLinstener(this);
        submitEngine.SubmitFaceVerify(url,"0",this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("人脸采集提示页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("人脸采集提示页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onFaceSubmitSuccessListener(FaceVertifyBean faceVertifyBean) {
        // Counted before the result is inspected, so two failed results in a row pass 1 and then 2
        // to showCheckDialog.
        count++;
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
        // A null result only shows a generic failure toast. Codes other than "0", "1" and "2"
        // leave the page as it is once the progress dialog has closed.
        if(faceVertifyBean == null){
            new DialogUtil().showToastNormal(FaceBodyTipActivity.this,"认证失败");
        }else{
            if("0".equals(faceVertifyBean.getCode())){ // 人脸识别失败
                // 展示失败流程
                showCheckDialog(count);
            }else  if("1".equals(faceVertifyBean.getCode())){ // 人脸识别成功
                // 跳转到成功页面
                TrackManager.getInstance().trackByType(TrackManager.TRACK_CERT);
                // Both success codes record the same certification track event and then replace
                // this page: "1" opens FaceVertifySuccessActivity, and "2" opens
                // FaceSubmitSuccessActivity to wait for review.
                startMyActivity(FaceVertifySuccessActivity.class);
                finish();
            }else  if("2".equals(faceVertifyBean.getCode())){ // 人脸识别成功，已上传
                // 跳转到等待结果页面
                TrackManager.getInstance().trackByType(TrackManager.TRACK_CERT);
                startMyActivity(FaceSubmitSuccessActivity.class);
                finish();
            }
        }
    }

    /**
     * Passes the running attempt count to FaceCheckErrorDialog under "count" and makes this
     * activity its listener, so the dialog's callbacks arrive in onRetry, onRestartUploadDriver
     * and uploadHoldImg.
     */
    private void showCheckDialog(int count) {
        FaceCheckErrorDialog checkErrorDialog = new FaceCheckErrorDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("count",count);
        checkErrorDialog.setArguments(bundle);
        checkErrorDialog.setOnFaceCheckDialogListener(this);
        checkErrorDialog.show(this.getFragmentManager(),FaceCheckErrorDialog.class.getSimpleName());
    }

    @Override
    public void onFaceSubmitFailListener(String error) {
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
        new DialogUtil().showToastNormal(FaceBodyTipActivity.this, error);
    }

    @Override
    public void onRetry(View view) {
        // Starts a new capture with the same APPTYPE mapping as the submit button. This page stays
        // open, so the next FaceIdentityEvent is received and counted here.
        Intent intent = new Intent(this, FaceCollectActivity.class);
        int index = 0;
        switch (Common.appType) {
            case JIABEI:
                index = 0;
                break;
            case TONGLIDA:
                index = 1;
                break;
        }
        intent.putExtra("APPTYPE", index);
        startActivity(intent);
    }

    @Override
    public void onRestartUploadDriver(View view) {
        // With dirState "1", this page stays open, asks RealNameOcrActivity to close and opens
        // RealNameActivity; any other value just finishes this page.
        if(!TextUtils.isEmpty(dirState) && "1".equals(dirState)){
            EventBusUtil.sendEvent(new ActivityFinishEvent(RealNameOcrActivity.class.getSimpleName()));
            startMyActivity(RealNameActivity.class);
        }else{
            finish();
        }
    }

    @Override
    public void uploadHoldImg(View view) {
        startMyActivity(HoldCardVertifyActivity.class);
        finish();
    }

    @Override
    public void OnSubmitSuccess() {

    }

    @Override
    public void OnSubmitFailed(String err) {
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
        // An empty error message is dropped after the dialog closes, so the user then sees no
        // message.
        if(!TextUtils.isEmpty(err)){
            new DialogUtil().showToastNormal(FaceBodyTipActivity.this, err);
        }
    }
}
