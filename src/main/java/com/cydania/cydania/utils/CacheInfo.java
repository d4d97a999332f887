/*
 * Caches the signed-in user's ID, token and mobile number in static fields, filling each from the
 * user-info SharedPreferences the first time it is asked for while empty. setInitUserInfo blanks
 * all of them so the next getter reads preferences again. getUserInfoFromCache skips these fields,
 * parses the stored "UserInfo" JSON on every call, and never returns null.
 */
package com.cydania.cydania.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cydania.cydania.model.entity.CustomersEntity;
import com.google.gson.Gson;

/**
 * 用户相关缓存
 */
public class CacheInfo {

    //用户ID
    private static String userID="";

    //证件认证情况
    private static String authType="";

    private static String userToken="";

    private static String userMobile="";
    //初始化用户信息
    public static void setInitUserInfo(){
        // All cached user values are cleared here and read again from preferences on next use.
        userID="";
        authType="";
        userToken="";
        userMobile="";
    }

    public static String getUserID(Context context) {
        // An empty value counts as not loaded, so a user with no stored info makes every call read
        // preferences again.
        if (TextUtils.isEmpty(userID)) {
            SharedPreferences sharedPreferences = SharedPreferencesManager.getUserInfoPreferences(context);
            String oldKey = sharedPreferences.getString("UserInfo", "");
            if (!TextUtils.isEmpty(oldKey)) {
                Gson gson = new Gson();
                // Gson throws JsonSyntaxException if the stored JSON is malformed.
                CustomersEntity customersEntity = gson.fromJson(oldKey, CustomersEntity.class);
                // Only the customer ID is kept from the parsed entity; the rest is discarded.
                userID=customersEntity.getCusID();
            }
        }
        return userID;
    }

    public static String getUserToken(Context context){
        if (TextUtils.isEmpty(userToken)) {
            SharedPreferences sharedPreferences = SharedPreferencesManager.getUserInfoPreferences(context);
            // Stored under "CusToken"; an empty string is returned when absent.
            userToken = sharedPreferences.getString("CusToken", "");
        }
        return userToken;

    }

    public static String getUserMobile(Context context) {
        if (TextUtils.isEmpty(userMobile)) {
            SharedPreferences sharedPreferences = SharedPreferencesManager.getUserInfoPreferences(context);
            // Stored under "UserMobile"; an empty string is returned when absent.
            userMobile = sharedPreferences.getString("UserMobile", "");
        }
        return userMobile;
    }
    public static CustomersEntity getUserInfoFromCache(Context context) {
        // Reads preferences on each call, so it reflects the latest saved info even after the
        // static fields are cached.
        String infos =SharedPreferencesManager.getUserInfoPreferences(context).getString("UserInfo", "");
        Gson gson = new Gson();
        CustomersEntity customInfo=null;
        // Gson returns null for an empty string, which is the case when no "UserInfo" has been
        // saved.
        customInfo=gson.fromJson(infos,CustomersEntity.class);
        // Falls back to a blank entity so callers never receive null.
        if (customInfo==null){
            customInfo=new CustomersEntity();
        }
        return customInfo;
    }
}
