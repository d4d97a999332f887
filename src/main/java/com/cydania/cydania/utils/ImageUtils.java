/*
 * Prepares photos for upload by decoding them downsampled, rotating them upright, and compressing
 * them to JPEG.
 */
package com.cydania.cydania.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 按 EXIF 方向把图片转正，再以 JPEG 压缩到不超过 maxSizeKb 写入 outFile
     */
    public static void compressImageWithRotate(String srcPath, File outFile, int maxSizeKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only decode fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(srcPath, options);
        // 长边缩到 1280 像素以内，避免大图占用过多内存
        int sample = 1;
        // Doubles the sample size until the long side fits in 1280 px; for example, 4000×3000 goes
        // 4000 → 2000 → 1000, so sample 4 gives about 1000×750. An unreadable file reports -1
        // sizes, so the loop is skipped.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            // If the file cannot be decoded, nothing is written to outFile.
            return;
        }
        int degree = readDegree(srcPath);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // Rotation makes a new bitmap, so width and height swap for 90 and 270 degrees.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Lowers the quality in steps of 10 down to a floor of 10. The size check uses integer KB,
        // so 200.9 KB counts as 200; at quality 10 the result is written even if it is still too
        // large.
        while (baos.size() / 1024 > maxSizeKb && quality > 10) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outFile);
            baos.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static int readDegree(String path) {
        try {
            // Missing tags default to normal orientation.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    // Flips, transposes and unknown values fall through and return 0, so no
                    // rotation is applied.
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Unreadable EXIF data also gives 0, which means no rotation.
        return 0;
    }
}
