/*
 * Collects a face photo by launching the system camera as soon as the page initialises, then
 * reports the result over EventBus. initData picks a timestamped temp file, lets a file Uri pass
 * in the intent, and starts the capture. onActivityResult sends a FaceIdentityEvent carrying the
 * file's absolute path, or an empty path if the capture was cancelled or produced an empty file,
 * and then finishes. If no app can take the picture, the empty path is sent at once.
 */
package com.cydania.cydania.business.personCenter.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;

import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.model.entity.FaceIdentityEvent;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 人脸采集。人脸 SDK 的活体采集在此不可用，改由系统相机拍一张正脸照片；
 * 结束时发出 FaceIdentityEvent(照片路径)，未拍到照片时路径为空。
 */
public class FaceCollectActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult; results for other codes are ignored here.
     */
    private static final int REQUEST_CAPTURE = 1;
    private File mImageFile;

    @Override
    protected int bindLayout() {
        return R.layout.activity_face_collect;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getToolbarTitle().setText("人脸采集");
        // The timestamp in the name keeps repeated captures from writing to the same file.
        mImageFile = FileUtils.getPhotoTempFile(this, "face_" + System.currentTimeMillis() + ".jpg");
        // A file:// Uri in an intent is refused by the default VM policy from Android 7 on.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mImageFile));
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            finishWithImage("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE) {
            // RESULT_OK alone does not count as a photo: the file must also be non-empty, and
            // length() is 0 when the file does not exist at all.
            finishWithImage(resultCode == RESULT_OK && mImageFile.length() > 0 ? mImageFile.getAbsolutePath() : "");
        }
    }

    private void finishWithImage(String bestImagePath) {
        // The cancel, failure and success outcomes all end here, so the event is sent before the
        // activity closes.
        EventBusUtil.sendEvent(new FaceIdentityEvent(bestImagePath));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("人脸采集页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("人脸采集页面");
        MobclickAgent.onPause(this);
    }
}
