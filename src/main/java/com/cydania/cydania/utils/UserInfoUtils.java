/*
 * Reads the signed-in user's stored state from shared preferences, runs three HTTP lookups and
 * shows or hides a progress dialog around them. The cached user is a CustomersEntity kept as JSON
 * under "UserInfo" and parsed with Gson on each read. The three request methods all hand the same
 * mResponseListener to HttpRequestUtils. That listener routes each result by its integer tag (13,
 * 22 or 27) to whichever of the two optional callback interfaces has been set. Every callback
 * except start and loading closes the progress dialog, so a dialog opened with showProgerssDialog
 * is closed when the request ends.
 */
package com.cydania.cydania.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cydania.cydania.R;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.CustomersEntity;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.SeekCarTimeEntity;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

public class UserInfoUtils {
    private Context mContext;
    private RequestAuthStateListener mRequestAuthStateListener;

    public UserInfoUtils(Context context) {
        this.mContext = context;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read straight after this sees the new value.
     */
    public void setExsitsMsgUnRead(String ExsitsMsgUnRead) {
        SharedPreferences sp = SharedPreferencesManager.getUserInfoPreferences(mContext);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("ExsitsMsgUnRead", ExsitsMsgUnRead);
        edit.apply();
    }

    /**
     * Parses the cached UserInfo JSON and returns its identity-auth flag, or "" when nothing has
     * been stored. It gives the same result as getLocalIdentityAuth.
     */
    public String getOpenID() {
        SharedPreferences sp = SharedPreferencesManager.getUserInfoPreferences(mContext);
        String userstring = sp.getString("UserInfo", "");
        String identityAuthFlag = "";
        if (!TextUtils.isEmpty(userstring)) {
            Gson gson = new Gson();
            CustomersEntity user = gson.fromJson(userstring, CustomersEntity.class);
            identityAuthFlag = user.getIdentityAuthFlag();
        }
        return identityAuthFlag;
    }

    /**
     * The flag is stored as a string and a missing key counts as "false". parseBoolean returns
     * true only for "true" in any letter case, and anything else gives false.
     */
    public boolean isSharedLogin() {
        SharedPreferences sp = SharedPreferencesManager.getUserInfoPreferences(mContext);
        String isLogin = sp.getString("IsLogin", "false");
        return Boolean.parseBoolean(isLogin);
    }

    /**
     * Returns nothing; the result arrives later through mResponseListener's success or error
     * callbacks.
     */
    public void getSeekTime() {
        HttpRequestUtils.GetTimeToFindCar(mContext, mResponseListener);
    }

    void getIdentityAuth() {
        HttpRequestUtils.GetCustomerInfoByID(mContext, mResponseListener);
    }

    void getMyDeposit(String evcmodelname) {
        HttpRequestUtils.GetMyAccount(mContext, mResponseListener, evcmodelname);
    }

    /**
     * Reads only the cached copy with no network call, e.g. it returns "1" (AUTH_TYPE_VERIFIED) if
     * the stored JSON holds that flag, and "" if nothing is stored.
     */
    public String getLocalIdentityAuth() {
        SharedPreferences sp = SharedPreferencesManager.getUserInfoPreferences(mContext);
        String userstring = sp.getString("UserInfo", "");
        String identityAuthFlag = "";
        if (!TextUtils.isEmpty(userstring)) {
            Gson gson = new Gson();
            CustomersEntity user = gson.fromJson(userstring, CustomersEntity.class);
            identityAuthFlag = user.getIdentityAuthFlag();
        }
        return identityAuthFlag;
    }

    /**
     * One listener serves every request made here. The obj argument is the request tag and must be
     * an Integer for the (int) cast in onRequestSuccess.
     */
    private ACXResponseListener mResponseListener = new ACXResponseListener() {

        @Override
        public boolean onRequestStart(Object obj) {
            return false;
        }

        @Override
        public boolean onRequestSuccess(Object obj, Object result) {
            hideProgerssDialog();
            // A tag other than 13, 22 or 27 notifies no one, but the dialog has already been
            // hidden above.
            switch ((int) obj) {
                case 13: //查询用户信息
                    // Both listeners are null-checked separately, so either, both or neither may
                    // be registered and each registered one receives the same result.
                    if (mRequestAuthStateListener != null) {
                        mRequestAuthStateListener.getAuthState(((CustomersEntity) result).getIdentityAuthFlag());
                    }
                    if (userLongRentCarPermissonCallbck != null) {
                        userLongRentCarPermissonCallbck.getLongRentAuthState(((CustomersEntity) result).getIdentityAuthFlag());
                    }
                    break;
                case 22: //押金金额判断
                    if (mRequestAuthStateListener != null) {
                        mRequestAuthStateListener.getDepositAmount((DepositAmountEntity) result);
                    }
                    if (userLongRentCarPermissonCallbck != null) {
                        userLongRentCarPermissonCallbck.getLongRentDepositAmount((DepositAmountEntity) result);
                    }
                    break;
                case 27:
                    if (mRequestAuthStateListener != null) {
                        mRequestAuthStateListener.getSeekTime((SeekCarTimeEntity) result);
                    }
                    if (userLongRentCarPermissonCallbck != null) {
                        userLongRentCarPermissonCallbck.getLongRentSeekTime((SeekCarTimeEntity) result);
                    }
                    break;
            }
            return false;
        }

        @Override
        public boolean onRequestLoading(Object obj, long total, long count, boolean isUploading) {
            return false;
        }

        @Override
        public boolean onRequestFailure(Object obj, HttpException error,
                                        String msg) {
            hideProgerssDialog();
            if (mRequestAuthStateListener != null) {
                // A transport failure sends the localized noInternet text instead of the library's
                // message. onRequestError below passes the server's message through unchanged.
                mRequestAuthStateListener.OnSubmitFailed(mContext.getString(R.string.noInternet));
            }
            if (userLongRentCarPermissonCallbck != null) {
                userLongRentCarPermissonCallbck.OnLongRentSubmitFailed(mContext.getString(R.string.noInternet));
            }
            return false;
        }

        @Override
        public boolean onRequestError(Object obj, String errCode, String msg) {
            hideProgerssDialog();
            if (mRequestAuthStateListener != null) {
                mRequestAuthStateListener.OnSubmitFailed(msg);
            }
            if (userLongRentCarPermissonCallbck != null) {
                userLongRentCarPermissonCallbck.OnLongRentSubmitFailed(msg);
            }
            return false;
        }

        @Override
        public boolean onRequestCancelled(Object obj) {
            // A cancelled request only closes the dialog; neither listener is told.
            hideProgerssDialog();
            return false;
        }
    };

    /**
     * Holds one listener at a time; a later call replaces the earlier one and passing null stops
     * delivery.
     */
    void setRequestAuthStateListener(RequestAuthStateListener requestAuthStateListener) {
        this.mRequestAuthStateListener = requestAuthStateListener;
    }

    interface RequestAuthStateListener {
        void OnSubmitFailed(String msg);

        void getAuthState(String state);

        void getDepositAmount(DepositAmountEntity result);

        void getSeekTime(SeekCarTimeEntity result);
    }

    /* 租车权限管理 */
    private UserLongRentCarPermissonCallbck userLongRentCarPermissonCallbck;

    public void setUserLongRentCarPermissonCallbck(UserLongRentCarPermissonCallbck userLongRentCarPermissonCallbck) {
        this.userLongRentCarPermissonCallbck = userLongRentCarPermissonCallbck;
    }

    public interface UserLongRentCarPermissonSuccessCallbck {
        void longRentCarPermissonSuccess();
    }

    /**
     * Calls the long-rent callback directly with a null time and no null check, so
     * setUserLongRentCarPermissonCallbck must have been called first.
     */
    public void onUserPermissionSuccess() {
        userLongRentCarPermissonCallbck.getLongRentSeekTime(null);
    }


    interface UserLongRentCarPermissonCallbck {
        void OnLongRentSubmitFailed(String msg);

        void getLongRentAuthState(String state);

        void getLongRentDepositAmount(DepositAmountEntity result);

        void getLongRentSeekTime(SeekCarTimeEntity result);
    }

    public interface RequestAuthStateSuccessListener {
        void getSeekTime(SeekCarTimeEntity result);
    }

    private CustomProgressDialog mProgress;

    /**
     * Closes any current dialog first so only one is ever tracked in mProgress. An empty msg uses
     * the default text, while null is passed through unchanged because "".equals(null) is false.
     * The dialog cannot be dismissed by the user and must be closed through hideProgerssDialog.
     */
    public void showProgerssDialog(String msg) {
        hideProgerssDialog();
        if ("".equals(msg)) {
            mProgress = new CustomProgressDialog(mContext, "请求中");
        } else {
            mProgress = new CustomProgressDialog(mContext, msg);
        }

        mProgress.setCancelable(false);
        if (!mProgress.isShowing()) {
            mProgress.show();
        }
    }

    public void hideProgerssDialog() {
        if (mProgress != null) {
            Common.closeProgress(mProgress);
        }

        // Clearing the reference makes repeat calls harmless and lets showProgerssDialog start
        // fresh.
        mProgress = null;
    }

    /**
     * These codes are compared with the string returned by getIdentityAuthFlag, e.g. the value
     * returned from getLocalIdentityAuth.
     */
    public static final String AUTH_TYPE_VERIFIED = "1";//用户已认证
    public static final String AUTH_TYPE_REVIEWING = "0";//用户认证审核中
    public static final String AUTH_TYPE_UNVERIFIED = "8";//用户未认证
    public static final String AUTH_TYPE_FAIL = "9";//用户审核失败
}
