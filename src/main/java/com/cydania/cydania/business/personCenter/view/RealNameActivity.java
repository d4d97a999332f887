/*
 * Shows a prompt screen for identity verification, takes a photo with the camera and hands the
 * resulting picture on to RealNameOcrActivity. initData sets the toolbar title, shows a
 * customer-service text button and registers this activity as the photo listener. Tapping the
 * take-photo button first creates an empty temporary JPEG file in external storage. It then sets
 * compression and capture options on the TakePhoto instance and starts the camera with that file
 * as the target. The result comes back through onTakeSuccess, onTakeFail or onTakeCancel, and the
 * next screen opens only on success with both image paths present.
 */
package com.cydania.cydania.business.personCenter.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.LogTools;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份认证拍照提示界面
 */
public class RealNameActivity extends BasePhotoActivity implements MvpPictureActivity.OnTakePhotoListener {

    private static final String TAG = RealNameActivity.class.getSimpleName();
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
    @Bind(R.id.btn_takephoto)
    TextView btnTakephoto;


    @Override
    public int bindLayout() {
        return R.layout.activity_real_name;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // The screen has no presenter; its work is done in the click handler and the photo
        // callbacks.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mContextView.setBackgroundColor(ColorUtils.getColor(this, R.color.color_whire));
        getToolbarTitle().setText("身份认证");
        getToolbar_right_Tv().setVisibility(View.VISIBLE);
        getToolbar_right_Tv().setText("联系客服");

        // Registers this activity so capture results reach onTakeSuccess, onTakeFail and
        // onTakeCancel below.
        setTakePhotoListener(this);


    }


    @OnClick({R.id.toolbar_return_iv, R.id.toolbar_right_tv, R.id.btn_takephoto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_return_iv:
                finish();
                break;
            case R.id.btn_takephoto:
                // If the file could not be created, path is empty here and the capture target is
                // built from that empty path.
                String path = createImageFile(RealNameActivity.this);
                Uri imageUri = Uri.fromFile(new File(path));
                // Options are set on the TakePhoto instance before onPickFromCapture so that they
                // apply to this capture.
                configCompress(getTakePhoto());
                configTakePhotoOption(getTakePhoto());
                getTakePhoto().onPickFromCapture(imageUri);
                break;
            case R.id.toolbar_right_tv:
                new DialogUtil();
                DialogUtil.showCallHotLine(RealNameActivity.this);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the path of a new empty file named JPEG_<yyyyMMdd_HHmmss>_<n>.jpg in a jiabei folder
     * on external storage, or an empty string if creation throws. For example, a tap at 14:05:09
     * gives a prefix ending in _140509_. createTempFile then appends a generated number, so two
     * taps in the same second still get distinct files.
     */
    public String createImageFile(Context context) {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        String path = "";

        // mkdirs also creates any missing parent folders. If the folder still cannot be made,
        // createTempFile below throws and the empty path is returned.
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/jiabei/"); // 通过全路径创建File
        if (!storageDir.isDirectory()) {// 判断文件夹是否存在
            storageDir.mkdirs(); // 创建文件夹，如果存在，不会重复创建
        }

        try {
            File image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
            path = image.getPath();

        } catch (IOException e) {
            // Error occurred while creating the File
            e.printStackTrace();
        }

        return path;
    }


    private void configCompress(TakePhoto takePhoto) {
        // The compressed file is capped at 100 * 1024 = 102400 bytes, and its longest side is
        // capped at the larger of width and height, here 800 pixels.
        int maxSize = 100 * 1024;
        int width = 800;
        int height = 800;
        // enableReserveRaw(true) keeps the uncompressed original. onTakeSuccess needs it because
        // it requires an original path as well as a compressed one.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(width >= height ? width : height).enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, false);
    }


    /**
     * Fresh options are built on every tap, with the library's own gallery off and image
     * correction on.
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    @Override
    public void onTakeSuccess(TResult result) {
        LogTools.logd(TAG, "result:成功");
        // Continues only when the result exists and both the compressed and original paths are
        // non-empty. Otherwise the activity stays open and only the log line above is written.
        if (null != result && !TextUtils.isEmpty(result.getImage().getCompressPath()) && !TextUtils.isEmpty(result.getImage().getOriginalPath())) {
            Intent mIntent = new Intent(RealNameActivity.this, RealNameOcrActivity.class);
            Bundle mBundle = new Bundle();
            //压缩后的图片地址
            mBundle.putString("imgComPressPath", result.getImage().getCompressPath());
            //原图地址
            mBundle.putString("imgOriginPath", result.getImage().getOriginalPath());
            mIntent.putExtras(mBundle);
            this.startActivity(mIntent);
            // Finishing removes this prompt from the back stack, so pressing Back on the OCR
            // screen does not return here.
            RealNameActivity.this.finish();
        }
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        // Failure and cancel only log, so the user stays on this screen and can tap the button
        // again.
        LogTools.logd(TAG, "result:失败");
    }

    @Override
    public void onTakeCancel() {
        LogTools.logd(TAG, "result:取消");
    }

    /**
     * 友盟统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onPause must end the page under this same name so that each visit is paired.
        MobclickAgent.onPageStart("驾驶证图片提示拍摄界面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("驾驶证图片提示拍摄界面"); // onPageEnd 在 MobclickAgent.onPause 之前调用
        MobclickAgent.onPause(this);
    }
}
