/*
 * Builds the address of an H5 page by appending a path to Common.url and adding the session token
 * and user id as query parameters.
 */
package com.cydania.cydania.utils;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/**
 * 拼接 H5 页面地址：Common.url + path，带上 CusToken、UserID 和 params
 */
public class H5UrlUtils {

    public static String getUrl(Map<String, String> params, Context context, String path) {
        // Common.url must already be set, since it is joined with path as plain text.
        Uri.Builder builder = Uri.parse(Common.url + path).buildUpon()
                .appendQueryParameter("CusToken", CacheInfo.getUserToken(context))
                .appendQueryParameter("UserID", CacheInfo.getUserID(context));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // appendQueryParameter encodes each key and value. Extra parameters follow
                // CusToken and UserID in the map's iteration order; for example, path "a.html"
                // with {k=v} gives Common.url + "a.html?CusToken=…&UserID=…&k=v".
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }
}
