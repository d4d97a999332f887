// Stand-in for Umeng share's UMImage: an image (by URL) attached to shared content; the URL is not kept,
// since nothing is shared.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
