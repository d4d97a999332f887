/*
 * Holds one invoiceable order: the server fields are read-only, while the selected flag is set
 * locally.
 */
package com.cydania.cydania.model.entity;

/**
 * 可开发票的订单(invoice/orderList)。duration 为用车分钟数；selected 为本地勾选状态。
 */
public class InvoiceOrderEntity {

    private String carOrderId;
    private String startTime;
    private String duration;
    private String invoiceMoney;
    /**
     * Not part of the server data, so every freshly fetched entry starts with it false.
     */
    private boolean selected;

    public String getCarOrderId() {
        return carOrderId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getInvoiceMoney() {
        return invoiceMoney;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
