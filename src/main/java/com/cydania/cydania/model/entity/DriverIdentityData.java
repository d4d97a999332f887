/*
 * Wraps the identity check response with its status code, its message and a nested
 * DriverIdentityBean of mismatched fields.
 */
package com.cydania.cydania.model.entity;

/**
 * CustomerManager/getIdentityAuthByUserID 的完整返回(errcode/errmsg/data)。errcode "100" 为通过，
 * 否则 data 中非空的字段是与驾驶证核验不一致的项。
 */
public class DriverIdentityData {

    private String errcode;
    private String errmsg;
    private DriverIdentityBean data;

    /**
     * The code is a string, so test it against "100" with equals rather than as a number.
     */
    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * Null when the response carries no data object, so check it before reading the nested fields.
     */
    public DriverIdentityBean getData() {
        return data;
    }

    public static class DriverIdentityBean {
        private String name;
        private String fileNo;
        private String carNo;

        public String getName() {
            return name;
        }

        public String getFileNo() {
            return fileNo;
        }

        public String getCarNo() {
            return carNo;
        }
    }
}
