package com.cydania.cydania.model.entity;

/**
 * EVCOrderBills/GetEVCOrder_V20 分页行的类型(GetEVCOrder)；调用方不读取其中字段。
 */
public class EVCOrderBillsJourneyEntity {
}
