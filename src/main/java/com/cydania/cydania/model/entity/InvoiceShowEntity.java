/*
 * Holds the amount explanation for the chosen orders: a heading, a longer description and a list
 * of text and amount rows.
 */
package com.cydania.cydania.model.entity;

import java.util.List;

/**
 * 所选订单的开票校验结果(invoice/checkOrder)：开票金额说明的标题、描述和明细行。
 */
public class InvoiceShowEntity {

    private String explain;
    private String explainDetail;
    private List<ArrayBean> array;

    public String getExplain() {
        return explain;
    }

    public String getExplainDetail() {
        return explainDetail;
    }

    public List<ArrayBean> getArray() {
        return array;
    }

    public static class ArrayBean {
        private String text;
        /**
         * Each row's amount is a string shown beside its text; parse it only if a sum is needed.
         */
        private String money;

        public String getText() {
            return text;
        }

        public String getMoney() {
            return money;
        }
    }
}
