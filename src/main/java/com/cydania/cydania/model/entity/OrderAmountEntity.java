/*
 * The time is numeric, so it can drive a timer directly, while the money stays text for display.
 */
package com.cydania.cydania.model.entity;

/**
 * 用车中的实时费用(EVCOrderBills/CurrentAmount_V305)：time 已用时长(秒)，money 当前金额。
 */
public class OrderAmountEntity {

    private int time;
    private String money;

    public int getTime() {
        return time;
    }

    public String getMoney() {
        return money;
    }
}
