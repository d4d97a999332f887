/*
 * Holds one page of promotion items plus the overall count, with each item a nested ListBean of
 * read-only strings.
 */
package com.cydania.cydania.model.entity;

import java.util.List;

/**
 * 消息/活动列表(promotion/list)：total 为总条数(数字字符串)。
 */
public class PromotionBean {

    /**
     * Unlike the other paged types here, the total is a String, so convert it before comparing it
     * with list.size().
     */
    private String total;
    private List<ListBean> list;

    public String getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String url;
        private String banner;
        private String describe;
        /**
         * The update time arrives as text, so parse it before sorting by date.
         */
        private String updateTime;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getBanner() {
            return banner;
        }

        public String getDescribe() {
            return describe;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
