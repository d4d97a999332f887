/*
 * Shows a photo of a driver's licence, runs OCR on it and lets the user correct and submit the
 * recognised fields for identity checking. initData takes the image paths from the intent extras,
 * shows a preview and starts a scan through RealNameOcrPresenter. OnOcrSuccess and OnOcrFail store
 * the result in ocrBean and fill the form through initUIStyle and checkData. A retaken photo comes
 * back through onTakeSuccess and is scanned again, but only while fewer than three scans have
 * finished. Submit validates through the presenter and then sends the form through SubmitEngine on
 * a new thread. The outcome either moves on to another screen or, after repeated failures, offers
 * a fallback route.
 */
package com.cydania.cydania.business.personCenter.view;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.mvp.view.impl.MvpPictureActivity;
import com.cydania.cydania.base.view.BasePhotoActivity;
import com.cydania.cydania.model.entity.ActivityFinishEvent;
import com.cydania.cydania.model.entity.AliJSZOcrBean;
import com.cydania.cydania.model.entity.DriverIdentityData;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.CustomProgressDialog;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.SubmitEngine;
import com.cydania.cydania.view.dialog.ForceShowDialog;
import com.cydania.cydania.view.presenter.RealNameOcrPresenter;
import com.jph.takephoto.model.TResult;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the receiver for four callback types: OCR results and picker selections from the
 * presenter, submission results from SubmitEngine, and photo capture results.
 */
public class RealNameOcrActivity extends BasePhotoActivity implements RealNameOcrPresenter.OnOcrCallback,
        RealNameOcrPresenter.OnDataChangeListener, SubmitEngine.SubmitCallBack, MvpPictureActivity.OnTakePhotoListener {

    private static final String TAG = RealNameOcrActivity.class.getSimpleName();
    @Bind(R.id.iv_driver_img)
    ImageView ivDriverImg;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_driver_license_no)
    EditText etDriverLicenseNo;
    @Bind(R.id.et_record_no)
    EditText etRecordNo;
    @Bind(R.id.tv_driver_type)
    TextView tvDriverType;
    @Bind(R.id.ll_driver_type)
    LinearLayout llDriverType;
    @Bind(R.id.tv_certification_date)
    TextView tvCertificationDate;
    @Bind(R.id.ll_certification_date)
    LinearLayout llCertificationDate;
    @Bind(R.id.tv_valid_date)
    TextView tvValidDate;
    @Bind(R.id.ll_valid_date)
    LinearLayout llValidDate;
    @Bind(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * dialog covers OCR scanning and is nulled by hideProgress. customProgressDialog covers form
     * submission.
     */
    private CustomProgressDialog dialog,customProgressDialog;
    /**
     * The compressed image drives the preview and OCR. The original image path is what gets
     * validated and submitted.
     */
    private String imgComPressPath;
    private String imgOriginPath;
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
    @Bind(R.id.ll_retry_takephoto)
    LinearLayout llRetryTakephoto;
    private RealNameOcrPresenter presenter;
    /**
     * One date picker serves both date rows. onClick sets this flag before opening it, and
     * onDateSelectCallback reads it to choose which label to fill.
     */
    private boolean isChooseEndTime = false;
    /**
     * Counts finished scans, whether they succeeded or failed. onTakeSuccess stops starting new
     * scans once this reaches 3.
     */
    private int OrcCount = 0;
    /**
     * Counts failed submissions for the life of this activity and is never reset.
     */
    private int requestFaildCount = 0;
    /**
     * The latest OCR result, which is null after a scan that recognised nothing. checkData reads
     * it for the start date, and checkOcrData reads it for the address and the edit state.
     */
    private AliJSZOcrBean ocrBean;


    @Override
    public int bindLayout() {
        return R.layout.activity_real_name_ocr;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // No presenter comes from the base class. initData builds RealNameOcrPresenter directly.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This registration makes onEventCome receive events, and onDestroy undoes it.
        EventBusUtil.register(this);
        getToolbarTitle().setText("身份认证");
        // With no extras, both paths stay null, and the empty check below closes the screen.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imgComPressPath = bundle.getString("imgComPressPath");
            imgOriginPath = bundle.getString("imgOriginPath");
        }
        mContextView.setBackgroundColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.color_whire));
        // The presenter must exist before the scan below and before any click handler, since all
        // of them use it.
        presenter = new RealNameOcrPresenter(RealNameOcrActivity.this);
        // If the file cannot be decoded, the bitmap is null and the image view is left as it is.
        Bitmap bitmap = BitmapFactory.decodeFile(imgComPressPath);
        if (bitmap != null) {
            ivDriverImg.setImageBitmap(bitmap);
        }
        /*执行识别的方法*/
        if (!TextUtils.isEmpty(imgComPressPath)) {
            // The dialog is kept in a field so that either OCR callback can close it through
            // hideProgress.
            dialog = new CustomProgressDialog(this, "识别中...");
            dialog.show();
            presenter.driverOrcScan(imgComPressPath, this);
        } else {
            // There is no compressed image to recognise, so the screen closes instead of showing
            // an empty form.
            finish();
        }
        // Sends the results of the retake button's camera capture to onTakeSuccess, onTakeFail and
        // onTakeCancel.
        setTakePhotoListener(this);
    }

    @Override
    public void OnOcrSuccess(AliJSZOcrBean ocrBean) {
        // The count also goes up on failure, in OnOcrFail, so the limit in onTakeSuccess caps the
        // total number of scans.
        OrcCount++;
        hideProgress();
        // The field must be set before initUIStyle, because checkData reads the start date from
        // this.ocrBean and not from its parameter.
        this.ocrBean = ocrBean;

        initUIStyle(ocrBean);
    }

    /**
     * 识别成功或是失败后刷新控件的状态和内容
     * */
    private void initUIStyle(AliJSZOcrBean ocrBean) {
        // A null result means nothing was recognised. All six inputs get the warning colour, the
        // three picker labels show placeholder text instead of a value, and one toast is shown.
        if (ocrBean == null) {

            etName.setHintTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_warn_color));
            etDriverLicenseNo.setHintTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_warn_color));
            etRecordNo.setHintTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_warn_color));
            tvDriverType.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_warn_color));
            tvCertificationDate.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_warn_color));
            tvValidDate.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_warn_color));

            etName.setHint("请输入");
            etDriverLicenseNo.setHint("请输入");
            etRecordNo.setHint("请输入");
            tvDriverType.setText("请选择");
            tvCertificationDate.setText("请选择");
            tvValidDate.setText("请选择");

            new DialogUtilNoIv().showToastNormal(RealNameOcrActivity.this,"识别失败，您可重新上传，或者手动输入");
        } else {
            // Each field is handled on its own. An empty value gives a warning-coloured hint, and
            // a value is shown in the edit colour. Only a missing archive number shows an extra
            // toast.
            if (TextUtils.isEmpty(ocrBean.getName())) {
                etName.setHintTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_warn_color));
                etName.setHint("请输入");
            } else {
                etName.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_edit_color));
                etName.setText(ocrBean.getName());
            }
            if (TextUtils.isEmpty(ocrBean.getNum())) {
                etDriverLicenseNo.setHintTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_warn_color));
                etDriverLicenseNo.setHint("请输入");
            } else {
                etDriverLicenseNo.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_edit_color));
                etDriverLicenseNo.setText(ocrBean.getNum());
            }

            if (TextUtils.isEmpty(ocrBean.getArchive_no())) {
                etRecordNo.setHintTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_warn_color));
                etRecordNo.setHint("请输入");
                new DialogUtilNoIv().showToastNormal(RealNameOcrActivity.this,"档案编号未识别出，可手动输入，或者重新上传");
            } else {
                etRecordNo.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_edit_color));
                etRecordNo.setText(ocrBean.getArchive_no());
            }

            if (TextUtils.isEmpty(ocrBean.getVehicle_type())) {
                tvDriverType.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_warn_color));
                tvDriverType.setText("请选择");
            } else {
                tvDriverType.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_edit_color));
                tvDriverType.setText(ocrBean.getVehicle_type());
            }

            if (TextUtils.isEmpty(ocrBean.getStart_date())) {
                tvCertificationDate.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_warn_color));
                tvCertificationDate.setText("请选择");
            } else {
                tvCertificationDate.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_edit_color));
                // If the start date is not eight characters long, checkData returns an empty
                // string. The label is then blank but still in the edit colour.
                tvCertificationDate.setText(checkData(ocrBean.getStart_date(),false));
            }

            if (TextUtils.isEmpty(ocrBean.getEnd_date())) {
                tvValidDate.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_warn_color));
                tvValidDate.setText("请选择");
            } else {

                tvValidDate.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_edit_color));
                // isEnd lets a year count such as "6" be turned into a full date based on the
                // start date.
                tvValidDate.setText(checkData(ocrBean.getEnd_date(),true));
            }
        }
    }
    /**
     * 格式化识别出来的日期，成统一格式2018-02-24
     * 8位数字如20180224按年月日拆分
     * 有效期只有1到2位时视为年数，在初领日期的年份上加上该年数
     * 其他情况返回空字符串
     * */
    private String checkData(String changeData,boolean isEnd){

        // The result stays empty for empty input and for any length other than eight, apart from
        // the short year-count case below.
        String time_result = "";
        if (!TextUtils.isEmpty(changeData)){

            String tempData = changeData;
            // An end date of one or two digits is read as a number of years. It is added to
            // the start year, and the start month and day are kept. Example: start "20150310" with
            // end "6" gives "2021-03-10".
            if (isEnd && tempData.length() <= 2 && TextUtils.isDigitsOnly(tempData)){

                // The recursive call uses isEnd false, so it can only take the eight-character
                // branch. start_date is therefore either empty or has exactly three parts
                // separated by "-".
                String start_date = checkData(ocrBean.getStart_date(),false);
                if (TextUtils.isEmpty(start_date)){

                    time_result = "";
                }else {

                    String[] strings = start_date.split("-");

                    String s0 = strings[0];
                    String s1 = strings[1];
                    String s2 = strings[2];

                    // With start_date "2015-03-10" and tempData "6", end_int is 2015 + 6 = 2021.
                    int end_int = Integer.parseInt(s0) + Integer.parseInt(tempData);
                    String endd_string =end_int + "";

                    time_result =  endd_string + "-" + s1 + "-" + s2;
                }



            }else if (tempData.length() == 8){

                // Only the length is checked. For example, "20180224" splits into "2018", "02" and
                // "24" and gives "2018-02-24".
                String s_year = tempData.substring(0,4);
                String s_month = tempData.substring(4,6);
                String s_day = tempData.substring(6,8);

                time_result =  s_year + "-" + s_month + "-" + s_day;
            }


        }

        return  time_result;

    }
    @Override
    public void OnOcrFail(String msg,AliJSZOcrBean ocrBean) {
        // Does the same as OnOcrSuccess. The bean passed in may be null, which sends initUIStyle
        // down its all-warning branch.
        OrcCount++;
        hideProgress();
        this.ocrBean = ocrBean;
        initUIStyle(ocrBean);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCome(ActivityFinishEvent event) {
        // A null event or an empty list is ignored. Otherwise the activity closes only when its
        // own simple class name is in the list.
        if (event == null || event.getClassNameList().isEmpty()) {
            return;
        }
        if (event.getClassNameList().contains(RealNameOcrActivity.class.getSimpleName())) {
            finish();
        }
    }

    private void hideProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Setting the field to null makes later calls do nothing and lets the next scan create a
        // fresh dialog.
        dialog = null;
    }

    @OnClick({R.id.ll_retry_takephoto,R.id.ll_driver_type, R.id.ll_certification_date, R.id.ll_valid_date, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_retry_takephoto:
                // A retake captures into a new file, after compression and options are set on the
                // same TakePhoto instance. The result comes back through onTakeSuccess.
                String newImagePath = presenter.createImageFile(RealNameOcrActivity.this);
                Uri fileUri = Uri.fromFile(new File(newImagePath));
                presenter.configCompress(getTakePhoto());
                presenter.configTakePhotoOption(getTakePhoto());
                getTakePhoto().onPickFromCapture(fileUri);
                break;
            case R.id.ll_driver_type:
                presenter.showDriverType(RealNameOcrActivity.this, this);
                break;
            case R.id.ll_certification_date:
                // The flag has to be set before showDate, because the selected date is routed by
                // it when it comes back.
                isChooseEndTime = false;
                presenter.showDate(RealNameOcrActivity.this, this);
                break;
            case R.id.ll_valid_date:
                isChooseEndTime = true;
                presenter.showDate(RealNameOcrActivity.this, this);
                break;
            case R.id.btn_submit:
                checkOcrData();
                break;

        }
    }

    private void checkOcrData() {
        // Values are read as displayed, trimmed. Picker labels may still hold the placeholder text
        // set by initUIStyle.
        String name = etName.getText().toString().trim();
        String driverLicenseNo = etDriverLicenseNo.getText().toString().trim();
        String recordNo = etRecordNo.getText().toString().trim();
        String driverType = tvDriverType.getText().toString().trim();
        String certificationData = tvCertificationDate.getText().toString().trim();
        String validDate = tvValidDate.getText().toString().trim();


        // The address cannot be edited on this screen. It comes only from the OCR result and is an
        // empty string when there is no result or no address.
        String str_addr = "";
        if (ocrBean != null){

            if (TextUtils.isEmpty(ocrBean.getAddr())){

                str_addr = "";
            }else {

                str_addr = ocrBean.getAddr();
            }
        }

        // A true result means validation failed, and nothing is submitted.
        boolean b = presenter.checkIsEmpty(RealNameOcrActivity.this, name, driverLicenseNo,recordNo, driverType, certificationData, validDate,imgOriginPath);

        if (!b) {
            // The state comes from the presenter, which compares the two number fields with the
            // OCR result. It is sent with the form.
            final String state = presenter.checkIsEdit(driverLicenseNo ,recordNo, ocrBean);
            final String addr = str_addr;
            submitInfo(name, driverLicenseNo, recordNo,driverType, certificationData, validDate, state,addr,imgOriginPath);
        }
    }

    private void submitInfo(final String name,final String driverLicenseNo,final String recordNo,
                            final String driverType,final String certificationData,final String validDate,
                            final String state,final String addr,final String imgPath) {
        // The progress dialog is shown on the calling thread before the submission work moves to a
        // new thread.
        customProgressDialog = new CustomProgressDialog(RealNameOcrActivity.this);
        customProgressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                submitEngine(name, driverLicenseNo, recordNo,driverType, certificationData, validDate, state,addr,imgPath);
            }
        }).start();

    }

    private void submitEngine(final String name,final String driverLicenseNo,final String recordNo,
                              final String driverType,final String certificationData,final String validDate,
                              final String state,final String addr,final String imgPath){
        // Besides the listener below, the engine reports through OnSubmitSuccess and
        // OnSubmitFailed on this activity. The same engine instance is reused by the retry in the
        // fallback dialog.
        final SubmitEngine submitEngine = new SubmitEngine(RealNameOcrActivity.this, 5);
        submitEngine.setSubmitCallBackLinstener(RealNameOcrActivity.this);
        submitEngine.SubmitDriverCardOcrSecond(name, driverLicenseNo, recordNo,driverType, certificationData,
                validDate, state ,imgPath,addr,new SubmitEngine.OnSubmitSecondListener() {
                    @Override
                    public void onSubmitSecondSuccess() {
                        if (customProgressDialog != null){

                            if (customProgressDialog.isShowing()){

                                customProgressDialog.dismiss();
                            }
                        }

                        // On success, all six fields go back to the edit colour. The code then
                        // posts a finish event naming FaceBodyTipActivity, starts that activity
                        // and closes this one.
                        etName.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_edit_color));
                        etDriverLicenseNo.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_edit_color));
                        etRecordNo.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_edit_color));
                        tvDriverType.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_edit_color));
                        tvCertificationDate.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_edit_color));
                        tvValidDate.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_edit_color));

                        // The event is posted before startMyActivity. Any open screen that
                        // finishes on its own name, as onEventCome does here, closes before the
                        // new instance opens.
                        EventBusUtil.sendEvent(new ActivityFinishEvent(FaceBodyTipActivity.class.getSimpleName()));
                        startMyActivity(FaceBodyTipActivity.class);

                        finish();
                    }

                    @Override
                    public void onSubmitSecondFail(DriverIdentityData result) {
                        if (customProgressDialog != null){

                            if (customProgressDialog.isShowing()){

                                customProgressDialog.dismiss();
                            }
                        }
                        new DialogUtil().showToastNormal(RealNameOcrActivity.this,result.getErrmsg()+ "");

                        if (result.getData() != null) {
                            DriverIdentityData.DriverIdentityBean bean = result.getData();
                            // Error data marks the rejected fields. A non-empty name, file number
                            // or car number colours the name, record number or licence number
                            // field with the warning colour, and an empty one restores the edit
                            // colour. This runs only if at least one of the three is set. The
                            // picker labels always go back to the edit colour.
                            if (!TextUtils.isEmpty(bean.getName()) || !TextUtils.isEmpty(bean.getFileNo())
                                    || !TextUtils.isEmpty(bean.getCarNo())) {
                                etName.setTextColor(TextUtils.isEmpty(bean.getName())
                                        ? ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_edit_color)
                                        : ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_warn_color));
                                etDriverLicenseNo.setTextColor(TextUtils.isEmpty(bean.getCarNo())
                                        ? ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_edit_color)
                                        : ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_warn_color));
                                etRecordNo.setTextColor(TextUtils.isEmpty(bean.getFileNo())
                                        ? ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_edit_color)
                                        : ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_warn_color));

                                tvDriverType.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_edit_color));
                                tvCertificationDate.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_edit_color));
                                tvValidDate.setTextColor(ColorUtils.getColor(RealNameOcrActivity.this, R.color.input_edit_color));
                            }
                        }
                        // The first two failures only show a toast. The third raises the count to
                        // 3, which is greater than 2, and opens the dialog. The count is never
                        // reset, so every later failure opens it again.
                        requestFaildCount ++;
                        if (requestFaildCount > 2){

                            // This dialog cannot be cancelled. Confirming submits the same values
                            // again with state "2".
                            ForceShowDialog forceShowDialog = new ForceShowDialog()
                                    .setMyTitle("校验失败")
                                    .setMyMessage("驾驶证核查失败，可拍手持身份证照完成身份认证。")
                                    .setMySubmitText("继续认证")
                                    .setSubmitClickListener(new ForceShowDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick(View view, final DialogFragment dialog) {

                                            showProgressDialog("请求中",false);

                                            submitEngine.SubmitDriverCardOcrSecond(name, driverLicenseNo, recordNo,driverType, certificationData,
                                                    validDate, "2",imgPath,addr,new SubmitEngine.OnSubmitSecondListener() {
                                                        @Override
                                                        public void onSubmitSecondSuccess() {

                                                            // A success and a business failure both lead to
                                                            // HoldCardVertifyActivity and close this screen.
                                                            // Only a system failure keeps the user here with a
                                                            // retry toast.
                                                            hideProgressDialog();
                                                            hideProgress();
                                                            dialog.dismiss();

                                                            startMyActivity(HoldCardVertifyActivity.class);

                                                            finish();
                                                        }

                                                        @Override
                                                        public void onSubmitSecondFail(DriverIdentityData result) {

                                                            hideProgressDialog();
                                                            hideProgress();
                                                            dialog.dismiss();

                                                            startMyActivity(HoldCardVertifyActivity.class);

                                                            finish();

                                                        }

                                                        @Override
                                                        public void onSystemFail(String error) {

                                                            hideProgressDialog();
                                                            hideProgress();
                                                            dialog.dismiss();

                                                            new DialogUtilNoIv().showToastNormal(RealNameOcrActivity.this,"请重试");
                                                        }
                                                    });
                                        }
                                    });
                            forceShowDialog.setCancelable(false);
                            forceShowDialog.show(getFragmentManager(),ForceShowDialog.class.getSimpleName());

                        }
                    }

                    @Override
                    public void onSystemFail(String error) {
                        if (customProgressDialog != null){

                            if (customProgressDialog.isShowing()){

                                customProgressDialog.dismiss();
                            }
                        }
                        new DialogUtilNoIv().showToastNormal(RealNameOcrActivity.this,error);
                    }
                });

    }

    @Override
    public void onDriverTypeSelectCallback(String type) {
        // The selected type is written straight into the label that checkOcrData reads.
        tvDriverType.setText(type);
    }

    @Override
    public void onDateSelectCallback(String date) {
        // The flag set in onClick decides whether this is the validity date or the first licence
        // date.
        if (isChooseEndTime) {
            tvValidDate.setText(date);
        } else {
            tvCertificationDate.setText(date);
        }
    }

    @Override
    public void OnSubmitSuccess() {
    }

    @Override
    public void OnSubmitFailed(String err) {
        // Closes the submission progress dialog, and shows a toast only when there is error text.
        if (customProgressDialog != null){

            if (customProgressDialog.isShowing()){

                customProgressDialog.dismiss();
            }
        }
        if (!TextUtils.isEmpty(err)) {
            new DialogUtil().showToastNormal(RealNameOcrActivity.this,err);
        }
    }

    @Override
    public void onTakeSuccess(TResult result) {
        if (result != null) {
            // Both paths are required. Otherwise the result is ignored and the earlier paths and
            // preview stay.
            if (!TextUtils.isEmpty(result.getImage().getCompressPath())
                    && !TextUtils.isEmpty(result.getImage().getOriginalPath())) {
                imgComPressPath = result.getImage().getCompressPath();
                imgOriginPath = result.getImage().getOriginalPath();
                // The preview and both paths are updated even when the scan limit below stops a
                // new scan.
                ivDriverImg.setImageBitmap(BitmapFactory.decodeFile(imgComPressPath));
                // Example: the first scan brings OrcCount to 1, and two retakes bring it to 3. A
                // fourth photo only replaces the image, and the form keeps the last result.
                if (OrcCount < 3) {
                    dialog = new CustomProgressDialog(this, "识别中...");
                    dialog.show();
                    presenter.driverOrcScan(imgComPressPath, RealNameOcrActivity.this);
                }
            }
        }
    }

    @Override
    public void onTakeFail(TResult result, String msg) {

    }

    @Override
    public void onTakeCancel() {

    }
    @Override
    protected void onResume() {
        super.onResume();

        // The page name must match the one passed to onPageEnd in onPause so that the page visit
        // is paired.
        MobclickAgent.onPageStart("驾驶证OCR扫描结果界面");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("驾驶证OCR扫描结果界面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in initData, so no events reach this
        // activity once it has been destroyed.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }
}
