/*
 * Builds paths for temporary photo files.
 */
package com.cydania.cydania.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * 拍照/压缩用的临时文件，位于缓存目录 photo 下
     */
    public static File getPhotoTempFile(Context context, String fileName) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is used instead.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File photoDir = new File(dir, "photo");
        photoDir.mkdirs();
        // Only a File path is returned; the file itself is not created here.
        return new File(photoDir, fileName);
    }
}
