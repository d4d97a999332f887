/*
 * Holds the share card's title, description, link and picture as read-only strings filled from the
 * response.
 */
package com.cydania.cydania.model.entity;

/**
 * 邀请好友的分享内容(Common/GetShareInfo)
 */
public class ShareInfoEntity {

    private String title;
    private String desc;
    private String link;
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getPic() {
        return pic;
    }
}
