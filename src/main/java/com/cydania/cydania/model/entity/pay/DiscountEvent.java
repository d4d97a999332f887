/*
 * Carries a payment page action: a type code, the selected item as a JSON string and a flag, all
 * fixed at construction.
 */
package com.cydania.cydania.model.entity.pay;

/**
 * 支付页事件：type 1 选中折扣活动、2 选中优惠券(object 为所选项的 JSON)，3 刷新钱包余额；
 * noActive 为 true 表示所选优惠券不能与活动同时使用。
 */
public class DiscountEvent {

    private int type;
    /**
     * A JSON string, not a bean, so parse it into the bean that matches type before use.
     */
    private String object;
    private boolean noActive;

    public DiscountEvent(int type, String object, boolean noActive) {
        this.type = type;
        this.object = object;
        this.noActive = noActive;
    }

    public int getType() {
        return type;
    }

    public String getObject() {
        return object;
    }

    public boolean isNoActive() {
        return noActive;
    }
}
