/*
 * Bundles the four selection values into a single event object, fixed when it is built.
 */
package com.cydania.cydania.model.entity;

/**
 * 旧版优惠选择页(view/activity)关闭时发出的选择结果：id、金额、类型("1" 优惠券，"2" 折扣活动)、是否可用("yes"/"no")。
 */
public class CouponEvent {

    private String id;
    private String money;
    private String type;
    private String available;

    /**
     * Arguments are stored as given, with no check of the type or available values.
     */
    public CouponEvent(String id, String money, String type, String available) {
        this.id = id;
        this.money = money;
        this.type = type;
        this.available = available;
    }
}
