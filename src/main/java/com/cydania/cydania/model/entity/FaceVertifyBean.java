/*
 * Holds the check result as a code and a message; compare the code with equals against "0", "1" or
 * "2".
 */
package com.cydania.cydania.model.entity;

/**
 * 人脸/手持证件核验结果：code "0" 失败、"1" 通过、"2" 已提交人工审核；msg 为说明。
 */
public class FaceVertifyBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
