package com.cydania.cydania.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 打开 SharedPreferencesUtils 使用的存储文件
 */
public class SharePreferenceUtils {
    private SharedPreferences mSharedPreferences;

    public SharePreferenceUtils(Context context) {
        mSharedPreferences = context.getSharedPreferences(SharedPreferencesUtils.FILE_NAME, Context.MODE_PRIVATE);
    }
}
