// Stand-in for xUtils 2's ResponseInfo: carries the result of a finished request (the body text).
package com.lidroid.xutils.http;

public class ResponseInfo {
    public final Object result;

    public ResponseInfo(Object result) {
        this.result = result;
    }
}
