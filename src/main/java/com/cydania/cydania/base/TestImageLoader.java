/*
 * Adapts the preview library's loader interface to Glide, so every image the zoom preview shows
 * goes through one Glide request per call.
 */
package com.cydania.cydania.base;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.previewlibrary.IZoomMediaLoader;

/**
 * 图片预览（网点图片大图）用的加载器，交给 ZoomMediaLoader，用 Glide 加载网络图片或本地路径。
 */
public class TestImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(path).into(imageView);
    }
}
