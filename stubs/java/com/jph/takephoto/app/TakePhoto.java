// Stand-in for TakePhoto (photo capture/pick library): takes a photo with the system camera into
// the given file Uri, or picks one with the system gallery (copied to a cache file), then, when
// compression is enabled, writes a scaled JPEG copy within maxPixel/maxSize. The owner activity
// forwards onActivityResult; results go to the TakeResultListener.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhoto {

    public interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }

    private static final int REQUEST_CAPTURE = 0x7101;
    private static final int REQUEST_GALLERY = 0x7102;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private TakePhotoOptions options = new TakePhotoOptions();
    /**
     * This is held only in the field, so it is lost if the activity is recreated while the camera
     * is open. TakePhoto keeps it across recreation through its onSaveInstanceState and onCreate.
     */
    private Uri outPutUri;

    public TakePhoto(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * showCompressDialog is ignored here, unlike TakePhoto, which shows a progress dialog while it
     * compresses.
     */
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.options = options;
    }

    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        // A file:// Uri in an intent is refused by the default VM policy from Android 7 on.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        start(intent, REQUEST_CAPTURE);
    }

    public void onPickFromGallery() {
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            listener.takeFail(null, "无法打开相机或相册");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            File original;
            if (requestCode == REQUEST_CAPTURE) {
                original = new File(outPutUri.getPath());
            } else {
                original = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(original);
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                in.close();
                out.close();
            }
            if (!original.isFile() || original.length() == 0) {
                listener.takeFail(null, "未获取到图片");
                return;
            }
            String compressPath = compressConfig == null ? null : compress(original);
            listener.takeSuccess(new TResult(new TImage(original.getPath(), compressPath)));
        } catch (Exception e) {
            listener.takeFail(null, "图片处理失败");
        }
    }

    private String compress(File original) throws Exception {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getPath(), o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > compressConfig.getMaxPixel()) {
            o.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(original.getPath(), o);
        if (options.isCorrectImage()) {
            int orientation = new ExifInterface(original.getPath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File file = new File(activity.getCacheDir(), "compress_" + original.getName());
        FileOutputStream out = new FileOutputStream(file);
        bytes.writeTo(out);
        out.close();
        return file.getPath();
    }
}
