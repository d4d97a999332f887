// Stand-in for previewlibrary's image loader: puts a picture (URL or path) into an ImageView.
package com.previewlibrary;

import android.content.Context;
import android.widget.ImageView;

public interface IZoomMediaLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
