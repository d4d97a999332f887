package com.cydania.cydania.model.entity.calendar;

import com.cydania.cydania.model.entity.LongRentCarBean;

/**
 * 城市某车型的长租价格信息(carLongRent/getCityModelLongRentInfo)，与长租车型列表的一项同一数据：
 * dayCost、weekendCostVo、holidayCostVos、maxRent、maxSubscribe 等。
 * HolidayCostVosBean and WeekendCostVoBean are the ones inherited from LongrentInfoListBean.
 */
public class LongRentInfo extends LongRentCarBean.LongrentInfoListBean {
}
