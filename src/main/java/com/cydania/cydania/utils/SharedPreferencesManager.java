/*
 * Hands out the app's named private preferences files, so every caller reaches a store through the
 * same fixed name.
 */
package com.cydania.cydania.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 各类 SharedPreferences 文件的入口
 */
public class SharedPreferencesManager {
    /**
     * Changing one of these names would point reads at a new, empty file and leave the data
     * already stored unreachable.
     */
    private static final String USER_INFO = "UserInfo";
    private static final String ORDER = "Order";
    private static final String APP_CONFIG = "AppConfig";

    //用户信息：UserInfo、IsLogin、CusToken、Phone 等
    public static SharedPreferences getUserInfoPreferences(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
    }

    //订单缓存
    public static SharedPreferences getOrderPreferences(Context context) {
        return context.getSharedPreferences(ORDER, Context.MODE_PRIVATE);
    }

    //应用配置
    public static SharedPreferences getAppConfigPreferences(Context context) {
        return context.getSharedPreferences(APP_CONFIG, Context.MODE_PRIVATE);
    }
}
