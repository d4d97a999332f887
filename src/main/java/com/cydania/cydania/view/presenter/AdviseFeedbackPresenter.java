/*
 * Supports a screen that collects text and photos. It opens a photo picker dialog, sets up a
 * TakePhoto instance for compression and image options, creates timestamped JPEG files on external
 * storage, and sizes a GridView so all its rows show. Edits to one EditText are turned into enable
 * and disable signals for a submit control through the watcher and listener fields.
 * setSubmitStateListeneter must be called before the watcher sees any change, because the watcher
 * calls that listener without a null check.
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
import com.cydania.cydania.view.contract.AdviseFeedbackContract;
import com.cydania.cydania.view.dialog.PhotoOperateDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdviseFeedbackPresenter extends BasePresenter implements AdviseFeedbackContract.adviseFeedbackPresenter {
    private AdviseFeedbackContract.adviseFeedbackView adviseFeedbackView;
    private Context mContext;
    private MyOneTextChangedListener oneTextChangedListener;
    private OnSubmitStateListeneter submitStateListeneter;
    public AdviseFeedbackPresenter(AdviseFeedbackContract.adviseFeedbackView adviseFeedbackView, Context mContext) {
        super(mContext);
        this.adviseFeedbackView = adviseFeedbackView;
        this.mContext = mContext;
    }

    @Override
    public void onDestroyView() {
        // Dropping the view reference stops the presenter from holding the destroyed screen.
        if (adviseFeedbackView != null){
            adviseFeedbackView = null;
        }
    }
    /**
     * Each call builds a new dialog carrying the listener and the photo limit, and shows it
     * through the activity's platform FragmentManager under a fixed tag.
     */
    public void photoDialogShow(Activity activity, PhotoOperateDialog.OnPhotoOperaListener listener,int maxCount) {
        PhotoOperateDialog dialog = new PhotoOperateDialog(listener,maxCount);
        dialog.show(activity.getFragmentManager(), "PhotoOperateDialog");
    }
    /**
     * Compression is applied first, then picker options, both to the same instance, which is
     * returned so the caller can chain.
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
        int maxPizel = 800;
        // The limit is read as KB and multiplied by 1024 below, so 100 becomes 102400 bytes passed
        // to setMaxSize.
        int maxSize = 100;
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(maxSize*1024)
                .setMaxPixel(maxPizel)
                .enableReserveRaw(enableRawFile)
                .create();

        takePhoto.onEnableCompress(config,false);
    }

    private void configTakePhotoOption(TakePhoto takePhoto){
        TakePhotoOptions.Builder builder=new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);//设置显示原生相册。默认使用无参
        builder.setCorrectImage(true);//设置为true自动纠正图片的旋转角度。

        takePhoto.setTakePhotoOptions(builder.create());
    }
    /**
     * Only the latest watcher is kept in the field, so removeChangeListener can detach only that
     * one; remove before adding again.
     */
    public void addTextChangeListener(EditText editAdvise) {
        oneTextChangedListener = new MyOneTextChangedListener();
        editAdvise.addTextChangedListener(oneTextChangedListener);
    }

    public void removeChangeListener(EditText etRealName) {
        if (etRealName != null) {
            if (oneTextChangedListener != null) {
                etRealName.removeTextChangedListener(oneTextChangedListener);
            }
            // The field is cleared only when an EditText is passed; with null the watcher
            // reference stays.
            oneTextChangedListener = null;
        }
    }
    public void setSubmitStateListeneter(OnSubmitStateListeneter submitStateListeneter) {
        this.submitStateListeneter = submitStateListeneter;
    }

    class MyOneTextChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Only null or zero-length text disables submit; whitespace counts as text, so " "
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
     * 创建照片文件并返回其路径
     */
    public String createImageFile(Context mContext) {
        //创建用来保存照片的文件
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        // The prefix is JPEG_, then the yyyyMMdd_HHmmss stamp, then an underscore. createTempFile
        // appends its own unique digits and .jpg, so two calls in the same second still get
        // distinct files.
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
            // On IOException the trace is printed and "" is returned instead of a path, so callers
            // must check for an empty string.
            e.printStackTrace();
            return "";
        }
        return audioFile.getPath();
    }
    /**
     * Every row is given the natural height of item 0, measured with 0,0 (UNSPECIFIED) specs, with
     * a 16dp gap converted by DensityUtil between rows. Example: 5 items in 3 columns gives 5 % 3
     * = 2, so 5 / 3 + 1 = 2 rows, and a 200px item yields 200 × 2 + 1 × gap.
     */
    public void setGridViewHeightByChildren(Context mContext, GridView gridView, int columns) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        //设置显示的行数
        int lineNum = listAdapter.getCount() % columns == 0 ? listAdapter.getCount() / columns : (listAdapter.getCount() / columns + 1);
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
        // Setting the changed LayoutParams back on the view requests a new layout at this height.
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }

}
