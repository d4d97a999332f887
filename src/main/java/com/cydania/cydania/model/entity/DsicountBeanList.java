/*
 * Gives an outer name to DataBean, which adds a getCheck alias over the inherited check flag.
 */
package com.cydania.cydania.model.entity;

import com.cydania.cydania.model.entity.pay.DiscountCouponBean;

/**
 * 旧版折扣活动列表(view/activity)使用的名字：与 activity/discount/list 的 DiscountCouponBean 是同一数据，
 * DataBean.CouponsBean 即 DiscountCouponBean.CouponsBean。
 */
public class DsicountBeanList {

    public static class DataBean extends DiscountCouponBean {
        /**
         * Delegates to isCheck, so both names read the same flag.
         */
        public boolean getCheck() {
            return isCheck();
        }
    }
}
