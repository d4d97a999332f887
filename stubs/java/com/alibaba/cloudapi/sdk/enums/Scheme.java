// Stand-in for the Aliyun API gateway SDK's Scheme: the URL scheme a client talks to its host with.
package com.alibaba.cloudapi.sdk.enums;

public enum Scheme {
    /**
     * The SDK's Scheme also offers HTTP; this stub has only HTTPS.
     */
    HTTPS("https://");

    public final String prefix;

    Scheme(String prefix) {
        this.prefix = prefix;
    }
}
