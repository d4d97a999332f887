/*
 * Holds one recommended advert's picture, title and link target, all read-only once parsed from
 * the response.
 */
package com.cydania.cydania.model.entity;

/**
 * 还车完成页的推荐广告(Common/GetAds 的一项)
 */
public class AdviseBean {

    private String picture;
    private String title;
    private String turnUrl;

    public String getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }

    public String getTurnUrl() {
        return turnUrl;
    }
}
