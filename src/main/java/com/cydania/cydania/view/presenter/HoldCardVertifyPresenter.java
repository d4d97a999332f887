/*
 * Prepares photo capture. It creates a timestamped JPEG file on external storage and sets up a
 * TakePhoto instance. The compression setup and the option setup are two separate public methods,
 * so a caller must invoke both to get the full setup.
 */
package com.cydania.cydania.view.presenter;

import android.content.Context;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HoldCardVertifyPresenter {
    private Context mContext;
    public HoldCardVertifyPresenter(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * 创建照片文件并返回其路径
     */
    public String createImageFile(Context mContext) {
        //创建用来保存照片的文件
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        // The name is JPEG_, a yyyyMMdd_HHmmss stamp and an underscore. createTempFile adds unique
        // digits and .jpg, so repeated calls within a second still give distinct files.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/jiabei/");
        if (!storageDir.isDirectory()) {
            //当文件不存在时，创建directory
            storageDir.mkdirs();
        }
        File audioFile = null;
        try {
            // 创建临时文件
            audioFile = File.createTempFile(imageFileName, ".jpg",
                    storageDir);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException yields "" instead of a path, so callers must test for an empty
            // string.
            return "";
        }
        return audioFile.getPath();
    }
    public void configCompress(TakePhoto takePhoto){
        /*
            boolean enableRawFile：显示原始文件和压缩文件，默认不显示原始文件。
            true 为显示，false为不显示。
        */
        boolean enableRawFile = true;

        /*压缩配置类
        int maxSize, 最大size，以b为单位 。
        int maxPixel，最大宽或者高 。
        */
        int maxSize = 100; //单位KB
        int maxPizel = 800;
        int minPixel = 800;
        // Both pixel values are 800, so the ternary keeps 800. The size limit is 100 × 1024 =
        // 102400 bytes.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize*1024).setMaxPixel(maxPizel < minPixel? minPixel:maxPizel).enableReserveRaw(enableRawFile).create();
        takePhoto.onEnableCompress(config,false);
    }
    public void configTakePhotoOption(TakePhoto takePhoto){
        TakePhotoOptions.Builder builder=new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);//设置显示原生相册。默认使用无参
        builder.setCorrectImage(true);//设置为true自动纠正图片的旋转角度。

        // The built options only take effect once set on this instance.
        takePhoto.setTakePhotoOptions(builder.create());
    }
}
