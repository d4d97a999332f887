/*
 * Adapts one picture URL to the preview library's IThumbViewInfo, so the image viewer can load it.
 */
package com.cydania.cydania.model.entity;

import com.previewlibrary.IThumbViewInfo;

/**
 * 网点实景图浏览的一张图片
 */
public class ImageGalleryBean implements IThumbViewInfo {

    private String url;

    public ImageGalleryBean(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
