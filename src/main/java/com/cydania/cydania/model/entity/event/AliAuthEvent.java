/*
 * Carries an authorisation outcome as an int code and a message, both fixed at construction.
 */
package com.cydania.cydania.model.entity.event;

/**
 * 支付宝(芝麻免押)授权结果：code 1 成功，2 失败，3 取消或未完成；message 为提示文字。
 */
public class AliAuthEvent {

    /**
     * Any code other than 1 means the authorisation did not succeed.
     */
    private int code;
    private String message;

    public AliAuthEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
