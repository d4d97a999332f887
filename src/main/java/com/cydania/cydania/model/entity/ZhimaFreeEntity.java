/*
 * Holds one string; check that it is non-empty before starting authorisation.
 */
package com.cydania.cydania.model.entity;

/**
 * 芝麻信用免押授权(zhima/freeze)：orderStr 为交给支付宝授权的参数串，非空时发起授权。
 */
public class ZhimaFreeEntity {

    private String orderStr;

    public String getOrderStr() {
        return orderStr;
    }
}
