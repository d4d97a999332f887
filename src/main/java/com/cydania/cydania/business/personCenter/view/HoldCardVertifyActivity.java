/*
 * Lets the user photograph themselves holding an ID card and uploads that photo for verification.
 * Tapping the image asks the presenter for a target file and capture settings, then starts the
 * camera through getTakePhoto. onTakeSuccess stores the original photo path, shows a downsampled
 * preview and enables submit. onTakeFail clears the path, restores the template image and disables
 * submit. Submitting shows a progress dialog and runs SubmitEngine on a new thread, with this
 * activity registered as both its submit callback and face-submit listener. A non-null result
 * opens FaceSubmitSuccessActivity.
 */
package com.cydania.cydania.business.personCenter.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.mvp.view.impl.MvpPictureActivity;
import com.cydania.cydania.base.view.BasePhotoActivity;
import com.cydania.cydania.model.entity.ActivityFinishEvent;
import com.cydania.cydania.model.entity.FaceVertifyBean;
import com.cydania.cydania.service.TrackManager;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.CustomProgressDialog;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.SubmitEngine;
import com.cydania.cydania.view.presenter.HoldCardVertifyPresenter;
import com.jph.takephoto.model.TResult;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class HoldCardVertifyActivity extends BasePhotoActivity implements SubmitEngine.OnFaceSubmitListener, SubmitEngine.SubmitCallBack, MvpPictureActivity.OnTakePhotoListener {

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
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Path of the last captured photo. Null or empty means there is no usable photo, and the
     * submit handler checks this before uploading.
     */
    private String imgPath;
    private HoldCardVertifyPresenter presenter;
    /**
     * Created anew on each submit and dismissed in OnSubmitFailed.
     */
    private CustomProgressDialog customProgressDialog;

    @Override
    public int bindLayout() {
        return R.layout.activity_holdcard_vertify;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is created here, not through bindPresenter, which returns null. It
        // supplies the image file and the TakePhoto configuration.
        presenter = new HoldCardVertifyPresenter(this);
        getToolbarTitle().setText("身份认证");
        getToolbar_right_Tv().setVisibility(View.VISIBLE);
        getToolbar_right_Tv().setText("联系客服");
        getToolbar_right_Tv().setTextColor(ColorUtils.getColor(this, R.color.colorPrimary));
        // Submit stays disabled until onTakeSuccess has a photo path.
        btnSubmit.setEnabled(false);
        setTakePhotoListener(this);
        // Leaving through the return listener also posts a finish event naming
        // PersonInformationActivity, so that screen can close together with this one.
        setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.sendEvent(new ActivityFinishEvent(PersonInformationActivity.class.getSimpleName()));
                finish();
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.toolbar_return_iv, R.id.toolbar_right_tv,R.id.iv_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // imgPath is set only by onTakeSuccess and reset to empty by onTakeFail. An empty
                // path shows a toast asking for the hand-held ID photo instead of uploading.
                if (!TextUtils.isEmpty(imgPath)) {
                    // The cert event is tracked on every submit attempt, and again in
                    // onFaceSubmitSuccessListener when a result arrives.
                    TrackManager.getInstance().trackByType(TrackManager.TRACK_CERT);
                    submitInfo(imgPath);
                } else {
                    DialogUtil dialogUtil = new DialogUtil();
                    dialogUtil.showToastNormal(this, "请先拍摄手持身份证图片");
                }
                break;
            case R.id.iv_img:
                // createImageFile returns the path the camera writes the full-size photo to.
                // Compression and capture options are applied to the TakePhoto instance before
                // onPickFromCapture opens the camera.
                String path = presenter.createImageFile(this);
                Uri imageUri = Uri.fromFile(new File(path));            //拍照原图
                presenter.configCompress(getTakePhoto());
                presenter.configTakePhotoOption(getTakePhoto());
                getTakePhoto().onPickFromCapture(imageUri);
                break;
            case R.id.toolbar_right_tv:
                DialogUtil dialogUti2l = new DialogUtil();
                dialogUti2l.showCallHotLine(this);
                break;
            default:
                break;
        }
    }

    //此参数有误，bestimage为手持身份证图片
    private void submitInfo(final String bestImagePath) {
        // The dialog is shown on the UI thread. The upload then runs on a new Thread, so this
        // method returns at once.
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                submitEngine(bestImagePath);
            }
        }).start();

    }

    private void submitEngine(String picUrl) {
        // Runs on the background thread started by submitInfo. Each submit builds a fresh
        // SubmitEngine around this activity, and results come back through the two listener
        // interfaces this class implements.
        SubmitEngine engine = new SubmitEngine(HoldCardVertifyActivity.this, 7);
        engine.setSubmitCallBackLinstener(this);
        engine.SubmitHoldCardVerify(picUrl, "1", this);
    }

    @Override
    public void onFaceSubmitSuccessListener(FaceVertifyBean faceVertifyBean) {
        // A null bean is ignored, with no toast and no navigation.
        if (faceVertifyBean != null) {
            TrackManager.getInstance().trackByType(TrackManager.TRACK_CERT);
            startMyActivity(FaceSubmitSuccessActivity.class);
            finish();
        }
    }

    @Override
    public void onFaceSubmitFailListener(String error) {
        DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.showToastNormal(this, error);
    }

    @Override
    public void OnSubmitSuccess() {

    }

    @Override
    public void OnSubmitFailed(String err) {
        // The dialog is dismissed only if it exists and is showing, so a failure reported with no
        // open dialog leaves nothing to close.
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
        // An empty error message still closes the dialog but shows no toast.
        if (!TextUtils.isEmpty(err)) {
            DialogUtil dialogUtil = new DialogUtil();
            dialogUtil.showToastNormal(this, err);
        }
    }

    @Override
    public void onTakeSuccess(TResult result) {
        //这里获取到图片
        if (result != null && !TextUtils.isEmpty(result.getImage().getOriginalPath())) {
            // The original path is stored, and BitmapFactory decodes that file scaled down to
            // the preview size.
            imgPath = result.getImage().getOriginalPath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image bounds into outWidth and outHeight, without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, options);
            // ivImg may report a zero size if it has not been laid out yet. calculateSampleSize
            // then falls back to the screen size.
            options.inSampleSize = calculateSampleSize(options, ivImg.getWidth(), ivImg.getHeight());
            options.inJustDecodeBounds = false;
            // The second pass decodes the pixels at 1/inSampleSize of each dimension.
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
            ivImg.setImageBitmap(bitmap);
            btnSubmit.setEnabled(true);
        }
    }

    /**
     * Returns the largest power of two that keeps both dimensions at or above the request.
     * Example: a 4000x3000 photo for a 1000x700 view. At 1, 2000>=1000 and 1500>=700, so it
     * becomes 2. At 2, 1000>=1000 and 750>=700, so it becomes 4. At 4, 500<1000, so the loop stops
     * and returns 4.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // With a zero target both tests would hold for every sample size. An unmeasured view
        // therefore falls back to the display width and height.
        if (reqWidth <= 0 || reqHeight <= 0) {
            reqWidth = getResources().getDisplayMetrics().widthPixels;
            reqHeight = getResources().getDisplayMetrics().heightPixels;
        }
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        DialogUtil dialogUti2l = new DialogUtil();
        dialogUti2l.showToastNormal(this, msg);
        // Resetting imgPath to empty stops the submit handler from uploading an earlier photo.
        imgPath = "";
        ivImg.setImageResource(R.mipmap.icon_hold_card_template);
        btnSubmit.setEnabled(false);
    }

    /**
     * Cancelling capture keeps any earlier photo, path and submit state unchanged.
     */
    @Override
    public void onTakeCancel() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name here must match the one in onPause so Umeng pairs the start and end of the
        // visit.
        MobclickAgent.onPageStart("手持认证界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("手持认证界面");
        MobclickAgent.onPause(this);
    }
}
