package com.cydania.cydania.model.entity;

/**
 * 充值消费记录分页行的类型(GetRechargeDetails)；调用方不读取其中字段。
 */
public class RechargeListEntity {
}
