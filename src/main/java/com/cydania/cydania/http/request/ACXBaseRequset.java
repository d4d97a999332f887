/*
 * Holds a request's HTTP method, address and tag, and resolves a relative address against
 * Common.url each time the address is read.
 */
package com.cydania.cydania.http.request;

import com.cydania.cydania.utils.Common;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * Method, address and tag of one request. The tag is handed back to the listeners; it need not be
 * unique.
 */
public class ACXBaseRequset {
    private HttpRequest.HttpMethod method;
    private String url;
    private int tag;

    public ACXBaseRequset(HttpRequest.HttpMethod method, String url, int tag) {
        this.method = method;
        this.url = url;
        this.tag = tag;
    }

    public HttpRequest.HttpMethod getMethod() {
        return method;
    }

    /**
     * A path relative to the server ("Logon/UserLogin" or "/order/...") is joined to Common.url;
     * a full address is used as it is.
     */
    public String getUrl() {
        // Any address starting with "http", including "https", is taken as absolute.
        if (url.startsWith("http")) {
            return url;
        }
        // Only one leading slash is dropped: "/order/list" and "order/list" both become Common.url
        // + "order/list".
        return Common.url + (url.startsWith("/") ? url.substring(1) : url);
    }

    public int getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return method + " " + getUrl();
    }
}
