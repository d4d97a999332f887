/*
 * Holds the latest message and coupon IDs, each with a new-or-not flag, in a mutable holder.
 */
package com.cydania.cydania.model.entity;

/**
 * 判断未读消息 和 未领取优惠券是否为新的
 */

public class NewestIDBean {
    private String msgId;
    private String couponId;
    /**
     * Both flags start false and change only through their setters. Nothing here compares IDs to
     * derive them, so a flag can disagree with its ID unless the caller keeps the two in step.
     */
    private boolean isNewMsg = false;
    private boolean isNewCoupon = false;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public boolean isNewMsg() {
        return isNewMsg;
    }

    public void setNewMsg(boolean newMsg) {
        isNewMsg = newMsg;
    }

    public boolean isNewCoupon() {
        return isNewCoupon;
    }

    public void setNewCoupon(boolean newCoupon) {
        isNewCoupon = newCoupon;
    }
}
