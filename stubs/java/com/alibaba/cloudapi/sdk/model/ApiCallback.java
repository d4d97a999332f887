// Stand-in for the Aliyun API gateway SDK's ApiCallback: the outcome of an asynchronous request.
package com.alibaba.cloudapi.sdk.model;

public interface ApiCallback {
    void onFailure(ApiRequest request, Exception e);

    void onResponse(ApiRequest request, ApiResponse response);
}
