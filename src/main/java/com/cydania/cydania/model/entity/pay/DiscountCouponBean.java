/*
 * Holds one discount activity with its default coupon and its list of usable coupons, both typed
 * as the nested CouponsBean. The server fields are read-only; check is the one flag that is set
 * locally. The nested class adds getCheck and setCheck names over CouponBean's checked flag.
 */
package com.cydania.cydania.model.entity.pay;

import com.cydania.cydania.model.entity.coupon.CouponBean;

import java.util.List;

/**
 * 订单可用的折扣活动(activity/discount/default、activity/discount/list)：offMoney 为减免金额，rate 为折扣率，
 * isUseCoupon "1" 表示可同时使用优惠券，defaultCoupon 为默认券，coupons 为可用券；check 为本地选中状态。
 */
public class DiscountCouponBean {

    private String id;
    private String title;
    /**
     * rate and offMoney are text, so parse them before computing a price.
     */
    private String rate;
    private String offMoney;
    /**
     * Compare this with equals against "1" rather than treating it as a boolean or a number.
     */
    private String isUseCoupon;
    /**
     * Null when the response sends no default coupon, so check it before reading it.
     */
    private CouponsBean defaultCoupon;
    private List<CouponsBean> coupons;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getRate() {
        return rate;
    }

    public String getOffMoney() {
        return offMoney;
    }

    public String getIsUseCoupon() {
        return isUseCoupon;
    }

    public CouponsBean getDefaultCoupon() {
        return defaultCoupon;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * 优惠券，与优惠券列表(Preference/GetVouchersListByUserID)的 CouponBean 同一数据。
     */
    public static class CouponsBean extends CouponBean {
        // getCheck/setCheck are the names the older view/activity screens use for isChecked/setChecked.
        public boolean getCheck() {
            return isChecked();
        }

        /**
         * Writes through setChecked, so either name changes the same CouponBean flag.
         */
        public void setCheck(boolean check) {
            setChecked(check);
        }
    }
}
