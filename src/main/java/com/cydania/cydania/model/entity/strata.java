package com.cydania.cydania.model.entity;

/**
 * 用户收费分层(strata)的一项，与车辆信息中的 EVCInfoEntity.StrataBean 同一数据。
 */
public class strata extends EVCInfoEntity.StrataBean {
}
