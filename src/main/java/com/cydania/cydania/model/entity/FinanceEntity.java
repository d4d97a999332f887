/*
 * Holds one balance record as five read-only strings filled from the response.
 */
package com.cydania.cydania.model.entity;

/**
 * 余额明细(Payment/BalanceDetail)的一条记录
 */
public class FinanceEntity {

    /**
     * The amount changed by this record, kept as text, so parse it before doing arithmetic.
     */
    private String change;
    private String recordTime;
    private String status;
    private String tag;
    private String type;

    public String getChange() {
        return change;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }
}
