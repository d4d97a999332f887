/*
 * The constructor opens the same private preferences file that SharedPreferencesUtils reads and
 * writes, and keeps no reference to it.
 */
package com.cydania.cydania.utils;

import android.content.Context;

/**
 * 打开 SharedPreferencesUtils 使用的存储文件
 */
public class SharePreferenceUtils {

    public SharePreferenceUtils(Context context) {
        context.getSharedPreferences(SharedPreferencesUtils.FILE_NAME, Context.MODE_PRIVATE);
    }
}
