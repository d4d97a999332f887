/*
 * Runs face-based identity checks. The submit button opens FaceCollectActivity with an index for
 * the app type. A FaceIdentityEvent that arrives on the event bus supplies the path of the best
 * face image. That path goes to a background thread, which builds a SubmitEngine, and the engine
 * reports back through two callback interfaces this class implements. Each result callback
 * dismisses the shared progress dialog. A passed result opens SetPhoneActivity and closes this
 * page. initData registers with the event bus and onDestroy unregisters.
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
import com.cydania.cydania.model.entity.FaceIdentityEvent;
import com.cydania.cydania.model.entity.FaceVertifyBean;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.CustomProgressDialog;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.utils.SubmitEngine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckAccountPermissionActivity extends BaseActivity implements SubmitEngine.SubmitCallBack, SubmitEngine.OnFaceSubmitListener {
    private static final String TAG = CheckAccountPermissionActivity.class.getSimpleName();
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
     * Created anew by each submitInfo call, and dismissed by whichever result callback runs first.
     * It stays null until the first submission.
     */
    private CustomProgressDialog customProgressDialog;

    @Override
    protected int bindLayout() {
        return R.layout.activity_check_account_permission;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    /**
     * The event bus registration here must be matched by the unregister in onDestroy, or events
     * would keep reaching a destroyed activity.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        EventBusUtil.register(this);
        getToolbarTitle().setText("身份认证");
    }

    /**
     * 配置 SDK
     */
    private void initFaceConfig() {
        LogTools.logd(TAG, "YOUR_FACE_LICENSE_ID:idl-license.face-android");
        FaceSDKManager.getInstance().initialize(CheckAccountPermissionActivity.this,
                "YOUR_FACE_LICENSE_ID", "idl-license.face-android");
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        List<LivenessTypeEnum> livenessList = new ArrayList<LivenessTypeEnum>();
        livenessList.add(LivenessTypeEnum.Eye);
        config.setLivenessTypeList(livenessList);
        config.setBlurnessValue(0.5f);
        config.setBrightnessValue(40f);
        config.setCropFaceValue(400);
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.60f);
        config.setOcclusionValue(0.5f);
        config.setCheckFaceQuality(true);
        config.setFaceDecodeNumberOfThreads(4);
        config.setSound(true);
        //配置完成
        LogTools.logd(TAG, "人脸设置参数");
        FaceSDKManager.getInstance().setFaceConfig(config);
        LogTools.logd(TAG, "人脸设置参数成功");
    }

    /**
     * Opens FaceCollectActivity with an APPTYPE extra. JIABEI maps to 0 and TONGLIDA to 1, and any
     * other app type keeps the default of 0.
     */
    @OnClick({R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit: //提交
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
                break;
        }
    }

    /**
     * Runs on the main thread, so the toast and the dialog in submitInfo can touch views directly.
     * A null event is ignored. An empty or null image path shows a retry message and skips the
     * submission.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCome(FaceIdentityEvent event) {
        if(event!=null){

            if(TextUtils.isEmpty(event.getBestImagePath()))
                new DialogUtilNoIv().showToastNormal(this,"未捕获到完整人脸照，请重试");
            else
                submitInfo(event.getBestImagePath());
        }
    }

    /**
     * The dialog is shown on the calling thread, then the submission runs on a new thread so the
     * network work stays off the main thread.
     */
    private void submitInfo(final String bestImagePath) {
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
     * Builds a fresh engine for each submission. This activity is registered both as the general
     * submit callback and as the face result listener.
     */
    private void submitEngine(String bestImagePath) {
        SubmitEngine submitEngine = new SubmitEngine(this,8);
        submitEngine.setSubmitCallBackLinstener(this);
        submitEngine.SubmitIdentityVerify(bestImagePath,this);
    }

    @Override
    public void OnSubmitSuccess() {

    }

    /**
     * Dismisses the dialog only when it is still showing, since another callback may already have
     * closed it. An empty or null error hides the dialog without showing a message.
     */
    @Override
    public void OnSubmitFailed(String err) {
        if(customProgressDialog!=null&&customProgressDialog.isShowing()){
            customProgressDialog.dismiss();
        }
        if(!TextUtils.isEmpty(err)){
            new DialogUtil().showToastNormal(this,err);
        }
    }

    /**
     * The dialog is dismissed before the result is checked, so every outcome clears it.
     */
    @Override
    public void onFaceSubmitSuccessListener(FaceVertifyBean result) {
        if(customProgressDialog!=null&&customProgressDialog.isShowing()){
            customProgressDialog.dismiss();
        }
        // Only code "1" counts as passed. Any other code, including a missing one, shows the server
        // message, or "认证失败" when it is empty.
        if(result!=null&&"1".equals(result.getCode())){
            startMyActivity(SetPhoneActivity.class);
            finish();
        }else if(result==null){
            new DialogUtil().showToastNormal(this,"认证失败");
        }else{
            new DialogUtil().showToastNormal(this,TextUtils.isEmpty(result.getMsg())?"认证失败":result.getMsg());
        }
    }

    @Override
    public void onFaceSubmitFailListener(String error) {
        if(customProgressDialog!=null&&customProgressDialog.isShowing()){
            customProgressDialog.dismiss();
        }
        new DialogUtil().showToastNormal(this,error);
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }
}
