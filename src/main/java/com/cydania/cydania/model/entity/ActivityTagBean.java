/*
 * Holds one activity note as a title and its content text, both read-only once filled.
 */
package com.cydania.cydania.model.entity;

/**
 * 网点/车辆参与的活动说明
 */
public class ActivityTagBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
