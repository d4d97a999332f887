/*
 * Builds the payment request through setters alone, with no getters. When it is serialised, its
 * field names, such as order_no and client_ip, become the JSON keys, so renaming a field changes
 * what is sent.
 */
package com.cydania.cydania.model.entity.pay;

/**
 * 支付请求(Payment/Recharge_V20 的 Payment JSON)：order_no 前缀表示业务，amount 金额，channel 为 wx/alipay/balance。
 */
public class Payment {

    private String appID;
    private String order_no;
    private String subject;
    private String body;
    /**
     * The amount is set as a string, so format the number before setting it.
     */
    private String amount;
    private String channel;
    private String client_ip;

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }
}
