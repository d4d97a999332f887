/*
 * Holds one page of violation records plus the overall count, with each record a nested ListBean
 * of strings.
 */
package com.cydania.cydania.model.entity;

import java.util.List;

/**
 * 违章列表(Illegal/IllegalList)：total 为总条数。illegalState "0"/"4" 未处理、"1" 确认中、"2" 处理中、"3" 已处理。
 */
public class IllegalCarEntity {

    /**
     * Counts every record across all pages, so it can exceed list.size() when only one page has
     * been fetched.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String ILid;
        private String beharvior;
        private String createTime;
        /**
         * State codes are strings, and both "0" and "4" mean unprocessed, so a check for that
         * state must test both.
         */
        private String illegalState;
        private String illgalPlace;

        public String getILid() {
            return ILid;
        }

        public String getBeharvior() {
            return beharvior;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIllegalState() {
            return illegalState;
        }

        /**
         * illegalState is the one writable field here, so a record's state can be changed locally
         * without fetching it again.
         */
        public void setIllegalState(String illegalState) {
            this.illegalState = illegalState;
        }

        public String getIllgalPlace() {
            return illgalPlace;
        }
    }
}
