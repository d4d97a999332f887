/*
 * Drives driver's-licence capture for real-name verification: it reads an image file as Base64,
 * runs two OCR requests on it through AliOcrApiClient, and also offers pickers, form validation
 * and photo settings for the same screen. driverOrcScan sends the face side. onResponse parses
 * that result into ocrBean, then starts the back-side request, and when that answers it copies the
 * back side's archive number into ocrBean before reporting success. The fields isFace, ocrBean,
 * imgPath and onOcrCallback are shared between the caller, the worker threads and the response
 * callbacks, and every OnOcrCallback call is posted to the main looper through mHandler. Picker
 * selections come back through OnDataChangeListener, and checkIsEmpty and checkIsEdit compare the
 * form with the OCR result.
 */
package com.cydania.cydania.view.presenter;

import Decoder.BASE64Encoder;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.cloudapi.sdk.constant.SdkConstant;
import com.alibaba.cloudapi.sdk.model.ApiCallback;
import com.alibaba.cloudapi.sdk.model.ApiRequest;
import com.alibaba.cloudapi.sdk.model.ApiResponse;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cydania.cydania.R;
import com.cydania.cydania.aliapi.AliOcrApiClient;
import com.cydania.cydania.model.entity.AliJSZOcrBean;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.cydania.cydania.utils.LogTools;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 实名认证P层
 */
public class RealNameOcrPresenter implements ApiCallback {

    private final static String TAG = RealNameOcrPresenter.class.getSimpleName();
    private Context context;

    public RealNameOcrPresenter(Context context) {
        this.context = context;
        // The list is filled here, so mTypeList holds all seven entries of typeString before any
        // picker is built.
        initListData();
    }

    /**
     * Bound to the main looper so that OCR results coming from network or worker threads reach the
     * callbacks on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private OnDataChangeListener onDataChangeListener;
    private TimePickerView mTimePickerView;
    private OptionsPickerView mTypePicker;
    private List<String> mTypeList = new ArrayList<>();
    /**
     * This order is the order shown by the type picker, and the index its selection callback uses.
     */
    private String[] typeString = new String[]{"A1", "A2", "A3", "B1", "B2", "C1", "C2"};

    private void initListData() {
        for (String aTypeString : typeString) {
            mTypeList.add(aTypeString);
        }
    }

    /**
     * Gson serialises an instance into the JSON request body with the keys image and configure;
     * configure carries a small JSON string that selects the face or back side.
     */
    class AliOcrRequestBean {// 阿里ocr请求体
        /**
         * 图片的Base64编码
         */
        private String image;
        /**
         * 识别配置，如正反面
         */
        private String configure;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getConfigure() {
            return configure;
        }

        public void setConfigure(String configure) {
            this.configure = configure;
        }

        @Override
        public String toString() {
            return "AliOcrRequestBean{" +
                    "image='" + image + '\'' +
                    ", configure='" + configure + '\'' +
                    '}';
        }
    }

    public interface OnOcrCallback {// ocr回调

        void OnOcrSuccess(AliJSZOcrBean ocrJSZBean);// 识别成功

        void OnOcrFail(String msg, AliJSZOcrBean ocrJSZBean);// 识别失败
    }

    private OnOcrCallback onOcrCallback;// 识别结果回调
    private String imgPath;
    private AliJSZOcrBean ocrBean;
    /**
     * True while the face-side response is awaited; onResponse reads it to decide which side an
     * incoming response belongs to.
     */
    private boolean isFace = true;//是否是正面，或是第一次。用来判断是否成功

    private long firstMills;// 第一次请求开始的时间
    /**
     * Timestamps of the face and back responses, used only for the elapsed-time logs.
     */
    private long ZMEndMils;
    private long FMEndMils;

    /**
     * Resets ocrBean and isFace so a new scan does not inherit the previous result, then reads and
     * encodes the file on a new thread so the caller is not blocked.
     */
    public void driverOrcScan(final String imgPath, OnOcrCallback onOcrCallback) {
        this.onOcrCallback = onOcrCallback;
        this.imgPath = imgPath;

        ocrBean = null;
        isFace = true;
        new Thread() {
            @Override
            public void run() {
                super.run();
                AliOcrRequestBean bean = new AliOcrRequestBean();
                String imgStr = GetImageStr(imgPath);
                // An unreadable file goes straight to onFailure with a null request, which posts
                // the failure callback just as an API failure would.
                if (imgStr == null) {
                    onFailure(null, new IOException("图片读取失败"));
                    return;
                }
                bean.setImage(imgStr);
                bean.setConfigure("{\"side\":\"face\"}");
                firstMills = System.currentTimeMillis();
                LogTools.logd(TAG, "ocr正面开始识别:" + firstMills);
                // The reply arrives through this presenter's own ApiCallback methods, onResponse
                // or onFailure.
                AliOcrApiClient.getInstance().DriverOrc(new Gson().toJson(bean).getBytes(SdkConstant.CLOUDAPI_ENCODING), RealNameOcrPresenter.this);
            }
        }.start();
    }

    @Override
    public void onFailure(ApiRequest apiRequest, Exception e) {
        // Shared by API failures and local read failures. ocrBean is passed along, so a failure on
        // the back side still hands over the face-side result parsed earlier.
        LogTools.logd(TAG, e.getMessage());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onOcrCallback != null) {
                    onOcrCallback.OnOcrFail("识别失败", ocrBean);
                }
            }
        });
    }

    @Override
    public void onResponse(ApiRequest apiRequest, ApiResponse apiResponse) {
        try {
            if (isFace) {
                ZMEndMils = System.currentTimeMillis();
                LogTools.logd(TAG, "ocr正面结束识别:" + ZMEndMils);
                LogTools.logd(TAG, "ocr正面耗时:" + (ZMEndMils - firstMills));
                // Only the face-side response has its status code checked; a non-200 code here
                // ends the scan with a failure, and no back-side request is sent.
                if (apiResponse.getCode() != 200) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onOcrCallback != null) {
                                onOcrCallback.OnOcrFail("识别失败", ocrBean);
                            }
                        }
                    });
                    return;
                }
                String result = new String(apiResponse.getBody(), SdkConstant.CLOUDAPI_ENCODING);
                // Stores the face result. It is the object finally returned, with only its archive
                // number taken from the back side.
                ocrBean = new Gson().fromJson(result, AliJSZOcrBean.class);
                //开始第二次请求
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // Cleared on the worker thread before the back request is sent, so the
                        // next onResponse takes the back-side branch.
                        isFace = false;
                        AliOcrRequestBean bean = new AliOcrRequestBean();
                        String imgStr = GetImageStr(imgPath);
                        if (imgStr == null) {
                            onFailure(null, new IOException("图片读取失败"));
                            return;
                        }
                        bean.setImage(imgStr);
                        bean.setConfigure("{\"side\":\"back\"}");
                        LogTools.logd(TAG, "ocr反面开始识别:" + ZMEndMils);
                        AliOcrApiClient.getInstance().DriverOrc(new Gson().toJson(bean).getBytes(SdkConstant.CLOUDAPI_ENCODING), RealNameOcrPresenter.this);
                    }
                }.start();
            } else {
                FMEndMils = System.currentTimeMillis();
                LogTools.logd(TAG, "ocr反面结束识别:" + FMEndMils);
                LogTools.logd(TAG, "ocr总耗时:" + (FMEndMils - firstMills));
                String result = new String(apiResponse.getBody(), SdkConstant.CLOUDAPI_ENCODING);
                final AliJSZOcrBean temp = new Gson().fromJson(result, AliJSZOcrBean.class);
                // If either parse yields null, the archive number is not copied, and success is
                // still reported with whatever ocrBean holds.
                if (null != temp && null !=ocrBean){
                    /**获取档案编号*/
                    ocrBean.setArchive_no(temp.getArchive_no()+"");
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onOcrCallback != null) {
                            onOcrCallback.OnOcrSuccess(ocrBean);
                        }
                    }
                });
            }
        } catch (final Exception e) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onOcrCallback != null) {
                        onOcrCallback.OnOcrFail("识别失败", ocrBean);
                    }
                }
            });
        }
    }


    public void queryAliDriverResult(final Context context, OnOcrCallback onOcrCallback) {
    }


    /**
     * 展示驾照类型选择列表
     */
    public void showDriverType(Context context, OnDataChangeListener onDataChangeListener) {
        // The listener is kept in a field shared with showDate, so the latest call to either
        // method decides who receives picks from both pickers.
        this.onDataChangeListener = onDataChangeListener;
        mTypePicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (onDataChangeListener != null) {
                    // options1 is the index of the chosen row in mTypeList; for example, the fifth
                    // row gives B2.
                    onDataChangeListener.onDriverTypeSelectCallback(mTypeList.get(options1));
                }
            }
        })
                .setCancelText("取消")
                .setSubmitText("完成")
                .setContentTextSize(21)
                .setOutSideCancelable(true)
                .setSubmitColor(ColorUtils.getColor(context, R.color.colorPrimary))
                .setCancelColor(ColorUtils.getColor(context, R.color.colorPrimary))
                .setTitleBgColor(ColorUtils.getColor(context, R.color.color_whire))
                .setBgColor(ColorUtils.getColor(context, R.color.all_bacg))
                .build();
        mTypePicker.setPicker(mTypeList);
        mTypePicker.show();
    }


    /**
     * 展示日历
     */
    public void showDate(Context context, OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1950, 1, 23);
        Calendar endDate = Calendar.getInstance();
        int day = endDate.get(Calendar.DAY_OF_MONTH);
        int month = endDate.get(Calendar.MONTH);
        int year = endDate.get(Calendar.YEAR);
        endDate.set(year, month, day, Calendar.getInstance().getTime().getHours(), Calendar.getInstance().getTime().getMinutes());


        mTimePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (onDataChangeListener != null) {
                    // getTime formats as yyyy-MM-dd, the same pattern checkIsEmpty parses, so
                    // picked dates pass its date parsing; for example, 5 March 2024 arrives as
                    // 2024-03-05.
                    onDataChangeListener.onDateSelectCallback(getTime(date));
                }
            }
        })
                .setDate(selectedDate)
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")
                .setSubmitText("完成")
                .setContentTextSize(21)
                .setOutSideCancelable(true)
                .isCyclic(true)// 是否循环滚动
                .setSubmitColor(ColorUtils.getColor(context, R.color.colorPrimary))
                .setCancelColor(ColorUtils.getColor(context, R.color.colorPrimary))
                .setTitleBgColor(ColorUtils.getColor(context, R.color.color_whire))
                .setBgColor(ColorUtils.getColor(context, R.color.all_bacg))
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDecorView(null)
                .isDialog(false)
                .build();
        mTimePickerView.show();
    }

    /**
     * @return 有空项或格式有误时返回true
     * 判断是否有空
     */

    public boolean checkIsEmpty(Context context, String realName, String licenceNum, String recordNumber, String driverTpye, String coefficientTime, String implementTime, String imgPath) {
        // Fields are checked in a fixed order, and the first problem found is toasted and returns
        // true. The placeholders 请输入 and 请选择 count as empty. Only when every check passes does the
        // method return false.
        if (!TextUtils.isEmpty(realName) && !"请输入".equals(realName)) {
            if (!TextUtils.isEmpty(licenceNum) && !"请输入".equals(licenceNum)) {
                // A licence number must be exactly 18 characters and, further down, an archive
                // number exactly 12; other lengths are rejected before the remaining fields are
                // looked at.
                if (!TextUtils.isEmpty(licenceNum) && licenceNum.length() != 18) {
                    new DialogUtilNoIv().showToastNormal(context, "驾照号格式错误");
                    return true;
                }
                if (!TextUtils.isEmpty(recordNumber) && !"请输入".equals(recordNumber)) {
                    if (!TextUtils.isEmpty(recordNumber) && recordNumber.length() != 12) {
                        new DialogUtilNoIv().showToastNormal(context, "档案编号格式错误");
                        return true;
                    }
                    if (!TextUtils.isEmpty(driverTpye) && !"请选择".equals(driverTpye)) {
                        if (!TextUtils.isEmpty(coefficientTime) && !"请选择".equals(coefficientTime)) {
                            if (!TextUtils.isEmpty(implementTime) && !"请选择".equals(implementTime)) {
                                // Rejects an empty path, which is what createImageFile returns
                                // when it cannot create the file.
                                if (TextUtils.isEmpty(imgPath)) {
                                    new DialogUtilNoIv().showToastNormal(context, "图片路径错误，请返回重新拍摄");
                                    return true;
                                }

                                // A date that does not parse as yyyy-MM-dd makes dateStr2TimeStamp
                                // return null, which leads to the generic date error below.
                                Date d1 = dateStr2TimeStamp(coefficientTime, "yyyy-MM-dd");
                                Date d2 = dateStr2TimeStamp(implementTime, "yyyy-MM-dd");
                                if (d1 != null && d2 != null) {
                                    // coefficientTime must be strictly earlier than implementTime:
                                    // 2020-01-05 against 2026-01-05 passes, the reverse fails
                                    // here, and equal strings fail in the next branch.
                                    if (d1.after(d2)) {
                                        new DialogUtilNoIv().showToastNormal(context, "有效期不能在初次领证日期之前");
                                        return true;
                                    } else if (coefficientTime.equals(implementTime)) {
                                        new DialogUtilNoIv().showToastNormal(context, "有效期不能和初次领证日期相同");
                                        return true;
                                    } else {
                                        return false;
                                    }
                                } else {
                                    new DialogUtilNoIv().showToastNormal(context, "日期有误");
                                    return true;
                                }
                            } else {
                                new DialogUtilNoIv().showToastNormal(context, "请选择有效期限");
                                return true;
                            }
                        } else {
                            new DialogUtilNoIv().showToastNormal(context, "请选择初次认证日期");
                            return true;
                        }
                    } else {
                        new DialogUtilNoIv().showToastNormal(context, "请选择准驾类型");
                        return true;
                    }
                } else {
                    new DialogUtilNoIv().showToastNormal(context, "请填写档案编号");
                    return true;
                }

            } else {
                new DialogUtilNoIv().showToastNormal(context, "请填写驾照号");
                return true;
            }
        } else {
            new DialogUtilNoIv().showToastNormal(context, "请填写姓名");
            return true;
        }
    }

    /**
     * Any parse failure, including a null or malformed string, is caught and turned into null.
     * SimpleDateFormat is lenient by default, so an out-of-range value such as 2024-13-01 rolls
     * over instead of failing.
     */
    public static Date dateStr2TimeStamp(String s, String format) {
        SimpleDateFormat sf;
        try {
            sf = new SimpleDateFormat(format);
            Date date = sf.parse(s);
            return date;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param licenceNum 页面填写的驾照号
     * @param recordNum 页面填写的档案编号
     * @param ocrJSZBean ocr识别结果
     * @return 与识别结果一致返回"1"，否则返回"2"
     */
    public String checkIsEdit(String licenceNum, String recordNum, AliJSZOcrBean ocrJSZBean) {
        // With no OCR result, the form always counts as edited.
        if (ocrJSZBean == null) {
            return 2 + "";
        }

        // When both OCR values exist, one match is enough: a licence number equal to the
        // recognised one with a different archive number still returns 1.
        if (!TextUtils.isEmpty(ocrJSZBean.getNum()) && !TextUtils.isEmpty(ocrJSZBean.getArchive_no())) {
            //两项都有
            if (licenceNum.equals(ocrJSZBean.getNum()) || recordNum.equals(ocrJSZBean.getArchive_no())) {
                return 1 + "";
            } else {

                return 2 + "";
            }
        } else if (TextUtils.isEmpty(ocrJSZBean.getNum()) && TextUtils.isEmpty(ocrJSZBean.getArchive_no())) {
            //两项都没有
            return 2 + "";
        } else {

            // Exactly one OCR value is present here. The present one is compared only when the
            // other is null, so an empty string on the missing side falls through to 2.
            if (ocrJSZBean.getNum() == null && recordNum.equals(ocrJSZBean.getArchive_no())) {
                return 1 + "";
            }
            if (ocrJSZBean.getArchive_no() == null && licenceNum.equals(ocrJSZBean.getNum())) {
                return 1 + "";
            }
            return 2 + "";
        }
    }


    public void configCompress(TakePhoto takePhoto) {
        int maxSize = 102400;
        int width = 800;
        int height = 800;
        boolean enableRawFile = true;
        CompressConfig config;
        // With both sides at 800 the pixel limit is 800; the ternary keeps the larger side if
        // either value is changed.
        config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(width >= height ? width : height).enableReserveRaw(enableRawFile).create();
        takePhoto.onEnableCompress(config, false);
    }

    public void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses the system gallery instead of the library's own picker.
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }


    /**
     * 返回 yyyy-MM-dd 格式的时间字符串
     *
     * @param date
     * @return
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 该接口回调给页面，设置页面控件值
     */
    public interface OnDataChangeListener {
        void onDateSelectCallback(String dateTime);

        /**
         * Receives the selected entry of mTypeList, such as C1.
         */
        void onDriverTypeSelectCallback(String dateTime);
    }

    //图片文件===>Base64字符串
    public static String GetImageStr(String imgFilePath) {
        String imgStr = null;
        byte[] data = null;
        try {
            InputStream in = new FileInputStream(imgFilePath);
            // The buffer is sized by available() and filled with a single read. If the file can't
            // be opened, null is returned.
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        //Base64编码
        BASE64Encoder encoder = new BASE64Encoder();
        // The encoded text is what the scan puts in the request's image field; a null return from
        // this method makes either scan step fail early.
        imgStr = encoder.encode(data);
        return imgStr;
    }

    //拍照后得到图片路径
    public String createImageFile(Context context) {
        // 创建图片的名称以及图片的格式
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Files go in a jiabei folder under external storage, which is created along with any
        // missing parents on first use.
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/jiabei/");
        if (!storageDir.isDirectory()) {
            storageDir.mkdirs();
        }
        File image = null;
        String path = "";
        try {
            // createTempFile adds a unique number after the prefix, so two captures in the same
            // second still get distinct names; on failure, path stays empty and the empty string
            // is returned.
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
            path = image.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }


}
