/*
 * Backs a parking-expense form. A TextWatcher on one EditText reports through
 * OnSubmitStateListeneter whether the submit action should be enabled: empty text disables it, any
 * text enables it. The photo helpers open the photo dialog, configure TakePhoto compression and
 * options, and create a uniquely named JPEG file on external storage. The submit-state listener
 * must be set before the user types, and the watcher should be removed with removeChangeListener
 * using the same EditText it was added to.
 */
package com.cydania.cydania.business.mySchedule.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.mySchedule.model.ParkExpenseAccountModel;
import com.cydania.cydania.view.dialog.PhotoOperateDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ParkExpenseAccountPresenter extends BasePresenter<ParkExpenseAccountModel> {

    /**
     * Holds only the most recently added watcher, which is the one that removeChangeListener can
     * detach.
     */
    private MyOneTextChangedListener oneTextChangedListener;

    /**
     * Must be set through setSubmitStateListeneter before any text change. The watcher calls it
     * without a null check, so an unset listener throws on the first keystroke.
     */
    private OnSubmitStateListeneter submitStateListeneter;

    public ParkExpenseAccountPresenter(Context context) {
        super(context);
    }

    @Override
    protected ParkExpenseAccountModel bindModel() {
        return new ParkExpenseAccountModel(getContext());
    }

    /**
     * A second call replaces the stored watcher without detaching the first. The earlier watcher
     * stays on its EditText and can no longer be removed through this presenter.
     */
    public void addTextChangeListener(EditText et1) {
        oneTextChangedListener = new MyOneTextChangedListener();
        et1.addTextChangedListener(oneTextChangedListener);
    }

    /**
     * Does nothing, and keeps the stored watcher, when the EditText is null. Otherwise it detaches
     * the stored watcher and clears the field.
     */
    public void removeChangeListener(EditText etRealName) {
        if (etRealName != null){
            if (oneTextChangedListener != null) {
                etRealName.removeTextChangedListener(oneTextChangedListener);
            }
            oneTextChangedListener = null;
        }
    }

    /**
     * Only onTextChanged acts; the other two callbacks are required by TextWatcher and left empty.
     */
    class MyOneTextChangedListener implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires on every edit, so the submit state follows the current text. Clearing the
            // field back to empty disables submission again.
            if (TextUtils.isEmpty(s)) {
                submitStateListeneter.onSubmitStateChange(false);
            } else {
                submitStateListeneter.onSubmitStateChange(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {


        }

    }

    /**
     * May be called before or after addTextChangeListener, but must be called before the first
     * text change.
     */
    public void setSubmitStateListeneter(OnSubmitStateListeneter submitStateListeneter) {
        this.submitStateListeneter = submitStateListeneter;
    }

    public interface OnSubmitStateListeneter {
        void onSubmitStateChange(boolean isSubmit);
    }


    /**
     * Flag goes straight to the dialog, which is shown through the activity's framework
     * FragmentManager under the tag "PhotoOperateDialog".
     */
    public void photoDialogShow(Activity activity, PhotoOperateDialog.OnPhotoOperaListener listener, int Flag) {
        PhotoOperateDialog photoOperateDialog = new PhotoOperateDialog(listener,Flag);
        photoOperateDialog.show(activity.getFragmentManager(), "PhotoOperateDialog");

    }

    /**
     * Mutates and returns the same TakePhoto instance. It applies a size cap of 100*1024 = 102400,
     * a longer-side pixel cap of 800, and keeps the raw file, with no progress bar. It also
     * selects the system picker and enables image correction.
     */
    public TakePhoto configTakePhoto(TakePhoto takePhoto) {
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        return takePhoto;
    }

    private void configCompress(TakePhoto takePhoto) {
        int maxSize = 100*1024;
        int width = 800;
        int height = 800;
        boolean showProgressBar = false;
        boolean enableRawFile = true;
        CompressConfig config;
        config = new CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(enableRawFile)
                .create();
        takePhoto.onEnableCompress(config, showProgressBar);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();

        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Creates the jiabei directory under external storage if needed, then reserves a file named
     * JPEG_yyyyMMdd_HHmmss_ plus a generated unique part and .jpg. It returns that path, or an
     * empty string when creation fails.
     */
    public  String createImageFile(Context context){
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/jiabei/");
        if (!storageDir.isDirectory()) {
            storageDir.mkdirs(); //创建文件夹
        }
        String mCurrentPhotoPath = "";
        try {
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
        // No request here uses the executor, but it is still shut down before the base class
        // detaches.
        if (getExecuterService() != null) {
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }

}
