/*
 * Wraps the best coupon under the key vouchers, reusing CouponBean for its fields.
 */
package com.cydania.cydania.model.entity;

import com.cydania.cydania.model.entity.coupon.CouponBean;

/**
 * 订单的最优优惠券(Preference/GetBestResultForPreference)
 */
public class YouhuiJuanBean {

    private CouponBean vouchers;

    public CouponBean getVouchers() {
        return vouchers;
    }
}
