/*
 * Saves the pay channel the user just recharged with under a fixed preference key, so later
 * screens can read it back as the default channel.
 */
package com.cydania.cydania.utils.paypamnet;

import android.app.Activity;

import com.cydania.cydania.utils.Constant;
import com.cydania.cydania.utils.SharedPreferencesUtils;

/**
 * 充值方式工具
 */
public class ChargeTypeUtils {

    /**
     * 记录用户本次充值选择的支付方式(wx/alipay)，作为默认支付方式。
     */
    public static void rechargeType(Activity activity, String payChannel) {
        SharedPreferencesUtils.setParam(activity, Constant.PREFERENCE_KEY_DEFAULT_BALANCERECHARGETYPE, payChannel);
    }
}
