/*
 * Supports a screen that collects photos and one text field. It shows a photo picker dialog, sets
 * up TakePhoto compression and picker options, creates timestamped JPEG files on external storage,
 * and resizes a GridView to fit its rows. A TextWatcher turns emptiness of the watched field into
 * enable or disable calls on the submit listener, which must be set before any text change because
 * it is called without a null check. The grid sizing here returns early on an empty adapter and
 * logs the row count it computes.
 */
package com.cydania.cydania.view.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.cydania.cydania.base.BasePresenter;
import com.cydania.cydania.utils.DensityUtil;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.view.contract.ExpenseAccountContract;
import com.cydania.cydania.view.dialog.PhotoOperateDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ExpenseAccountPresenter extends BasePresenter implements ExpenseAccountContract.expenseAccountPresenter{
    private ExpenseAccountContract.expenseAccountView expenseAccountView;
    private Context mContext;
    private MyOneTextChangedListener oneTextChangedListener;
    private OnSubmitStateListeneter submitStateListeneter;

    public ExpenseAccountPresenter(ExpenseAccountContract.expenseAccountView expenseAccountView, Context mContext) {
        super(mContext);
        this.expenseAccountView = expenseAccountView;
        this.mContext = mContext;
    }

    @Override
    public void onDestroyView() {
        // Drops the view reference so the presenter no longer holds the screen.
        if (expenseAccountView != null){
            expenseAccountView = null;
        }
    }
    /**
     * Each call replaces the stored watcher, so only the newest can be detached later; remove the
     * old one before adding again.
     */
    public void addTextChangeListener(EditText etRealName) {
        oneTextChangedListener = new MyOneTextChangedListener();
        etRealName.addTextChangedListener(oneTextChangedListener);
    }
    public void removeChangeListener(EditText etRealName) {
        if (etRealName != null) {
            if (oneTextChangedListener != null) {
                etRealName.removeTextChangedListener(oneTextChangedListener);
            }
            // Reset only inside the non-null branch; passing null leaves the reference in place.
            oneTextChangedListener = null;
        }
    }
    class MyOneTextChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Null or zero-length text sends false, and any character, including a space,
                // sends true.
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
    public interface OnSubmitStateListeneter{
        void onSubmitStateChange(boolean isEnable);
    }
    /**
     * Must be called before the watched field changes, because the watcher calls this listener
     * directly.
     */
    public void setSubmitStateListeneter(OnSubmitStateListeneter submitStateListeneter) {
        this.submitStateListeneter = submitStateListeneter;
    }


    /**
     * Creates a new dialog with the listener and maximum photo count on every call and shows it
     * through the activity's platform FragmentManager.
     */
    public void photoDialogShow(Activity activity, PhotoOperateDialog.OnPhotoOperaListener listener,int maxCount) {
        PhotoOperateDialog dialog = new PhotoOperateDialog(listener,maxCount);
        dialog.show(activity.getFragmentManager(), "PhotoOperateDialog");
    }

    /**
     * Applies the compression config, then the picker options, to the given instance and returns
     * it for chaining.
     */
    public TakePhoto configTakePhoto(TakePhoto takePhoto) {

        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);

        return takePhoto;
    }

    private void configCompress(TakePhoto takePhoto){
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
        // Both pixel values are 800, so 800 < 800 is false and 800 is passed as the cap. The size
        // limit is 100 × 1024 = 102400 bytes.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize*1024).setMaxPixel(maxPizel < minPixel? minPixel:maxPizel).enableReserveRaw(enableRawFile).create();
        takePhoto.onEnableCompress(config,false);
    }

    private void configTakePhotoOption(TakePhoto takePhoto){
        TakePhotoOptions.Builder builder=new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);//设置显示原生相册。默认使用无参
        builder.setCorrectImage(true);//设置为true自动纠正图片的旋转角度。

        takePhoto.setTakePhotoOptions(builder.create());
    }
    /**
     * 创建照片文件并返回其路径
     */
    public String createImageFile(Context mContext) {
        //创建用来保存照片的文件
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The directory is created with all missing parents when it is not already a directory.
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
            // A failed create is reported by returning "" rather than a path.
            e.printStackTrace();
            return "";
        }
        return audioFile.getPath();
    }
    /**
     * An adapter that is missing or has no items leaves the height untouched, so item 0 is only
     * read when it exists.
     */
    public void setGridViewHeightByChildren(Context mContext, GridView gridView, int columns) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null || listAdapter.getCount() == 0) {
            return;
        }
        //设置显示的行数
        int lineNum;
        // Ceiling division of items by columns. With 4 items in 2 columns the remainder is 0,
        // giving 2 rows; with 5 items, 5 % 2 = 1, giving 5 / 2 + 1 = 3 rows.
        if (listAdapter.getCount() % columns == 0){
            lineNum = listAdapter.getCount() / columns;
        } else if (listAdapter.getCount() % columns > 0 ){
            lineNum = listAdapter.getCount() / columns + 1;
        } else {
            // For a positive count and positive column count the remainder is never negative, so
            // this branch runs only for a negative columns value.
            lineNum = 1;
        }
        // Logs the computed row count before the height is worked out.
        LogTools.logd("lineNum",""+lineNum);
        // 实际总高度=item的高度*行数+行与行之间的间隔
        int totalHeight = 0;
        // 获取子项(GridView布局里的Item)视图
        View listItem = listAdapter.getView(0, null, gridView);
        // 测量子项视图的宽高
        listItem.measure(0, 0);
        // 获取listItem视图高度
        int itemHeight = listItem.getMeasuredHeight();
        // 行与行之间的间隔
        int dividerHeight = DensityUtil.dip2px(mContext,16);
        // 计算GridView的实际高度
        totalHeight = itemHeight * lineNum + (lineNum - 1) * dividerHeight;
        // 设置GridView的高度
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // The total is item 0's unconstrained height times the rows plus one 16dp gap fewer than
        // the rows; 3 rows of 200px give 600 plus 2 gaps. Setting the params back requests a
        // relayout.
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }
}
