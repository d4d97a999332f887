// Stand-in for the Aliyun API gateway SDK's SdkConstant: the text encoding of request and response bodies.
package com.alibaba.cloudapi.sdk.constant;

import java.nio.charset.Charset;

public class SdkConstant {
    public static final Charset CLOUDAPI_ENCODING = Charset.forName("UTF-8");
}
