/*
 * Runs the feedback form: the user picks a question type, types a description and attaches up to
 * four photos, then submits. initData builds the presenter and fills the two grids. The photo grid
 * is backed by imgPath, which holds real image paths followed by at most one defaultImg marker
 * entry that acts as the "add" tile. Tapping that tile opens the presenter's photo dialog, and the
 * capture or gallery result replaces the marker's slot. checkImage then re-appends a marker while
 * fewer than four photos exist and refreshes the grid and counter. Submission strips the marker
 * and hands the data to SubmitEngine. On success, a delayed step broadcasts a finish event and
 * closes the page.
 */
package com.cydania.cydania.business.home.suggest.view;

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
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.mvp.view.impl.MvpPictureActivity;
import com.cydania.cydania.base.view.BasePhotoActivity;
import com.cydania.cydania.model.adpater.ImageShowAdapter;
import com.cydania.cydania.model.adpater.QuestionTypeAdapter;
import com.cydania.cydania.model.entity.ActivityFinishEvent;
import com.cydania.cydania.model.entity.QuestionBean;
import com.cydania.cydania.utils.ButtonUtils;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.CustomProgressDialog;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.SubmitEngine;
import com.cydania.cydania.utils.TextInputTiuls;
import com.cydania.cydania.view.contract.AdviseFeedbackContract;
import com.cydania.cydania.view.dialog.PhotoOperateDialog;
import com.cydania.cydania.view.presenter.AdviseFeedbackPresenter;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdviseFeedbackActivity extends BasePhotoActivity implements AdviseFeedbackContract.adviseFeedbackView, AdviseFeedbackPresenter.OnSubmitStateListeneter, PhotoOperateDialog.OnPhotoOperaListener, ImageShowAdapter.OnImageClickListener, MvpPictureActivity.OnTakePhotoListener {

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
    @Bind(R.id.gridview_question_type)
    GridView gridviewQuestionType;
    @Bind(R.id.et_question_desc)
    EditText etQuestionDesc;
    @Bind(R.id.tv_picture_number)
    TextView tvPictureNumber;
    @Bind(R.id.gridview_picture)
    GridView gridviewPicture;
    @Bind(R.id.btn_submit)
    TextView btnSubmit;
    private QuestionTypeAdapter questionTypeAdapter;
    private ImageShowAdapter imageShowAdapter;
    /**
     * Shared with imageShowAdapter, so changes made here show up once notifyDataSetChanged is
     * called.
     */
    private List<String> imgPath = new ArrayList<>();//图片地址
    private AdviseFeedbackPresenter presenter;
    private CustomProgressDialog mPregress;
    /**
     * Parallel to questionCode: index i pairs a label with its code, so both arrays must keep the
     * same length and order.
     */
    private String[] questionType = {"APP体验", "网点推荐", "服务建议", "活动建议", "车辆体验", "其它"};
    private String[] questionCode = {"100", "101", "102", "103", "104", "999"};
    /**
     * Marker value compared by equals against tapped paths and by contains against the list; it
     * must never match a real file path.
     */
    private String defaultImg = "2131624120";
    private List<QuestionBean> questionBeanList = new ArrayList<>();
    private String proType = "0";
    /**
     * Grid slot chosen in onTakePhoto or onGallery; onTakeSuccess overwrites imgPath at this
     * index.
     */
    private int mCurrentPosition;
    /**
     * Runs the delayed finish posted by editSuccess; onDestroy clears it.
     */
    private Handler handler = new Handler();

    @Override
    public int bindLayout() {
        return R.layout.activity_advise_feedback;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // No base-managed presenter; the activity creates its own AdviseFeedbackPresenter in
        // initData instead.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getToolbarTitle().setText("意见反馈");
        //background
        mContextView.setBackgroundColor(ColorUtils.getColor(this, R.color.color_whire));

        // Must run before initImageData, which calls presenter.setGridViewHeightByChildren.
        presenter = new AdviseFeedbackPresenter(this, this);
        presenter.setSubmitStateListeneter(this);
        presenter.addTextChangeListener(etQuestionDesc);
        //question
        initQuestionData();
        //picture
        initImageData();
        //set photo
        setTakePhotoListener(this);
    }

    /**
     * 问题选择
     */
    private void initQuestionData() {
        //add data
        questionBeanList.clear();
        // Builds one unselected QuestionBean per label; e.g. i = 5 gives ("其它", "999", false).
        for (int i = 0; i < questionType.length; i++) {
            QuestionBean bean = new QuestionBean(questionType[i], questionCode[i], false);
            questionBeanList.add(bean);
        }
        questionTypeAdapter = new QuestionTypeAdapter(this, questionBeanList, true);
        gridviewQuestionType.setAdapter(questionTypeAdapter);
    }

    /**
     * 图片拍摄
     */
    private void initImageData() {
        // Clearing makes the size check always pass, so the grid starts with exactly one entry,
        // the add tile.
        imgPath.clear();
        if (imgPath.size() < 4) {
            imgPath.add(defaultImg);
        }
        imageShowAdapter = new ImageShowAdapter(this, imgPath, defaultImg);
        gridviewPicture.setAdapter(imageShowAdapter);
        // Sizes the grid height to its children using a column count of 4.
        presenter.setGridViewHeightByChildren(this, gridviewPicture, 4);
        //设置点击事件
        imageShowAdapter.setOnImageClickListener(this);
    }

    @OnClick({R.id.btn_submit, R.id.toolbar_return_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Validation gets the adapter's selection converted to a string; on failure the
                // handler returns before any progress dialog or request is created.
                if (!TextInputTiuls.custometSugCheck(this, etQuestionDesc, questionTypeAdapter.getData() + "")) {
                    return;
                }
                // Second guard against repeated taps on the same id before a request starts.
                if (ButtonUtils.isFastDoubleClick(R.id.btn_submit)) {
                    return;
                }
                // Both callback paths dismiss this dialog: the success path through editSuccess,
                // the failure path inline.
                mPregress = new CustomProgressDialog(this, "请稍等");
                mPregress.show();

                SubmitEngine submitEngine = new SubmitEngine(this,1);
                SubmitEngine.SubmitCallBack submitCallBack = new SubmitEngine.SubmitCallBack() {
                    @Override
                    public void OnSubmitSuccess() {
                        editSuccess();
                    }

                    @Override
                    public void OnSubmitFailed(String err) {
                        if (mPregress.isShowing()) {
                            mPregress.dismiss();
                        }
                        new DialogUtil().showToastNormal(AdviseFeedbackActivity.this, err);
                    }
                };
                submitEngine.setSubmitCallBackLinstener(submitCallBack);
                // Works on a copy so that removing the marker for upload leaves the displayed grid
                // unchanged.
                ArrayList<String> imgs = new ArrayList<String>();
                imgs.addAll(imgPath);

                // checkImage only ever appends the marker at the end, so dropping the last element
                // removes it; e.g. [a, b, marker] uploads [a, b].
                if (imgs.contains(defaultImg)) {
                    imgs.remove(imgs.size() - 1);
                }
                submitEngine.SubmitFeedBack("", "", questionTypeAdapter.getData(), proType, etQuestionDesc.getText().toString(), imgs);
                break;
            case R.id.toolbar_return_iv:
                this.finish();
                break;
        }
    }

    /**
     * Called from the submit success callback; it dismisses the dialog and shows the success
     * toast.
     */
    private void editSuccess() {
        if (mPregress.isShowing()) {
            mPregress.dismiss();
        }
        new DialogUtil().showToastNormal(this, getString(R.string.advice_feedback_success));
        // After 1000 ms, sends an ActivityFinishEvent naming MyAdviseTypeActivity, then closes
        // this screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBusUtil.sendEvent(new ActivityFinishEvent(MyAdviseTypeActivity.class.getSimpleName()));
                finish();
            }
        }, 1000);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dissLoading() {

    }

    @Override
    public void onSubmitStateChange(boolean isFlag) {
        // Receives enabled state from the presenter, which registered this activity as its
        // listener in initData.
        btnSubmit.setEnabled(isFlag);
    }

    @Override
    public void onTakePhoto(View view, int flag) {
        // flag is stored so the captured image later lands in the tapped slot.
        this.mCurrentPosition = flag;
        final String path = presenter.createImageFile(this);
        // An empty path from createImageFile means no capture target exists, so the camera is not
        // launched.
        if (TextUtils.isEmpty(path)) {
            new DialogUtil().showToastNormal(this, "系统资源错误");
        } else {
            Uri uri = Uri.fromFile(new File(path));
            TakePhoto takePhoto = presenter.configTakePhoto(getTakePhoto());
            takePhoto.onPickFromCapture(uri);
        }
    }

    @Override
    public void onGallery(View view, int flag) {
        this.mCurrentPosition = flag;
        TakePhoto takePhoto = presenter.configTakePhoto(getTakePhoto());
        takePhoto.onPickFromGallery();
    }

    @Override
    public void onClearClick(View v, String path, int position) {
        // Deletes the photo at the tapped position; checkImage then restores the add tile if it is
        // missing.
        imgPath.remove(position);
        checkImage(imgPath);
    }

    /**
     * Appends the marker only when it is absent and fewer than four entries exist, so a full set
     * of four real photos shows no add tile.
     */
    private void checkImage(List<String> list) {
        if (list.size() <= 4) {
            if (!list.contains(defaultImg)) {
                if (list.size() != 4) {
                    list.add(defaultImg);
                }
            }
        }
        if (imageShowAdapter == null) {
            imageShowAdapter = new ImageShowAdapter(this, list, defaultImg);
            gridviewPicture.setAdapter(imageShowAdapter);
            presenter.setGridViewHeightByChildren(this, gridviewPicture, 4);
        } else {
            imageShowAdapter.notifyDataSetChanged();
        }
        // Counts only real photos: [a, b, marker] shows 2/4, while four real paths with no marker
        // show 4/4.
        tvPictureNumber.setText("— 提供车况照片(" + (list.contains(defaultImg) ? list.size() - 1 : list.size()) + "/4) —");
    }

    @Override
    public void onImageClick(View v, String path, int position) {
        // Only the add tile opens the photo dialog; taps on existing photos do nothing here.
        if (path.equals(defaultImg)) {
            presenter.photoDialogShow(this,this,position);
        }
    }

    @Override
    public void onTakeSuccess(TResult result) {
        // Replaces the tapped marker slot with the new image's original path, keeping the list
        // length the same before checkImage re-adds a marker.
        imgPath.remove(mCurrentPosition);
        imgPath.add(mCurrentPosition, result.getImage().getOriginalPath());
        checkImage(imgPath);
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        new DialogUtil().showToastNormal(this, msg);
    }

    @Override
    public void onTakeCancel() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("意见反馈页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("意见反馈页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed finish so it cannot run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
