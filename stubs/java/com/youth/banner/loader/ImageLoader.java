// Stand-in for Banner's ImageLoader: puts one banner image (URL, resource, ...) into an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Unlike Banner's ImageLoader, this lacks createImageView().
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
