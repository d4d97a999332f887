/*
 * Holds one page of invoice records and the overall count, with each record a nested ListBean of
 * read-only strings.
 */
package com.cydania.cydania.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 开票记录(invoice/invoiceList)：total 为总条数。detailType "1" 为企业抬头。
 */
public class InvoiceRecordEntity {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, unlike the outer class, so a single record can be passed on its own wherever
     * Serializable is required, such as an Intent extra.
     */
    public static class ListBean implements Serializable {
        private String invoiceId;
        /**
         * Compare with equals against "1"; null or any other value is not a company title.
         */
        private String detailType;
        private String companyName;
        private String taxpayerCode;
        private String contextType;
        /**
         * The amount is text, so parse it before summing or formatting it.
         */
        private String invoiceAmount;
        private String createTime;
        private String invoiceTime;
        private String requestCode;
        private String email;

        public String getInvoiceId() {
            return invoiceId;
        }

        public String getDetailType() {
            return detailType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getTaxpayerCode() {
            return taxpayerCode;
        }

        public String getContextType() {
            return contextType;
        }

        public String getInvoiceAmount() {
            return invoiceAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getInvoiceTime() {
            return invoiceTime;
        }

        public String getRequestCode() {
            return requestCode;
        }

        public String getEmail() {
            return email;
        }
    }
}
