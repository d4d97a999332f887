/*
 * Holds the auth state and the opinion as strings; compare authState with equals, not as a number.
 */
package com.cydania.cydania.model.entity;

/**
 * 实名认证状态(CustomerManager/GetIdentityAuthByUserID_V20)：authState "9" 为未通过，authOpinion 为审核意见。
 */
public class RealNameBean {

    private String authState;
    private String authOpinion;

    public String getAuthState() {
        return authState;
    }

    public String getAuthOpinion() {
        return authOpinion;
    }
}
