/*
 * Shared HTTPS client for the OCR gateway. App builds the credential params and calls init once at
 * startup; after that, DriverOrc posts raw request bytes to the configured path, and the SDK
 * delivers the result to the supplied callback asynchronously.
 */
package com.cydania.cydania.aliapi;

import com.alibaba.cloudapi.sdk.client.HttpApiClient;
import com.alibaba.cloudapi.sdk.enums.HttpMethod;
import com.alibaba.cloudapi.sdk.enums.Scheme;
import com.alibaba.cloudapi.sdk.model.ApiCallback;
import com.alibaba.cloudapi.sdk.model.ApiRequest;
import com.alibaba.cloudapi.sdk.model.HttpClientBuilderParams;
import com.cydania.cydania.utils.Constant;

/**
 * OCR的getApiClient对象
 */

public class AliOcrApiClient extends HttpApiClient {

    static AliOcrApiClient instance = new AliOcrApiClient();

    public static AliOcrApiClient getInstance() {

        return instance;

    }
    /**
     * 初始化ApiClient
     */
    @Override
    public void init(HttpClientBuilderParams httpClientBuilderParams) {
        // Scheme and host are forced here, overriding whatever the caller set, before the SDK
        // builds its client.
        httpClientBuilderParams.setScheme(Scheme.HTTPS);
        httpClientBuilderParams.setHost(Constant.AliOrcHost);

        super.init(httpClientBuilderParams);
    }

    public void DriverOrc(byte[] bodys, ApiCallback callback){

        ApiRequest request =  new ApiRequest(HttpMethod.POST_BODY,Constant.AliOrcPath,bodys);

        sendAsyncRequest(request,callback);

    }

}
