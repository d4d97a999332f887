/*
 * Checks the login, vehicle-fault and feedback forms in a fixed order and stops at the first empty
 * or malformed field. fail shows the message through DialogUtil and returns false, so each check
 * can end with a single return.
 */
package com.cydania.cydania.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * 表单输入校验，不通过时弹出提示并返回 false
 */
public class TextInputTiuls {

    private static boolean fail(Context context, String tips) {
        new DialogUtil().showToastNormal(context, tips);
        return false;
    }

    //获取验证码前校验手机号
    public static boolean GetLoginCodeCheck(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return fail(context, "手机号不能为空");
        }
        // Only the length is checked, so any 11 characters pass. Spaces must be stripped first,
        // e.g. with getPhoneText, because "138 1234 5678" is 13 characters long.
        if (phone.length() != 11) {
            return fail(context, "手机号码格式有误");
        }
        return true;
    }

    //登录前校验手机号和验证码
    public static boolean GetLoginCheck(Context context, String phone, String code) {
        // Reuses the phone checks, so a bad number shows its own message before the code is looked
        // at.
        if (!GetLoginCodeCheck(context, phone)) {
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            return fail(context, "验证码不能为空");
        }
        return true;
    }

    //车辆故障：车牌号、问题类型、问题描述
    public static boolean custometCarCheck(Context context, String carNumber, String desc, String type) {
        if (TextUtils.isEmpty(carNumber)) {
            return fail(context, "请输入车牌号");
        }
        // The type is checked before the description, although the parameters are in the other
        // order, so its message appears first.
        if (TextUtils.isEmpty(type)) {
            return fail(context, "请选择问题类型");
        }
        if (TextUtils.isEmpty(desc)) {
            return fail(context, "请输入问题描述");
        }
        return true;
    }

    //意见反馈：问题类型、问题描述
    public static boolean custometSugCheck(Context context, EditText descEdit, String type) {
        if (TextUtils.isEmpty(type)) {
            return fail(context, "请选择问题类型");
        }
        // trim makes a description of only whitespace count as empty; here the EditText is read
        // directly, unlike the plain strings in the other checks.
        if (TextUtils.isEmpty(descEdit.getText().toString().trim())) {
            return fail(context, "请输入问题描述");
        }
        return true;
    }
}
