// Stand-in for Umeng share's UMImage: an image (by URL) attached to shared content.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
