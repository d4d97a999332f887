// Stand-in for the Aliyun API gateway SDK's HttpMethod: POST_BODY sends the request bytes as a raw POST body.
package com.alibaba.cloudapi.sdk.enums;

public enum HttpMethod {
    /**
     * The SDK's HttpMethod also has GET, form, PUT and DELETE values; only POST_BODY exists here.
     */
    POST_BODY("POST", "application/octet-stream; charset=UTF-8");

    public final String method;
    public final String contentType;

    HttpMethod(String method, String contentType) {
        this.method = method;
        this.contentType = contentType;
    }
}
