/*
 * Compresses local photos, uploads them one by one, and then sends one follow-up request built
 * from the returned image URLs. The int flag given to the constructor picks that follow-up
 * request. Each submit method stores its request values in fields and sets mCount to the number of
 * uploads, then starts the uploads, mostly on a new thread. The shared listener mLinstener handles
 * every response. An upload reply stores its URL through iniDataImag and lowers mCount, and at
 * zero the listener sends the follow-up chosen by flag. Replies to the follow-up go to
 * SubmitCallBack or OnFaceSubmitListener. Only one submit should be in progress per instance,
 * because all of them share mCount, isFailure and sBuilder.
 */
package com.cydania.cydania.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cydania.cydania.R;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.HttpSecondWayUtils;
import com.cydania.cydania.model.entity.DriverIdentityData;
import com.cydania.cydania.model.entity.FaceVertifyBean;
import com.cydania.cydania.model.entity.ImageUpBean;
import com.lidroid.xutils.exception.HttpException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/***
 * 新用户认证审核&老用户反馈 提交上传图片
 *
 */
public class SubmitEngine {
    private static final String TAG = SubmitEngine.class.getSimpleName() ;
    private Context mContext;
    /**
     * Image argument passed to the follow-up request when a submit is given no images, in place of
     * uploaded URLs.
     */
    String imgPaths;
    //反馈用的
    String imgPathsTemp,orderCode,evcLicense,feedType,proType,descr,decMoney,orderId,Lid;
    private OnSubmitListener onSubmitListener ;
    /**
     * Receives the outcome of the driving licence request sent through HttpSecondWayUtils, either
     * directly or after the upload when flag is 5.
     */
    private OnSubmitSecondListener submitSecondListener ;
    /**
     * Set by the three face or ID photo submit methods; it receives the parsed reply or a failure
     * message for reply tags 50 and 73.
     */
    private OnFaceSubmitListener onFaceSubmitListener;
    //驾驶证OCR
    private String driver_name, driver_driverLicenseNo, driver_recordNo, driver_driverType, driver_certificationData, driver_validDate, driver_state, driver_imgPath;
    private String type;
    private String picUrl;
    /**
     * Static, so it is shared by every SubmitEngine. It maps a local driving licence photo path to
     * the URL that the server returned for it, which lets a repeat submit of the same photo skip
     * the upload.
     */
    static Map<String ,String> driverImgMap = new HashMap<>() ;


    /**
     * Number of uploads still waiting for a successful reply; the follow-up request is sent when
     * it falls to zero.
     */
    private int mCount = 0;
    /**
     * Makes sure only the first failed upload in a batch reports to SubmitCallBack. The upload
     * methods reset it to false.
     */
    private boolean isFailure = false;

    //身份证参数
    private String Name;
    private String IDCardNo;
    private String ArchiveNo;
    private String AuthState;
    //  0.手持照片  1.身份证正面  2.身份证反面  3.驾驶证正页 4.驾驶证副页
    private String IdCardHandFrontImg = "";
    private String IdCardFrontImg = "";
    private String IdCardBehindImg = "";
    private String DriveLicenceFImg = "";
    private String DriveLicenceBImg = "";
    private String FaceRecognImg = "";
    private String FaceHoldCardImg = "";
    private String IdentityImg = "";
    private SubmitCallBack mSubmitCallBack;


    /**
     * Outcome callback for the follow-up requests handled under reply tags 11, 18, 42 and 44, and
     * for upload failures (tag 10).
     */
    public interface SubmitCallBack {
        void OnSubmitSuccess();

        void OnSubmitFailed(String msg);
    }


    /**
     * Stored by SubmitDriverCardOcr.
     */
    public interface OnSubmitListener {
        void onSubmitSuccessListener(DriverIdentityData.DriverIdentityBean driverIdentityBean) ;
        void onSubmitFailListener(String msg) ;

    }


    /**
     * Second callback for the driving licence OCR path; replies to requests sent through
     * HttpSecondWayUtils reach it directly instead of mLinstener.
     */
    public interface OnSubmitSecondListener {
        void onSubmitSecondSuccess() ;
        void onSubmitSecondFail(DriverIdentityData driverIdentityData) ;
        void onSystemFail(String msg) ;
    }

    public interface OnFaceSubmitListener {
        void onFaceSubmitSuccessListener(FaceVertifyBean faceVertifyBean) ;
        void onFaceSubmitFailListener(String msg) ;
    }


    /**
     * Single response handler for all requests. The tag passed back by HttpRequestUtils tells an
     * image upload (10) apart from the follow-up requests, and flag decides what happens after the
     * last upload.
     */
    private ACXResponseListener mLinstener = new ACXResponseListener() {

        @Override
        public boolean onRequestStart(Object tag) {

            return false;
        }

        @Override
        public boolean onRequestSuccess(Object tag, Object result) {
            // Casting the tag to int assumes every request started here uses an Integer tag;
            // another type would throw ClassCastException.
            switch ((int) tag) {
                case 11:
                case 18:
                    if (mSubmitCallBack != null) {
                        mSubmitCallBack.OnSubmitSuccess();
                    }
                    break;
                // image upload; once all images are in, the actual request is sent
                case 10:
                    // Case 10 is one successful image upload.
                    LogTools.logd(TAG, ((ImageUpBean) result).toString());
                    // The URL must be stored before mCount is lowered, because the final step
                    // reads the stored fields and sBuilder.
                    iniDataImag((ImageUpBean) result);
                    mCount--;
                    // For example, three feedback images give mCount 3, so only the third
                    // successful reply sends the feedback request. A failed upload never lowers
                    // the count, so no follow-up is sent after a failure.
                    if (mCount == 0) {
                        if (flag == 1) {
                            // Drops the trailing comma left by iniDataImag, e.g. "a,b," becomes
                            // "a,b". URLs are joined in the order their replies arrive, not in
                            // list order.
                            imgPathsTemp = sBuilder.deleteCharAt(sBuilder.length() - 1).toString();
                            HttpRequestUtils.CustomerFeedback_V30(mContext, orderCode, evcLicense, feedType, proType, descr, imgPathsTemp, mLinstener);
                        } else if (flag == 2) {
                            // Identity certification, with the ID card and driving licence URLs
                            // stored by iniDataImag; empty strings stand for images that were not
                            // uploaded.
                            HttpRequestUtils.SetCustomerCertification(mContext, Name, IDCardNo, ArchiveNo, AuthState, mLinstener, IdCardHandFrontImg, IdCardFrontImg, IdCardBehindImg, DriveLicenceFImg, DriveLicenceBImg);
                        } else if (flag == 3) {
                            imgPathsTemp = sBuilder.deleteCharAt(sBuilder.length() - 1).toString();
                            HttpRequestUtils.CustomerParkReim(mContext, orderId, decMoney, imgPathsTemp, mLinstener);
                        } else if (flag == 4) {
                            imgPathsTemp = sBuilder.deleteCharAt(sBuilder.length() - 1).toString();
                            HttpRequestUtils.CustomerIllegalProcess(mContext, Lid, imgPathsTemp, mLinstener);
                        } else if (flag == 5) {
                            // The follow-up for flag 5 goes through HttpSecondWayUtils and reports
                            // to submitSecondListener, not to mLinstener. It uses
                            // DriveLicenceFImg, which iniDataImag sets from an upload whose
                            // business type is DrivingLicense and whose image order is "1".
                            HttpSecondWayUtils.getInstance().CustomerGetIdentityAuthByUserID(mContext, driver_name, driver_driverLicenseNo, driver_recordNo, driver_driverType, driver_certificationData, driver_validDate, driver_state, DriveLicenceFImg, addr, submitSecondListener);
                        } else if (flag == 6) {
                            // Flags 6 and 7 send the same verify call with different URLs: the
                            // face photo for 6 and the hand-held card photo for 7. Their replies
                            // arrive under tag 50.
                            HttpRequestUtils.CustomerPersonVerify(mContext, FaceRecognImg, type, mLinstener);
                        } else if (flag == 7) {
                            HttpRequestUtils.CustomerPersonVerify(mContext, FaceHoldCardImg, type, mLinstener);
                        } else if (flag == 8) {
                            HttpRequestUtils.CustomerIdentityPersonVerify(mContext, IdentityImg, mLinstener);
                        }
                    }
                    break;
                case 42:
                    if (mSubmitCallBack != null) {
                        mSubmitCallBack.OnSubmitSuccess();
                    }
                    break;
                case 44:
                    if (mSubmitCallBack != null) {
                        mSubmitCallBack.OnSubmitSuccess();
                    }
                    break;

                // Face and hold-card verification reply; result is cast to FaceVertifyBean, so the
                // request must have parsed into that type.
                case 50:
                    if(onFaceSubmitListener != null){
                        FaceVertifyBean faceVertifyBean = (FaceVertifyBean) result ;
                        onFaceSubmitListener.onFaceSubmitSuccessListener(faceVertifyBean);
                    }



                    break;

                case 73:

                    if(onFaceSubmitListener != null){
                        FaceVertifyBean faceVerify = (FaceVertifyBean) result ;
                        onFaceSubmitListener.onFaceSubmitSuccessListener(faceVerify);
                    }


                    break;
            }
            return false;
        }

        @Override
        public boolean onRequestError(Object tag, String errorNo, String strMsg) {
            // Runs for every tag before the switch, so login handling happens even when no
            // callback is registered for that tag.
            Common.checkLogin(mContext, errorNo, strMsg);
            String sFailMsg = strMsg;
            switch ((int) tag) {
                case 10:
                    // When several uploads in one batch fail, only the first error message reaches
                    // the callback.
                    if (!isFailure) {
                        isFailure = true;
                        if (mSubmitCallBack != null) {
                            mSubmitCallBack.OnSubmitFailed(sFailMsg);
                        }
                    }

                    break;
                case 11:
                case 18:
                    if (mSubmitCallBack != null) {
                        mSubmitCallBack.OnSubmitFailed(sFailMsg);
                    }
                    break;
                case 42:
                    if (mSubmitCallBack != null) {
                        mSubmitCallBack.OnSubmitFailed(sFailMsg);
                    }
                    break;
                case 44:
                    if (mSubmitCallBack != null) {
                        mSubmitCallBack.OnSubmitFailed(sFailMsg);
                    }
                    break;

                // The server message is passed on for both flag 6 and flag 7; other flags report
                // nothing on this tag.
                case 50:
                    if(onFaceSubmitListener != null){
                        if(flag == 6){
                            onFaceSubmitListener.onFaceSubmitFailListener(sFailMsg);
                        }else if(flag == 7){
                            onFaceSubmitListener.onFaceSubmitFailListener(sFailMsg);
                        }
                    }
                    break;

                case 73:

                    if(onFaceSubmitListener != null){
                        onFaceSubmitListener.onFaceSubmitFailListener(sFailMsg);
                    }
                    break;
            }

            return false;
        }

        @Override
        public boolean onRequestFailure(Object tag, HttpException error, String msg) {
            switch ((int) tag) {
                case 11:
                    if (mSubmitCallBack != null) {
                        mSubmitCallBack.OnSubmitFailed(mContext.getString(R.string.advice_feedback_fail));
                    }
                    break;
                case 18:
                    if (mSubmitCallBack != null) {
                        mSubmitCallBack.OnSubmitFailed(mContext.getString(R.string.personal_fail));
                    }
                    break;
                case 10:
                    if (!isFailure) {
                        isFailure = true;
                        if (mSubmitCallBack != null) {
                            mSubmitCallBack.OnSubmitFailed(mContext.getString(R.string.up_photo_fail));
                        }
                    }

                    break;
                case 42:
                    if (mSubmitCallBack != null) {
                        mSubmitCallBack.OnSubmitFailed(mContext.getString(R.string.park_fail));
                    }
                    break;
                case 44:
                    if (mSubmitCallBack != null) {
                        mSubmitCallBack.OnSubmitFailed(mContext.getString(R.string.illegal_process_fail));
                    }
                    break;

                // Unlike onRequestError, a transport failure gets a fixed message chosen by flag,
                // with 6 for the face photo and 7 for the hand-held card photo.
                case 50:
                    if(onFaceSubmitListener != null){
                        if(flag == 6){
                            onFaceSubmitListener.onFaceSubmitFailListener("人脸识别认证失败,请重试");
                        }else if(flag == 7){
                            onFaceSubmitListener.onFaceSubmitFailListener("手持身份证认证失败,请重试");
                        }
                    }
                    break;

                case 73:

                    if(onFaceSubmitListener != null){
                        onFaceSubmitListener.onFaceSubmitFailListener("人脸识别认证失败,请重试");
                    }
                    break;

            }


            return false;
        }

        @Override
        public boolean onRequestLoading(Object tag, long count, long percent, boolean isUploading) {
            return false;
        }

        @Override
        public boolean onRequestCancelled(Object tag) {
            return false;

        }




    };
    /**
     * Address saved by the driving licence OCR methods for the flag 5 follow-up.
     */
    private String addr;
    /**
     * Fixed by the constructor. It must match the submit method used: 1 feedback, 2 identity
     * certification, 3 parking reimbursement, 4 illegal processing, 5 second-way driving licence,
     * 6 face, 7 hold-card, 8 identity photo.
     */
    private int flag;
    /**
     * Collects "url," entries from the list uploads (flags 1, 3 and 4). The list submit methods
     * create a new one, so it is null until one of them runs.
     */
    StringBuilder sBuilder ;


    /**
     * flag chooses the follow-up request sent after uploads complete.
     */
    public SubmitEngine(Context context, int flag) {
        mContext = context;
        this.flag = flag;
    }

    /**
     * With no images, sends the illegal processing request at once. Otherwise it uploads each
     * image with business type "22", and the flag 4 branch sends Lid with the joined URLs.
     */
    public void SubmitIllegalProcessBack(final String Lid, final ArrayList<String> mImgList) {
        sBuilder = new StringBuilder();
        this.Lid = Lid;
        if (mImgList == null || mImgList.size() == 0) {
            HttpRequestUtils.CustomerIllegalProcess(mContext, Lid, imgPaths, mLinstener);
        } else {
            // mCount is set before the thread starts so that no reply can see a count that is not
            // yet final.
            mCount = mImgList.size();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadFile("22", mImgList);
                }
            }).start();
        }

    }


    /**
     * Fills the driver fields and uploads the licence photo with business type "3" and order "1",
     * unless driverImgMap already holds a URL for imgPath. On a cache hit it sends
     * CustomerGetIdentityAuthByUserID at once through mLinstener, and no upload takes place.
     */
    public void SubmitDriverCardOcr(String name, String driverLicenseNo, String recordNo, String driverType, String certificationData, String validDate, String state, final String imgPath, String addr,OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener ;
        this.driver_name = name;
        this.driver_driverLicenseNo = driverLicenseNo;
        this.driver_recordNo = recordNo;
        this.driver_driverType = driverType;
        this.driver_certificationData = certificationData;
        this.driver_validDate = validDate;
        this.driver_state = state;
        this.driver_imgPath = imgPath;
        // One photo, so the first successful upload reply reaches zero and triggers the flag
        // branch.
        mCount = 1;
        this.addr=addr;

        String driverImageUrl = driverImgMap.get(driver_imgPath) ;
        // An empty or null cached URL counts as not yet uploaded.
        if(TextUtils.isEmpty(driverImageUrl)){
            LogTools.logd(TAG,"首次上传驾驶证") ;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadFileBySingle("3", imgPath);
                }
            }).start();
        }else {
            LogTools.logd(TAG,"二次上传驾驶证" + driverImageUrl) ;
            HttpRequestUtils.CustomerGetIdentityAuthByUserID(mContext, driver_name, driver_driverLicenseNo, driver_recordNo, driver_driverType, driver_certificationData, driver_validDate, driver_state, driverImageUrl, addr, mLinstener);
        }



    }


    /**
     * Same as SubmitDriverCardOcr, but a cache hit sends the request through HttpSecondWayUtils
     * with submitSecondListener. This is the same call the flag 5 branch makes after an upload.
     */
    public void SubmitDriverCardOcrSecond(String name, String driverLicenseNo, String recordNo, String driverType, String certificationData, String validDate, String state, final String imgPath, String addr,OnSubmitSecondListener onSubmitSecondListener) {
        this.submitSecondListener = onSubmitSecondListener ;
        this.driver_name = name;
        this.driver_driverLicenseNo = driverLicenseNo;
        this.driver_recordNo = recordNo;
        this.driver_driverType = driverType;
        this.driver_certificationData = certificationData;
        this.driver_validDate = validDate;
        this.driver_state = state;
        this.driver_imgPath = imgPath;
        mCount = 1;
        this.addr=addr;

        String driverImageUrl = driverImgMap.get(driver_imgPath) ;
        if(TextUtils.isEmpty(driverImageUrl)){
            LogTools.logd(TAG,"首次上传驾驶证") ;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadFileBySingle("3", imgPath);
                }
            }).start();
        }else {
            LogTools.logd(TAG,"二次上传驾驶证" + driverImageUrl) ;
            HttpSecondWayUtils.getInstance().CustomerGetIdentityAuthByUserID(mContext, driver_name, driver_driverLicenseNo, driver_recordNo, driver_driverType, driver_certificationData, driver_validDate, driver_state, driverImageUrl, addr, submitSecondListener);
        }

    }


    /**
     * Uploads one face photo with business type "23". If flag is 6, the reply then sends
     * CustomerPersonVerify with FaceRecognImg and type.
     */
    public void SubmitFaceVerify(final String picUrl, final String type,OnFaceSubmitListener onFaceSubmitListener) {
        this.onFaceSubmitListener = onFaceSubmitListener ;
        this.picUrl = picUrl;
        this.type = type;
        mCount = 1;
        new Thread() {
            public void run() {
                super.run();
                uploadFileBySingle("23", picUrl);
            }
        }.start();
    }

    /**
     * Uploads one photo with business type "99". If flag is 8, the reply sends
     * CustomerIdentityPersonVerify with IdentityImg.
     */
    public void SubmitIdentityVerify(final String picUrl,OnFaceSubmitListener onFaceSubmitListener) {
        this.onFaceSubmitListener = onFaceSubmitListener ;
        this.picUrl = picUrl;
        mCount = 1;
        new Thread() {
            public void run() {
                super.run();
                uploadFileBySingle("99", picUrl);
            }
        }.start();
    }


    /**
     * Uploads one hand-held card photo with business type "24". If flag is 7, the reply sends
     * CustomerPersonVerify with FaceHoldCardImg.
     */
    public void SubmitHoldCardVerify(final String picUrl, final String type,OnFaceSubmitListener onFaceSubmitListener) {
        this.onFaceSubmitListener = onFaceSubmitListener ;
        this.picUrl = picUrl;
        this.type = type;
        mCount = 1;
        new Thread() {
            public void run() {
                super.run();
                uploadFileBySingle("24", picUrl);
            }
        }.start();
    }

    /**
     * 根据路径上传单张图片
     */
    private void uploadFileBySingle(String bizType, String path) {
        // Resets the once-only failure report for this new upload.
        isFailure = false;
        try {


        // The temp file is named by the current time in milliseconds plus ".JPG", and the same
        // name is sent to the server.
        String imgName = System.currentTimeMillis() + ".JPG";
            File imgFile = FileUtils.getPhotoTempFile(mContext,imgName) ;

        // Compresses the image at path into the temp file, taking rotation into account; the 500
        // argument is passed to ImageUtils unchanged.
        ImageUtils.compressImageWithRotate(path, imgFile, 500);

        // Image order is always "1" for single uploads; iniDataImag relies on this for the
        // DrivingLicense case.
        HttpRequestUtils.UploadFile(mContext, bizType, CacheInfo.getUserID(mContext), "1", imgName, imgFile, false, mLinstener);
        }catch(OutOfMemoryError e){
            e.printStackTrace();
        }

    }




    /**
     * With no images, sends the parking reimbursement request at once. Otherwise it uploads each
     * image with business type "21", and the flag 3 branch sends orderId, decMoney and the joined
     * URLs.
     */
    public void SubmitParkExpenseAccountBack(final String orderId, final String decMoney, final ArrayList<String> mImgList) {
        sBuilder = new StringBuilder();
        this.orderId = orderId;
        this.decMoney = decMoney;
        if (mImgList == null || mImgList.size() == 0) {
            HttpRequestUtils.CustomerParkReim(mContext, orderId, decMoney, imgPaths, mLinstener);
        } else {
            mCount = mImgList.size();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadFile("21", mImgList);
                }
            }).start();
        }

    }


    /**
     * With no images, sends feedback at once. Otherwise it uploads each image with business type
     * "4", and the flag 1 branch sends the stored fields with the joined URLs.
     */
    public void SubmitFeedBack(final String orderCode, final String evcLicense, final String feedType, final String proType, final String descr, final ArrayList<String> mImgList) {
        sBuilder = new StringBuilder();
        this.orderCode = orderCode;
        this.evcLicense = evcLicense;
        this.feedType = feedType;
        this.proType = proType;
        this.descr = descr;
        // mImgList must not be null here, because isEmpty() is called without the null check that
        // the other list submits have.
        if (mImgList.isEmpty()) {
            HttpRequestUtils.CustomerFeedback_V30(mContext, orderCode, evcLicense, feedType, proType, descr, imgPaths, mLinstener);
        } else {
            mCount = mImgList.size();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadFile("4", mImgList);
                }
            }).start();
        }

    }

    /**
     * Compresses and uploads each listed path in turn on the calling thread. Each upload reply
     * arrives separately at mLinstener.
     */
    private void uploadFile(String bizType, ArrayList<String> List) {
        isFailure = false;

        try{


        for (int i = 0; i < List.size(); i++) {
            String imgName = System.currentTimeMillis() + ".JPG";
            File imgFile = FileUtils.getPhotoTempFile(mContext,imgName);
            ImageUtils.compressImageWithRotate(List.get(i), imgFile, 500);
            // The image order is the index followed by the numeric business type, e.g. index 1
            // with "21" gives "121"; bizType must be a decimal number or parseInt throws.
            HttpRequestUtils.UploadFile(mContext, bizType, CacheInfo.getUserID(mContext), i + "" + Integer.parseInt(bizType), imgName, imgFile, false, mLinstener);
        }
        }catch (OutOfMemoryError E){
            E.printStackTrace();
        }
    }

    /**
     * Unlike the other submits, this runs on the calling thread. Each non-empty path adds one to
     * mCount and then starts its upload. With no paths, certification is sent at once using
     * whatever URLs the fields already hold.
     */
    public void SubmitIdentityAuth(final String Name, final String IDCardNo, final String ArchiveNo, final String AuthState, final String mHandPathFrontCard, final String mPathFrontCard, final String mPathBehindCard, final String mPathWorkCardFront, final String mPathWorkCardBehand) {
        this.Name = Name;
        this.IDCardNo = IDCardNo;
        this.ArchiveNo = ArchiveNo;
        this.AuthState = AuthState;
        // Both counters are reset here because this method does not go through uploadFile or
        // uploadFileBySingle.
        mCount = 0;
        isFailure = false;
        if (!TextUtils.isEmpty(mPathWorkCardBehand)) {
            // Plain ++mCount; the assignment stores the incremented value back.
            mCount = ++mCount;
            uploadFileDriverBehend(mPathWorkCardBehand);
        }
        if (!TextUtils.isEmpty(mHandPathFrontCard)) {
            mCount = ++mCount;
            uploadFileCardHandFront(mHandPathFrontCard);
        }
        if (!TextUtils.isEmpty(mPathFrontCard)) {
            mCount = ++mCount;
            uploadFileCardFront(mPathFrontCard);
        }
        if (!TextUtils.isEmpty(mPathBehindCard)) {
            mCount = ++mCount;
            uploadFileCardBehind(mPathBehindCard);
        }
        if (!TextUtils.isEmpty(mPathWorkCardFront)) {
            mCount = ++mCount;
            uploadFileDriver(mPathWorkCardFront);
        }
        // Zero only when every path was empty, since each upload above added one first.
        if (mCount == 0) {
            HttpRequestUtils.SetCustomerCertification(mContext, Name, IDCardNo, ArchiveNo, AuthState, mLinstener, IdCardHandFrontImg, IdCardFrontImg, IdCardBehindImg, DriveLicenceFImg, DriveLicenceBImg);
        }
    }

    /**
     * ID card front: business type "2" with order "2", which iniDataImag stores in IdCardFrontImg
     * under IdentityCardImg. The "01" suffix keeps the file name apart from other photos taken in
     * the same millisecond.
     */
    private void uploadFileCardFront(String face) {
        String imgName = System.currentTimeMillis() + "01.JPEG";
        File imgFile = FileUtils.getPhotoTempFile(mContext,imgName) ;
        ImageUtils.compressImageWithRotate(face, imgFile, 500);
        HttpRequestUtils.UploadFile(mContext, "2", CacheInfo.getUserID(mContext), "2", imgName, imgFile, false, mLinstener);
    }

    /**
     * Driving licence main page: type "3" with order "1", stored in DriveLicenceFImg and cached in
     * driverImgMap under driver_imgPath.
     */
    private void uploadFileDriver(String mDriverCard) {
        String imgName = System.currentTimeMillis() + "03.JPEG";
        File imgFile = FileUtils.getPhotoTempFile(mContext,imgName)  ;
        ImageUtils.compressImageWithRotate(mDriverCard, imgFile, 500);
        HttpRequestUtils.UploadFile(mContext, "3", CacheInfo.getUserID(mContext), "1", imgName, imgFile, false, mLinstener);
    }

    /**
     * Hand-held ID photo: type "2" with order "1", stored in IdCardHandFrontImg.
     */
    private void uploadFileCardHandFront(String mCardFront) {
        String imgName = System.currentTimeMillis() + "00.JPEG";
        File imgFile = FileUtils.getPhotoTempFile(mContext,imgName) ;
        ImageUtils.compressImageWithRotate(mCardFront, imgFile, 500);
        HttpRequestUtils.UploadFile(mContext, "2", CacheInfo.getUserID(mContext), "1", imgName, imgFile, false, mLinstener);
    }


    /**
     * ID card back: type "2" with order "3", stored in IdCardBehindImg.
     */
    private void uploadFileCardBehind(String mCardBehind) {
        String imgName = System.currentTimeMillis() + "02.JPEG";
        File imgFile = FileUtils.getPhotoTempFile(mContext,imgName) ;
        ImageUtils.compressImageWithRotate(mCardBehind, imgFile, 500);
        HttpRequestUtils.UploadFile(mContext, "2", CacheInfo.getUserID(mContext), "3", imgName, imgFile, false, mLinstener);
    }

    /**
     * Driving licence second page: type "3" with order "2", stored in DriveLicenceBImg.
     */
    private void uploadFileDriverBehend(String mWorkCard) {
        String imgName = System.currentTimeMillis() + "11.JPEG";
        File imgFile = FileUtils.getPhotoTempFile(mContext,imgName) ;
        ImageUtils.compressImageWithRotate(mWorkCard, imgFile, 500);
        HttpRequestUtils.UploadFile(mContext, "3", CacheInfo.getUserID(mContext), "2", imgName, imgFile, false, mLinstener);
    }

    /**
     * Should be set before a submit, since replies for tags 10, 11, 18, 42 and 44 are dropped
     * while it is null.
     */
    public void setSubmitCallBackLinstener(SubmitCallBack submitCallBack) {
        mSubmitCallBack = submitCallBack;
    }


    /**
     * Routes the URL in an upload reply to a field chosen by the business type text and image
     * order that the server returns. Feedback, parking and illegal images are appended to sBuilder
     * instead. Unknown types or orders are ignored, and the count is still lowered.
     */
    void iniDataImag(ImageUpBean result) {
        if ("DrivingLicense".equals(result.getBusinessType())) {
            if ("1".equals(result.getImageOrder())) {
                DriveLicenceFImg = result.getImageURL();
                // Caches the URL so that a later OCR submit of the same local photo can skip the
                // upload.
                driverImgMap.put(driver_imgPath,DriveLicenceFImg)  ;
            } else if ("2".equals(result.getImageOrder())) {
                DriveLicenceBImg = result.getImageURL();
            }
        } else if ("IdentityCardImg".equals(result.getBusinessType())) {
            if ("1".equals(result.getImageOrder())) {
                IdCardHandFrontImg = result.getImageURL();
            } else if ("2".equals(result.getImageOrder())) {
                IdCardFrontImg = result.getImageURL();
            } else if ("3".equals(result.getImageOrder())) {
                IdCardBehindImg = result.getImageURL();
            }
        }else if("FeedBackImg".equals(result.getBusinessType())){
            String string = result.getImageURL();
            // Each URL is followed by a comma; the flag branch removes the last comma before
            // sending. sBuilder must exist here, which only the list submit methods ensure.
            sBuilder.append(string+",");
        }else if("ParkingMoney".equals(result.getBusinessType())){
            String string = result.getImageURL();
            sBuilder.append(string+",");
        }else if("IllegalImg".equals(result.getBusinessType())){
            String string = result.getImageURL();
            sBuilder.append(string+",");
        }else if("Facerecogn".equals(result.getBusinessType())){
            FaceRecognImg = result.getImageURL() ;

        }else if("HoldCardImg".equals(result.getBusinessType())){
            FaceHoldCardImg = result.getImageURL() ;

        }else if("Disposable_Img".equals(result.getBusinessType())){
            IdentityImg = result.getImageURL() ;

        }

    }

}
