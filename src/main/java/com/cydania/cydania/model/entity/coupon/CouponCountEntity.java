/*
 * Holds three int counts, one per coupon state, each zero when it is missing from the response.
 */
package com.cydania.cydania.model.entity.coupon;

/**
 * 各状态优惠券数量(coupon/calc)：未使用、已使用、已过期。
 */
public class CouponCountEntity {

    private int unused;
    private int used;
    private int expired;

    public int getUnused() {
        return unused;
    }

    public int getUsed() {
        return used;
    }

    public int getExpired() {
        return expired;
    }
}
