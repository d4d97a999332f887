/*
 * Describes a tagged request; the parameter constructor fixes the method to POST and stamps a
 * timestamp and a signature into the body.
 */
package com.cydania.cydania.http.request;

import com.cydania.cydania.http.ACXRequestParam;
import com.cydania.cydania.http.sign.CommonSignUtils;
import com.lidroid.xutils.http.client.HttpRequest;

public class ACXHttpRequest extends ACXBaseRequset {
    private ACXRequestParam params;

    public ACXHttpRequest(HttpRequest.HttpMethod method, String url, int tag) {
        super(method, url, tag);
    }

    /**
     * params must be non-null, because it is dereferenced at once.
     */
    public ACXHttpRequest(String url, int tag, ACXRequestParam params) {
        this(HttpRequest.HttpMethod.POST, url, tag);

        this.params = params;
        // Order matters: the timestamp is added before generateSign reads params.getMap(), and
        // sign is added only after it has been computed.
        this.params.addBodyParameter("timestamp", System.currentTimeMillis() + "");
        this.params.addBodyParameter("sign", CommonSignUtils.generateSign(params.getMap(), "YOUR_SIGN_KEY"));
    }



    public ACXRequestParam getParams() {
        return params;
    }

    public void setParams(ACXRequestParam params) {
        this.params = params;
    }

    @Override
    public String toString() {
        // After the method/url/tag constructor, params stays null and prints as "null".
        return super.toString() + "?" + params;
    }
}
