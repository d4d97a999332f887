/*
 * Parking-fee reimbursement screen, where the user enters an amount, attaches up to four photos
 * and submits. imgPath backs the photo grid. It holds the picked file paths, and while fewer than
 * four are picked it also holds defaultImg as the last cell. Tapping that cell opens the
 * presenter's capture/gallery dialog, and the tapped position is kept in mCurrentPosition.
 * onTakeSuccess writes the returned path at that position, and checkImage then restores the
 * placeholder and refreshes the count. On submit the input is validated, the placeholder is
 * stripped, and the order id, amount and paths go to SubmitEngine. On success a toast shows and
 * ParkReimSuccessActivity opens one second later.
 */
package com.cydania.cydania.business.mySchedule.view;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.view.impl.MvpPictureActivity;
import com.cydania.cydania.base.view.BasePhotoActivity;
import com.cydania.cydania.business.mySchedule.presenter.ParkExpenseAccountPresenter;
import com.cydania.cydania.model.adpater.ImageShowAdapter;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.cydania.cydania.utils.SubmitEngine;
import com.cydania.cydania.view.dialog.PhotoOperateDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ParkExpenseAccountActivity extends BasePhotoActivity<ParkExpenseAccountPresenter>
        implements ImageShowAdapter.OnImageClickListener, PhotoOperateDialog.OnPhotoOperaListener,
        MvpPictureActivity.OnTakePhotoListener, ParkExpenseAccountPresenter.OnSubmitStateListeneter
{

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
    @Bind(R.id.et_expense_account)
    EditText etExpenseAccount;
    @Bind(R.id.tv_pictureNumber)
    TextView tvPictureNumber;
    @Bind(R.id.gridview_picture)
    GridView gridviewPicture;
    @Bind(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Built over imgPath. After each edit to the list, checkImage calls notifyDataSetChanged on
     * it.
     */
    private ImageShowAdapter imageShowAdapter;
    /**
     * Read from the launching intent's "OrderId" extra in initData and sent along with the claim.
     */
    private String OrderId;
    // placeholder entry shown as the "add picture" cell
    private String defaultImg = "2131624120";
    /**
     * Grid contents in display order. When the placeholder is present, it is the last entry.
     */
    private List<String> imgPath = new ArrayList<>();
    /**
     * Grid index of the tapped placeholder. It is set before capture or gallery picking so
     * onTakeSuccess knows which entry to replace.
     */
    private int mCurrentPosition;
    /**
     * Runs the delayed move to the success screen. onDestroy clears its queue so that move never
     * runs on a destroyed activity.
     */
    private Handler handler = new Handler();

    @Override
    public int bindLayout()
    {
        return R.layout.activity_park_expense_account;
    }

    @Override
    public ParkExpenseAccountPresenter bindPresenter()
    {
        return new ParkExpenseAccountPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        getToolbarTitle().setText("停车费报销");
        mContextView.setBackgroundColor(ColorUtils.getColor(this, R.color.color_whire));
        // Requires the launching intent to carry extras, since getExtras() is dereferenced
        // directly.
        OrderId = getIntent().getExtras().getString("OrderId");
        // The presenter gets this activity as its submit-state listener and the amount field to
        // watch. onDestroy removes that watcher again.
        getPresenter().setSubmitStateListeneter(this);
        getPresenter().addTextChangeListener(etExpenseAccount);
        initImageData();
        setTakePhotoListener(this);
    }

    private void initImageData()
    {
        // Resets the grid to a single entry: the placeholder cell.
        imgPath.clear();
        if (imgPath.size() < 4)
        {
            imgPath.add(defaultImg);
        }
        imageShowAdapter = new ImageShowAdapter(this, imgPath, defaultImg);
        imageShowAdapter.setOnImageClickListener(this);
        gridviewPicture.setAdapter(imageShowAdapter);
    }

    @OnClick({R.id.toolbar_return_iv, R.id.btn_submit})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.toolbar_return_iv:
                finish();
                break;
            case R.id.btn_submit:
                // Checks run in this order: amount first, then pictures. A list holding only the
                // placeholder counts as having no pictures.
                if (TextUtils.isEmpty(etExpenseAccount.getText().toString().trim())) {
                    new DialogUtil().showToastNormal(this, "请填写报销金额");
                } else if (imgPath.isEmpty()) {
                    new DialogUtil().showToastNormal(this, "请至少选择一张图片");
                } else if (imgPath.contains(defaultImg) && imgPath.size() <= 1) {
                    new DialogUtil().showToastNormal(this, "请至少选择一张图片");
                } else {
                    showProgressDialog("请稍等", false);
                    SubmitEngine submitEngine = new SubmitEngine(this, 3);
                    SubmitEngine.SubmitCallBack submitCallBack = new SubmitEngine.SubmitCallBack() {
                        @Override
                        public void OnSubmitSuccess() {
                            editSuccess();
                        }

                        @Override
                        public void OnSubmitFailed(String msg) {
                            hideProgressDialog();
                            new DialogUtil().showToastNormal(ParkExpenseAccountActivity.this, msg);
                        }
                    };
                    submitEngine.setSubmitCallBackLinstener(submitCallBack);
                    // The list is copied so that removing the placeholder below leaves the grid
                    // untouched.
                    ArrayList<String> imgs = new ArrayList<>();
                    imgs.addAll(imgPath);
                    // This relies on the placeholder being last. For example, [a, b, P] is sent as
                    // [a, b].
                    if (imgs.contains(defaultImg)) {
                        imgs.remove(imgs.size() - 1);
                    }
                    submitEngine.SubmitParkExpenseAccountBack(OrderId, etExpenseAccount.getText().toString().trim(), imgs);
                }
                break;
        }
    }

    private void editSuccess()
    {
            // Waits one second after the toast, then opens the success screen and closes this one.
            // The Runnable is dropped if onDestroy runs first.
            new DialogUtilNoIv().showToastNormal(this, "上传成功"); handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startMyActivity(ParkReimSuccessActivity.class);
                    finish();
                }
            }, 1000);
    }

    @Override
    public void onClearClick(View v, String path, int position)
    {
        // position is the grid index of the cleared photo. checkImage then puts back a missing
        // placeholder, so clearing one of four photos leaves three photos plus the add cell.
        imgPath.remove(position);
        checkImage(imgPath);
    }

    @Override
    public void onImageClick(View v, String path, int position)
    {
        // Only the placeholder cell opens the photo dialog, and its position is handed on to the
        // presenter. Taps on a picked photo do nothing.
        if (path.equals(defaultImg))
        {
            getPresenter().photoDialogShow(this, this, position);
        }
    }

    @Override
    public void onSubmitStateChange(boolean enable)
    {
        // Called back by the presenter to enable or disable submitting.
        btnSubmit.setEnabled(enable);
    }

    @Override
    public void onTakePhoto(View view, int position)
    {
        //拍照
        mCurrentPosition = position;
        // An empty path means there is no file to capture into. In that case the user sees an
        // error toast and no capture starts.
        String path = getPresenter().createImageFile(this);
        if (TextUtils.isEmpty(path))
        {
            new DialogUtil().showToastNormal(this, "系统资源错误");
        } else
        {
            // The camera capture is pointed at a Uri for the newly created file.
            Uri imgUri = Uri.fromFile(new File(path));
            TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
            takePhoto.onPickFromCapture(imgUri);
        }
    }

    @Override
    public void onGallery(View view, int position)
    {
        //图库
        mCurrentPosition = position;
        // Both the capture path and the gallery path configure the TakePhoto instance through the
        // presenter before picking.
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromGallery();
    }

    private void checkImage(List<String> list)
    {
        // Adds the placeholder only when the list has fewer than four entries and no placeholder
        // yet. As a result, a full grid of four photos has no add cell.
        if (list.size() <= 4 && !list.contains(defaultImg) && list.size() != 4)
        {
            list.add(defaultImg);
        }
        // initData normally sets the adapter already. The null branch builds a new adapter over
        // the given list.
        if (imageShowAdapter == null)
        {
            imageShowAdapter = new ImageShowAdapter(this, list, defaultImg);
            gridviewPicture.setAdapter(imageShowAdapter);
        } else
        {
            imageShowAdapter.notifyDataSetChanged();
        }
        // The count leaves out the placeholder. For example, [a, b, P] shows 2/4, and four photos
        // show 4/4.
        tvPictureNumber.setText("— 上传停车费发票照片或支付凭证截图(" + (list.contains(defaultImg) ? list.size() - 1 : list.size()) + "/4) —");
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("停车费报销页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page and duration tracking started in onResume, so each start/resume is matched
        // by an end/pause.
        MobclickAgent.onPageEnd("停车费报销页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy()
    {
        // The pending success-screen Runnable and the amount watcher are removed before the base
        // class is torn down.
        handler.removeCallbacksAndMessages(null);
        getPresenter().removeChangeListener(etExpenseAccount);
        super.onDestroy();
    }

    @Override
    public void onTakeSuccess(TResult result)
    {
        // Replaces the entry at mCurrentPosition, normally the placeholder, with the image's
        // original path. For example, [a, P] at position 1 becomes [a, b], and checkImage then
        // appends P again.
        imgPath.remove(mCurrentPosition);
        imgPath.add(mCurrentPosition, result.getImage().getOriginalPath());
        checkImage(imgPath);
    }

    @Override
    public void onTakeFail(TResult result, String msg)
    {
        // The message from the photo library is shown as is.
        new DialogUtil().showToastNormal(this, msg);
    }

    @Override
    public void onTakeCancel() {

    }
}
