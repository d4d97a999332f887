/*
 * Collects a car-problem report and submits it: a license plate made of a province prefix label
 * plus a typed number, the selected problem categories, a description and up to four photos.
 * initData creates the presenter first, because the plate listener and both grids go through it,
 * then fills the grids and pre-fills the plate from the launching intent. Camera and gallery
 * results come back through onTakeSuccess, which keeps imgPath and the picture grid in step.
 * Submit validates the input, posts through SubmitEngine, and on success closes this screen after
 * signalling through the event bus.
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
import com.cydania.cydania.model.entity.EvcCarBean;
import com.cydania.cydania.model.entity.QuestionBean;
import com.cydania.cydania.utils.ButtonUtils;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.CustomProgressDialog;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.SubmitEngine;
import com.cydania.cydania.utils.TextInputTiuls;
import com.cydania.cydania.view.contract.CarBreakdownContract;
import com.cydania.cydania.view.dialog.PhotoOperateDialog;
import com.cydania.cydania.view.presenter.CarBreakdownPresenter;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarBreakdownActivity extends BasePhotoActivity implements CarBreakdownContract.carBreakdownView,
        CarBreakdownPresenter.OnSubmitStateListeneter,MvpPictureActivity.OnTakePhotoListener, PhotoOperateDialog.OnPhotoOperaListener, ImageShowAdapter.OnImageClickListener {

    @Bind(R.id.et_car_number)
    EditText etCarNumber;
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
    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_close_iv)
    ImageView toolbarCloseIv;
    @Bind(R.id.toolbar_return_iv)
    ImageView toolbarReturnIv;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    private  CarBreakdownPresenter presenter;
    /**
     * Labels and codes are paired by index in initQuestionData, so both arrays must keep the same
     * length and order; the last label maps to code "99", not "9".
     */
    private String[] questionType = {"车身刮蹭","轮胎问题","车辆不卫生","门窗灯未关"
            ,"无法启动","车辆违停","无法还车","物品遗失","其它"};
    private String[] questionCode = {"1","2","3","4","5","6","7","8","99"};
    /**
     * Paths of chosen photos, with defaultImg appended last as the add-a-photo slot while fewer
     * than four photos are held. The list is handed to the picture adapter, and checkImage only
     * notifies the adapter after changing it.
     */
    private List<String> imgPath = new ArrayList<String>();
    private List<QuestionBean> questionBeanList = new ArrayList<>();
    /**
     * Marker for the empty slot. It is matched by equality in onImageClick and dropped before
     * upload, so it must never equal a real file path.
     */
    private String defaultImg = "2131624120";
    /**
     * Sent unchanged as the feedback type with every submission from this screen.
     */
    private String proType= "1";
    private ImageShowAdapter imageShowAdapter;
    private QuestionTypeAdapter questionTypeAdapter;
    private String orderID = "";
    private String evcShenhghui = "";
    private String evcNumber = "";
    private CustomProgressDialog mPregress;
    private Handler handler = new Handler();
    /**
     * Grid position of the slot that started the current camera or gallery request; onTakeSuccess
     * overwrites that entry.
     */
    private int mCurrentPosition;
    @Override
    public int bindLayout() {
        return R.layout.activity_car_breakdown;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // Returns null because the presenter is created directly in initData instead.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusUtil.register(this);
        getToolbarTitle().setText("车辆问题");
        mContextView.setBackgroundColor(ColorUtils.getColor(this,R.color.color_whire));
        // The presenter must exist before initQuestionData and initImageData run, since both call
        // it to size their grids.
        presenter = new CarBreakdownPresenter(this,this);
        presenter.setSubmitStateListeneter(this);
        presenter.addTextChangeListener(etCarNumber);  //  车牌号输入监听
        initQuestionData();
        initImageData();
        initIntent();
        setTakePhotoListener(this);
    }



    private void initIntent(){
        try {
            // Either extra may be absent; an empty OrderID leaves orderID as "" for the
            // submission.
            String OrderID = getIntent().getStringExtra("OrderID");
            String EVCLicense = getIntent().getStringExtra("EVCLicense");
            if (!TextUtils.isEmpty(OrderID)){
                orderID = OrderID;
            }
            if (!TextUtils.isEmpty(EVCLicense)){
                // The first character becomes the province prefix and the rest becomes the number,
                // so "A12345" splits into "A" and "12345".
                evcShenhghui = EVCLicense.substring(0,1);
                evcNumber = EVCLicense.substring(1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The fields are filled only when both parts are non-empty, so a one-character license
        // fills neither.
        if (!TextUtils.isEmpty(evcShenhghui) && !TextUtils.isEmpty(evcNumber)){
            tvProvince.setText(evcShenhghui);
            etCarNumber.setText(evcNumber);
        }
    }

    /**
     * 初始化要显示的车图片
     */
    private void initImageData(){
        // The grid starts with just the placeholder slot, meaning zero photos are held.
        imgPath.clear();
        if (imgPath.size() < 4){
            imgPath.add(defaultImg);
        }
        imageShowAdapter = new ImageShowAdapter(this,imgPath,defaultImg);
        gridviewPicture.setAdapter(imageShowAdapter);
        presenter.setGridViewHeightByChildren(this,gridviewPicture,4);
        imageShowAdapter.setOnImageClickListener(this);
    }

    /**
     * 初始化故障类型
     */
    private void initQuestionData(){
        questionBeanList.clear();
        for (int i = 0;i < questionType.length;i++){
            // Every category starts unselected; the adapter's getData later reports the selections
            // for validation and submission.
            QuestionBean questionBean = new QuestionBean(questionType[i],questionCode[i],false);
            questionBeanList.add(questionBean);
        }
        questionTypeAdapter = new QuestionTypeAdapter(this,questionBeanList,false);
        gridviewQuestionType.setAdapter(questionTypeAdapter);
        presenter.setGridViewHeightByChildren(this,gridviewQuestionType,3);
    }


    @OnClick({R.id.btn_submit,R.id.toolbar_return_iv,R.id.tv_province})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_province:
                presenter.evcLicenseDialogShow(this);
                break;
            case R.id.btn_submit:
                // Submission proceeds only when the input check passes and the tap is not a fast
                // repeat. The plate sent is the province label text followed by the typed number.
                if (TextInputTiuls.custometCarCheck(this,etCarNumber.getText().toString().trim()
                        ,etQuestionDesc.getText().toString().trim(),questionTypeAdapter.getData())){
                    if (!ButtonUtils.isFastDoubleClick(R.id.btn_submit)){
                        String evcLicense = tvProvince.getText().toString().trim()
                                + etCarNumber.getText().toString().trim();
                        // Both callbacks below dismiss this dialog if it is still showing.
                        mPregress = new CustomProgressDialog(this,"请稍等");
                        mPregress.show();
                        SubmitEngine submitEngine = new SubmitEngine(this,1);
                        SubmitEngine.SubmitCallBack submitCallBack = new SubmitEngine.SubmitCallBack() {
                            @Override
                            public void OnSubmitSuccess() {
                                editSuccess();
                            }

                            @Override
                            public void OnSubmitFailed(String err) {
                                if (mPregress.isShowing()){
                                    mPregress.dismiss();
                                }
                                new DialogUtil().showToastNormal(CarBreakdownActivity.this,err);
                            }
                        };
                        submitEngine.setSubmitCallBackLinstener(submitCallBack);
                        ArrayList<String> imgs = new ArrayList<>();
                        imgs.addAll(imgPath);
                        // checkImage only ever appends the placeholder at the end, so removing the
                        // last element drops exactly the placeholder. Working on this copy leaves
                        // imgPath and the grid unchanged if the submit fails.
                        if (imgs.contains(defaultImg)){
                            imgs.remove(imgs.size()-1);
                        }
                        submitEngine.SubmitFeedBack(orderID,evcLicense,questionTypeAdapter.getData(),proType,etQuestionDesc.getText().toString(),imgs);
                    }
                }
                break;
            case R.id.toolbar_return_iv:
                this.finish();
                break;
        }
    }

    /**
     * Runs from the success callback. It shows a toast, then after 1000 ms posts an
     * ActivityFinishEvent carrying MyAdviseTypeActivity's simple name and closes this screen.
     */
    private void editSuccess(){
        if (mPregress.isShowing()){
            mPregress.dismiss();
        }
        new DialogUtil().showToastNormal(this,getString(R.string.advice_feedback_success));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBusUtil.sendEvent(new ActivityFinishEvent(MyAdviseTypeActivity.class.getSimpleName()));
                CarBreakdownActivity.this.finish();
            }
        },1000);

    }

    /**
     * Updates the province prefix label from an EvcCarBean event and ignores null or empty values.
     * MAIN mode delivers the event on the UI thread, so the view can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EvcCarBean evcCarBean) {
        if(evcCarBean!=null&&!TextUtils.isEmpty(evcCarBean.getEvcString())){
            tvProvince.setText(evcCarBean.getEvcString());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dissLoading() {

    }



    /**
     * Re-adds the placeholder when it is missing and fewer than four photos remain, then refreshes
     * the grid and the counter. For example, clearing one of four photos turns [a,b,c] into
     * [a,b,c,placeholder] and the label reads 3/4. With four real photos no placeholder is added
     * and the label reads 4/4.
     */
    private void checkImage(List<String> list){
        if (list.size() <= 4){
            if (!list.contains(defaultImg) && list.size() != 4){
                list.add(defaultImg);
            }
        }
        // initImageData normally builds the adapter already; this branch only covers the case
        // where it is still null.
        if (imageShowAdapter == null){
            imageShowAdapter = new ImageShowAdapter(this,list,defaultImg);
            gridviewPicture.setAdapter(imageShowAdapter);
            presenter.setGridViewHeightByChildren(this,gridviewPicture,4);
        }else {
            imageShowAdapter.notifyDataSetChanged();
        }
        tvPictureNumber.setText("— 提供车况照片("+(list.contains(defaultImg) ? list.size() -1 : list.size())+"/4) —");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start and resume calls here pair with the end and pause calls in onPause, so
        // the analytics record both the page visit and the time spent.
        MobclickAgent.onPageStart("车辆问题反馈页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("车辆问题反馈页面"); // 保证 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Drops the delayed finish posted by editSuccess so it cannot run after destruction. The
        // activity then leaves the bus and detaches the plate listener before the presenter is
        // torn down.
        handler.removeCallbacksAndMessages(null);
        EventBusUtil.unregister(this);
        presenter.removeChangeListener(etCarNumber);
        presenter.onDestroyView();
        super.onDestroy();
    }

    @Override
    public void onSubmitStateChange(boolean isFlag) {
        // Callback registered in initData; it enables or disables the submit button as the
        // presenter reports.
        btnSubmit.setEnabled(isFlag);
    }

    @Override
    public void onTakeSuccess(TResult result) {
        // Replaces the tapped slot with the new photo's original path; only the placeholder opens
        // the photo dialog. checkImage then appends a fresh placeholder if there is room, so [a,
        // placeholder] with slot 1 becomes [a, b] and then [a, b, placeholder].
        imgPath.remove(mCurrentPosition);
        imgPath.add(mCurrentPosition,result.getImage().getOriginalPath());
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
    public void onTakePhoto(View view, int flag) {
        // The slot is stored before launching capture so onTakeSuccess knows which entry to
        // replace; an empty path from the presenter stops the request with a toast.
        mCurrentPosition = flag;
        String path = presenter.createImageFile(this);
        if (TextUtils.isEmpty(path)){
            new DialogUtil().showToastNormal(this,"系统资源错误");
        }else {
            Uri imageUri = Uri.fromFile(new File(path));
            TakePhoto takePhoto = presenter.configTakePhoto(getTakePhoto());
            takePhoto.onPickFromCapture(imageUri);
        }
    }

    @Override
    public void onGallery(View view, int flag) {
        mCurrentPosition = flag;
        TakePhoto takePhoto = presenter.configTakePhoto(getTakePhoto());
        takePhoto.onPickFromGallery();
    }

    @Override
    public void onClearClick(View v, String path, int position) {
        // Removing a real photo keeps the placeholder last, and checkImage adds one back if four
        // photos had filled the grid.
        imgPath.remove(position);
        checkImage(imgPath);
    }

    @Override
    public void onImageClick(View v, String path, int position) {
        // Only the placeholder slot opens the camera or gallery dialog; taps on existing photos do
        // nothing here.
        if (path.equals(defaultImg)){
            presenter.photoDialogShow(this,this,position);
        }
    }
}
