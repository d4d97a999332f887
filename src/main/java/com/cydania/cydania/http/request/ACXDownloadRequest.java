/*
 * A request fixed to GET that carries only an address and a tag; address resolution comes from
 * ACXBaseRequset.
 */
package com.cydania.cydania.http.request;

import com.lidroid.xutils.http.client.HttpRequest;

/**
 * A GET download; ACXDownloadRequsetCallback reads its tag.
 */
public class ACXDownloadRequest extends ACXBaseRequset {

    public ACXDownloadRequest(String url, int tag) {
        super(HttpRequest.HttpMethod.GET, url, tag);
    }
}
