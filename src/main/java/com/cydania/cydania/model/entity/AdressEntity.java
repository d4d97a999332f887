/*
 * Carries one advert from the server together with a local display tally, so the app can limit how
 * often it is shown. Every field has a setter, so an entry can be built or updated locally as well
 * as parsed. Equality and hashing both look at id alone, which lets a freshly fetched advert be
 * matched against a stored one in lists, sets or maps even when their count and time differ.
 */
package com.cydania.cydania.model.entity;

import java.io.Serializable;

/**
 * 广告(Common/GetAds)：type 0 启动广告、1 首页浮标、2 轮播。count/time 为本地记录的当天展示次数和记录时间。
 * Two entries are equal when their ids are equal, so a stored entry matches the fresh one from the server.
 */
public class AdressEntity implements Serializable {

    private String id;
    private String type;
    private String title;
    private String showTotal;
    private String picture;
    private String applyType;
    private String turnType;
    private String turnUrl;
    /**
     * Times shown on the day held in time; it is kept locally and is not part of the advert's
     * identity.
     */
    private int count;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShowTotal() {
        return showTotal;
    }

    public void setShowTotal(String showTotal) {
        this.showTotal = showTotal;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setTurnType(String turnType) {
        this.turnType = turnType;
    }

    public String getTurnUrl() {
        return turnUrl;
    }

    public void setTurnUrl(String turnUrl) {
        this.turnUrl = turnUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdressEntity)) return false;
        // Two adverts that both lack an id count as equal, because null ids match each other here.
        return id != null ? id.equals(((AdressEntity) o).id) : ((AdressEntity) o).id == null;
    }

    @Override
    public int hashCode() {
        // Must stay in step with equals: both read id alone, so changing count or time never moves
        // an entry inside a hash set or map.
        return id != null ? id.hashCode() : 0;
    }
}
