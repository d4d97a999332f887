/*
 * Supports picking a photo for a process screen and has no network calls. photoDialogShow opens
 * the photo-choice dialog, and configTakePhoto applies compression and picker options to a
 * TakePhoto instance. createImageFile reserves a uniquely named JPEG file on external storage and
 * returns its path. detachView still shuts down the inherited executor before the base class
 * detaches.
 */
package com.cydania.cydania.business.mySchedule.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.mySchedule.model.IllegalProcessModel;
import com.cydania.cydania.view.dialog.PhotoOperateDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IllegalProcessPresenter extends BasePresenter<IllegalProcessModel> {

    public IllegalProcessPresenter(Context context) {
        super(context);
    }

    @Override
    protected IllegalProcessModel bindModel() {
        return new IllegalProcessModel(getContext());
    }

    /**
     * Flag goes straight to the dialog's constructor. The dialog is shown through the activity's
     * framework FragmentManager under the tag "PhotoOperateDialog".
     */
    public void photoDialogShow(Activity activity, PhotoOperateDialog.OnPhotoOperaListener listener, int Flag) {
        PhotoOperateDialog photoOperateDialog = new PhotoOperateDialog(listener,Flag);
        photoOperateDialog.show(activity.getFragmentManager(), "PhotoOperateDialog");

    }

    /**
     * Configures the given instance in place and returns the same object, so the result can be
     * used inline.
     */
    public TakePhoto configTakePhoto(TakePhoto takePhoto) {
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        return takePhoto;
    }

    private void configCompress(TakePhoto takePhoto) {
        // 100*1024 gives a size cap of 102400. The pixel cap below takes the larger of width and
        // height, which is 800 here, so the longer side of a compressed image is limited to 800.
        int maxSize = 100*1024;
        int width = 800;
        int height = 800;
        boolean showProgressBar = false;
        boolean enableRawFile = true;
        CompressConfig config;
        // enableReserveRaw(true) keeps the uncompressed original alongside the compressed copy.
        // onEnableCompress is told not to show a progress bar.
        config = new CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(enableRawFile)
                .create();
        takePhoto.onEnableCompress(config, showProgressBar);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();

        // Uses the system picker instead of the library's own gallery, and turns on the library's
        // image correction.
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Returns an empty string when the file cannot be created, so callers must check for that
     * before using the path.
     */
    public  String createImageFile(Context context){
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The directory is created on first use. If mkdirs fails, createTempFile below throws, and
        // the method returns the empty path.
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/jiabei/");
        if (!storageDir.isDirectory()) {
            storageDir.mkdirs(); //创建文件夹
        }
        String mCurrentPhotoPath = "";
        try {
            // createTempFile inserts a generated unique part between prefix and suffix. Two calls
            // in the same second, both with prefix JPEG_yyyyMMdd_HHmmss_, still yield distinct
            // files. The file exists on disk once this returns.
            File image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
            mCurrentPhotoPath = image.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return mCurrentPhotoPath;
    }

    @Override
    public void detachView() {
        if (getExecuterService() != null) {
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
