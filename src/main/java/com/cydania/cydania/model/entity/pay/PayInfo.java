/*
 * Builds one part of a payment request through setters, ready to be serialised into the request's
 * list.
 */
package com.cydania.cydania.model.entity.pay;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付组成(Payment/Recharge_V20 的 PayInfo 列表的一项)：key 为 balance/wx/alipay/discountActivity/vouchers/relet，
 * money 为该部分金额，prefIDs 为所用活动或优惠券的 ID，note1 为附加说明(续租时间)。
 */
public class PayInfo {

    private String key;
    /**
     * A float, so adding up several parts can introduce rounding error.
     */
    private float money;
    private List<String> prefIDs;
    private String note1;

    public void setKey(String key) {
        this.key = key;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void addPrefID(String prefID) {
        // The list is created on the first add, so prefIDs stays null, and Gson leaves it out of
        // the JSON by default, for parts that use no activity or coupon.
        if (prefIDs == null) {
            prefIDs = new ArrayList<>();
        }
        prefIDs.add(prefID);
    }

    public void setNote1(String note1) {
        this.note1 = note1;
    }
}
