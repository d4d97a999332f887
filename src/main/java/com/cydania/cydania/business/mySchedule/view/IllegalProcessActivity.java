/*
 * Lets the user attach up to four images as proof that a violation has been handled, then submits
 * them for the record whose id arrives in the "Lid" extra. imgPath backs the picture grid through
 * ImageShowAdapter. While fewer than four images are chosen, the list ends with the defaultImg
 * placeholder, and tapping that slot asks the presenter for the photo dialog. onTakePhoto and
 * onGallery record the tapped slot in mCurrentPosition, and onTakeSuccess fills that slot.
 * checkImage then re-adds the trailing placeholder, refreshes the grid, toggles the submit button
 * and updates the counter, and submitting sends the list without the placeholder to SubmitEngine.
 */
package com.cydania.cydania.business.mySchedule.view;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.view.impl.MvpPictureActivity;
import com.cydania.cydania.base.view.BasePhotoActivity;
import com.cydania.cydania.business.mySchedule.presenter.IllegalProcessPresenter;
import com.cydania.cydania.model.adpater.ImageShowAdapter;
import com.cydania.cydania.model.entity.MyTravelEvent;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.SubmitEngine;
import com.cydania.cydania.view.dialog.PhotoOperateDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 违章处理凭证
 */
public class IllegalProcessActivity extends BasePhotoActivity<IllegalProcessPresenter> implements ImageShowAdapter.OnImageClickListener, MvpPictureActivity.OnTakePhotoListener,PhotoOperateDialog.OnPhotoOperaListener {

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
    @Bind(R.id.tv_picture_number)
    TextView tvPictureNumber;
    @Bind(R.id.gridview_picture)
    GridView gridviewPicture;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    private ImageShowAdapter imageShowAdapter;
    private List<String> imgPath = new ArrayList<>();
    /**
     * Sentinel entry in imgPath that marks the add-picture slot; the same value is passed to
     * ImageShowAdapter and compared with equals and contains throughout this class.
     */
    private String defaultImg = "2131624120";

    /**
     * Grid index of the slot whose capture or gallery pick is in progress; onTakeSuccess writes
     * the resulting image path at this index.
     */
    private int mCurrentPosition;
    private String lid;

    @Override
    public int bindLayout() {
        return R.layout.activity_illegal_process;
    }

    @Override
    public IllegalProcessPresenter bindPresenter() {
        return new IllegalProcessPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        getToolbarTitle().setText("违章已处理凭证");
        // getExtras() must be non-null and carry the "Lid" string; the value is sent with the
        // submission and inside the success event.
        lid = getIntent().getExtras().getString("Lid");
        initImageData();

        setTakePhotoListener(this);
    }

    private void initImageData() {

        // Starts the grid with only the placeholder, so a fresh screen shows one add-picture slot
        // and no images.
        imgPath.clear();
        if (imgPath.size() < 4) {
            imgPath.add(defaultImg);
        }
        // checkImage relies on this adapter already being set and then only calls
        // notifyDataSetChanged after it edits imgPath.
        imageShowAdapter = new ImageShowAdapter(this, imgPath, defaultImg);
        imageShowAdapter.setOnImageClickListener(this);
        gridviewPicture.setAdapter(imageShowAdapter);
    }

    @OnClick({R.id.toolbar_return_iv, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_return_iv:

                finish();
                break;
            case R.id.tv_submit:
                if (imgPath.isEmpty()) {
                    DialogUtil dialogUtil = new DialogUtil();
                    dialogUtil.showToastNormal(IllegalProcessActivity.this, "请至少选择一张图片");
                } else {
                    showProgressDialog("", false);
                    SubmitEngine mSubmitEngine = new SubmitEngine(IllegalProcessActivity.this,4);
                    SubmitEngine.SubmitCallBack submitCallBack = new SubmitEngine.SubmitCallBack() {
                        @Override
                        public void OnSubmitSuccess() {

                            // 发送广播
                            EventBusUtil.sendEvent(new MyTravelEvent(2, "0", lid,4,""));
                            hideProgressDialog();
                            finish();
                        }
                        @Override
                        public void OnSubmitFailed(String err) {

                            hideProgressDialog();
                            DialogUtil dialogUtil = new DialogUtil();
                            dialogUtil.showToastNormal(IllegalProcessActivity.this, err);
                        }
                    };
                    mSubmitEngine.setSubmitCallBackLinstener(submitCallBack);
                    // Submission works on a copy, so the grid's own list keeps its placeholder if
                    // the upload fails. The placeholder is only ever appended at the end, so
                    // removing the last element drops it; for example, [a, b, placeholder] is sent
                    // as [a, b].
                    ArrayList<String> imgPathList = new ArrayList<>();
                    imgPathList.addAll(imgPath);
                    if (imgPathList.contains(defaultImg)) {
                        imgPathList.remove(imgPathList.size()-1);
                    }
                    mSubmitEngine.SubmitIllegalProcessBack(lid,imgPathList);
                }
                break;
        }
    }

    @Override
    public void onClearClick(View v, String path, int position) {

        // Removing an image shifts later items down, and checkImage re-appends the placeholder if
        // it was missing; for example, clearing position 1 of [a, b, c, d] gives [a, c, d,
        // placeholder], shown as 3/4.
        imgPath.remove(position);
        checkImage(imgPath);
    }

    @Override
    public void onImageClick(View v, String imgPath, int position) {

        // The String parameter shadows the imgPath field here. Only a tap on the placeholder slot
        // opens the photo dialog; taps on chosen images do nothing.
        if (imgPath.equals(defaultImg)) {
            //调起拍照
            getPresenter().photoDialogShow(this, this, position);
        }
    }

    @Override
    public void onTakeSuccess(TResult result) {
        // Replaces the entry at the position recorded by onTakePhoto or onGallery. For example,
        // [a, placeholder] with position 1 becomes [a, b], and checkImage then appends a fresh
        // placeholder to give [a, b, placeholder].
        imgPath.remove(mCurrentPosition);
        imgPath.add(mCurrentPosition, result.getImage().getOriginalPath());
        checkImage(imgPath);
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.showToastNormal(IllegalProcessActivity.this, msg);
    }

    @Override
    public void onTakeCancel() {

    }


    private void checkImage(List<String> pathImg) {
        // Submit is enabled only when at least one real image is present; an empty list, or a list
        // holding just the placeholder, disables it.
        if (pathImg.isEmpty()) {
            tvSubmit.setEnabled(false);
        } else {
            if (pathImg.contains(defaultImg) && pathImg.size() <= 1) {
                tvSubmit.setEnabled(false);
            } else {
                tvSubmit.setEnabled(true);
            }
        }

        // A placeholder is appended only when none is present and fewer than four images are
        // chosen, so a full grid has no add slot. For example, [a, b, c] becomes [a, b, c,
        // placeholder], while [a, b, c, d] is left unchanged.
        if (pathImg.size() <= 4 && !pathImg.contains(defaultImg)) {
            if (pathImg.size() != 4) {
                pathImg.add(defaultImg);
            }
        }

        if (imageShowAdapter == null) {
            imageShowAdapter = new ImageShowAdapter(this, pathImg, defaultImg);
            gridviewPicture.setAdapter(imageShowAdapter);
        } else {
            imageShowAdapter.notifyDataSetChanged();
        }

        // The counter leaves out the placeholder, so [a, b, placeholder] shows 2/4.
        tvPictureNumber.setText("— 上传已处理凭证如单据、截图等证明(" + (pathImg.contains(defaultImg)?pathImg.size()-1:pathImg.size()) + "/4) —");
    }

    @Override
    public void onTakePhoto(View view, int position) {

        // Stored before the camera starts because the result arrives later through onTakeSuccess,
        // which needs to know which slot to fill.
        mCurrentPosition = position;
        String path = getPresenter().createImageFile(this);
        // Without a path there is no target file for the capture, so only a toast is shown and the
        // camera is not started.
        if (TextUtils.isEmpty(path)) {
            new DialogUtil().showToastNormal(this, "系统资源错误");
        } else {
            Uri imageUri = Uri.fromFile(new File(path));
            TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
            takePhoto.onPickFromCapture(imageUri);
        }
    }

    @Override
    public void onGallery(View view, int position) {
        mCurrentPosition = position;
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromGallery();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page name reported to the analytics SDK; onPause ends the same name, so the two strings
        // must stay equal.
        MobclickAgent.onPageStart("违章处理页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("违章处理页面");
        MobclickAgent.onPause(this);
    }
}
