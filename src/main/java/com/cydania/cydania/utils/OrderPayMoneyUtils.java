/*
 * Computes the amount to show for payment from an order's bill amount, a non-refundable amount,
 * and voucher and coupon deductions given as decimal strings. Deductions are taken from the bill
 * minus that amount, then it is added back on top, so it is always paid in full. Both overloads
 * write the same three static fields and round the result to two decimals.
 */
package com.cydania.cydania.utils;

import android.text.TextUtils;

import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.cydania.cydania.model.entity.OrderEntity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class OrderPayMoneyUtils {
    private static final String TAG = OrderPayMoneyUtils.class.getSimpleName();

    /**
     * These static fields are shared by both overloads and keep the values from the most recent
     * call.
     */
    static String lastVoucherTotal = "";
    static String lastcouponMoney = "";
    static float lastMoney = 0;

    /**
     * 计算最终显示的金额
     */
    public static Float LastMoney(OrderEntity orderEntity, String voucherTotal, String couponMoney) {
        try {
            // A null order or an empty bill amount returns 0f before any static field is changed.
            if (null == orderEntity || TextUtils.isEmpty(orderEntity.getBillAmount())) {
                return 0f;
            }
            LogTools.logd(TAG, "orderEntity:" + orderEntity.toString() + ":voucherTotal:" + voucherTotal + ":couponMoney:" + couponMoney);
            // Empty deductions are treated as "0" so Float.valueOf can parse them.
            if (StringUtils.isEmpty(voucherTotal)) {
                lastVoucherTotal = "0";
            } else {
                lastVoucherTotal = voucherTotal;
            }
            if (StringUtils.isEmpty(couponMoney)) {
                lastcouponMoney = "0";
            } else {
                lastcouponMoney = couponMoney;
            }
            if (StringUtils.isEmpty(orderEntity.getIndemnityFree())) {
                // Example with an empty IndemnityFree: a bill of 30 and a voucher of 40 give -10,
                // which the branch below turns into 0.
                lastMoney = Float.valueOf(orderEntity.getBillAmount()) - Float.valueOf(lastVoucherTotal) - Float.valueOf(lastcouponMoney);
            } else {
                // Example: a bill of 100 with IndemnityFree 10, voucher 20 and coupon 5 gives 65.
                // This is positive, so 10 is added back for 75. With a bill of 30 the same inputs
                // give -5, and the result becomes 10.
                lastMoney = Float.valueOf(orderEntity.getBillAmount()) - Float.valueOf(orderEntity.getIndemnityFree()) - Float.valueOf(lastVoucherTotal) - Float.valueOf(lastcouponMoney);
            }
            if (lastMoney <= 0) {
                // With an empty IndemnityFree nothing is left to pay.
                lastMoney = StringUtils.isEmpty(orderEntity.getIndemnityFree()) ? 0 : Float.valueOf(orderEntity.getIndemnityFree());
            } else {
                lastMoney += Float.valueOf(orderEntity.getIndemnityFree());
            }
        } catch (Exception e) {
            // Any parse exception is printed, and the method still returns the rounded value
            // lastMoney holds at that point.
            e.printStackTrace();
        }
        // Locale.US forces "." as the separator, so the formatted text parses back correctly in
        // any device locale. For example, 74.6666 becomes "74.67" and then 74.67f.
        return Float.parseFloat(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(lastMoney));
    }

    /**
     * Same calculation as the OrderEntity overload, taking the bill and DeductibleAmount from
     * getOrderInfo(). A null entity or null order info returns 0f.
     */
    public static Float LastMoney(OrderDetailEntity orderDetailEntity, String voucherTotal, String couponMoney) {
        try {
            if (null == orderDetailEntity || null == orderDetailEntity.getOrderInfo()) {
                return 0f;
            }
            if (StringUtils.isEmpty(voucherTotal)) {
                lastVoucherTotal = "0";
            } else {
                lastVoucherTotal = voucherTotal;
            }
            if (StringUtils.isEmpty(couponMoney)) {
                lastcouponMoney = "0";
            } else {
                lastcouponMoney = couponMoney;
            }
            if (StringUtils.isEmpty(orderDetailEntity.getOrderInfo().getDeductibleAmount())) {
                lastMoney = Float.valueOf(orderDetailEntity.getOrderInfo().getBillAmount()) - Float.valueOf(lastVoucherTotal) - Float.valueOf(lastcouponMoney);
            } else {
                lastMoney = Float.valueOf(orderDetailEntity.getOrderInfo().getBillAmount()) - Float.valueOf(orderDetailEntity.getOrderInfo().getDeductibleAmount()) - Float.valueOf(lastVoucherTotal) - Float.valueOf(lastcouponMoney);
            }
            if (lastMoney <= 0) {
                lastMoney = StringUtils.isEmpty(orderDetailEntity.getOrderInfo().getDeductibleAmount()) ? 0 : Float.valueOf(orderDetailEntity.getOrderInfo().getDeductibleAmount());
            } else {
                lastMoney += Float.valueOf(orderDetailEntity.getOrderInfo().getDeductibleAmount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Float.parseFloat(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(lastMoney));
    }
}
