/*
 * Holds one upload result as three read-only strings.
 */
package com.cydania.cydania.model.entity;

/**
 * 图片上传(UpLoad/AppUploadFile)结果：BusinessType 为上传业务(如 DrivingLicense、FeedBackImg)，
 * ImageOrder 为同一业务中的第几张，ImageURL 为图片地址。
 */
public class ImageUpBean {

    private String BusinessType;
    /**
     * The position within the business is text, so parse it before using it as a list index or for
     * sorting.
     */
    private String ImageOrder;
    private String ImageURL;

    public String getBusinessType() {
        return BusinessType;
    }

    public String getImageOrder() {
        return ImageOrder;
    }

    public String getImageURL() {
        return ImageURL;
    }
}
