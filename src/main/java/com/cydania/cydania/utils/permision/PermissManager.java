/*
 * Finds which requested permissions still need attention and reports back through a listener. The
 * listener either gets immediate success or the list to request. It never asks the system itself:
 * the listener's `requestPermissions` receives the list and the caller's code so it can match the
 * result. A single shared instance keeps the latest activity and listener, and each call replaces
 * them.
 */
package com.cydania.cydania.utils.permision;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissManager {
    /**
     * Created lazily by `getInstance`; every caller shares it, so concurrent checks overwrite each
     * other's listener.
     */
    private static PermissManager permissManager = null;
    private PermissionListener permissionListener;
    private Activity activity;
    
    /**
     * Static copy of the most recent list handed to the listener.
     */
    private static List<String> mListPermissions;

    public static PermissManager getInstance() {
        if (permissManager == null)
            permissManager = new PermissManager();
        return permissManager;
    }

    /**
     * 检查并申请权限
     *
     * @param activity
     * @param permissions       权限申明数组
     * @param permissionListener
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void checkRequestPermission(Activity activity, String[] permissions, final PermissionListener permissionListener, int neeadCode) {

        this.permissionListener = permissionListener;
        this.activity = activity;

        // Before Android M permissions are granted at install, so success is reported at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.permissionListener.onPermissionSuccess(neeadCode);
        } else {

            List<String> permissionItems = new ArrayList<>();
            // verify for permission
            for (String req : permissions) {
                // A permission is listed when it is not granted, or when the system says a
                // rationale should be shown.
                if (ContextCompat.checkSelfPermission(activity, req) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.shouldShowRequestPermissionRationale(activity, req)) {
                    permissionItems.add(req);
                }
            }
            // Success fires only when every permission passed the check; `onPermissionFail` is
            // never called here.
            if (permissionItems.isEmpty()) {
                this.permissionListener.onPermissionSuccess(neeadCode);
            } else {
                requestPermissions(permissionItems, neeadCode);
            }
        }

    }


    /**
     * 申请权限
     * @param permission
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void requestPermissions(List<String> permission, int neeadCode) {
        // Forwards the list with the same code so the listener can match the later request result
        // to this check.
        mListPermissions = permission;

        if (permissionListener != null) {
            permissionListener.requestPermissions(mListPermissions, neeadCode);
        }

    }


    /**
     * PermissionListener
     */
    public interface PermissionListener {

        /**
         * 请求权限回调
         * @param permission
         * @param neeadCode
         */
        void requestPermissions(List<String> permission, int neeadCode);

        /**
         * 验证权限成功之后的回调，用于执行业务逻辑
         */
        void onPermissionSuccess(int neeadCode);/**
         * 验证权限失败之后的回调，用于执行用户自定义逻辑
         */
        void onPermissionFail(int neeadCode);


    }
    
    
}
