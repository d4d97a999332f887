/*
 * Holds three independent string values with plain get/set pairs and no validation. Unlike
 * InvoiceDetailEntity, it does not implement Serializable.
 */
package com.cydania.cydania.model.entity;

public class InvoiceInfoEntity {

    private String invoiceContent;
    private String headType;
    private String invoiceType;

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getHeadType() {
        return headType;
    }

    public void setHeadType(String headType) {
        this.headType = headType;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

}
