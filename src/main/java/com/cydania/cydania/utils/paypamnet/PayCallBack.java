package com.cydania.cydania.utils.paypamnet;

/**
 * 第三方支付(支付宝、微信)结果回调
 */
public abstract class PayCallBack {

    /**
     * 支付成功
     *
     * @param tag        请求标识
     * @param resultCode 支付数据
     */
    public abstract void onsuccess(Object tag, String resultCode);

    /**
     * 支付失败或取消
     */
    public abstract void onfial(Object tag, String errCode, String errMsg);
}
