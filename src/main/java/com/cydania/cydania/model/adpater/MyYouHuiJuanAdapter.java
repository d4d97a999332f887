/*
 * Lists discount coupons (DiscountCouponBean.CouponsBean) in an AdapterView and lets the caller
 * track which one is chosen. Each row shows a tick when the coupon's checked flag is set. It also
 * shows a large figure with a unit picked by type: getMoney with 元, a rate converted by checkRate
 * with 折, or getDerateTimeLength with 小时. Taps on the row layout go to an optional
 * OnYouHuiJuanClickListener along with the position and coupon. The adapter never changes checked
 * flags itself, so the caller updates them and refreshes; getSelectYouhuijuan then returns the
 * first checked coupon.
 */
package com.cydania.cydania.model.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.pay.DiscountCouponBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyYouHuiJuanAdapter extends BaseAdapter {
    private List<DiscountCouponBean.CouponsBean> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnYouHuiJuanClickListener onYouHuiJuanClickListener;

    /**
     * Only a reference to the list is kept, so changes the caller makes appear on the next
     * refresh.
     */
    public MyYouHuiJuanAdapter(Context mContext, ArrayList<DiscountCouponBean.CouponsBean> data) {
        this.mContext = mContext;
        mData = data;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = null;
        // The views are looked up only when a row is first inflated. Recycled rows get them back
        // from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_my_youhuijuan, parent, false);
            holder = new MyViewHolder();
            holder.tvMoneyRateNumber = (TextView) convertView.findViewById(R.id.tv_money_rate_number);
            holder.tvRate = (TextView) convertView.findViewById(R.id.tv_rate_bg);
            holder.tvMoneyRule = (TextView) convertView.findViewById(R.id.tv_money_rule);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.ivCheckState = (ImageView) convertView.findViewById(R.id.iv_check_state);
            holder.llLayout = (LinearLayout) convertView.findViewById(R.id.ll_youhuijuan_layout);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        final DiscountCouponBean.CouponsBean couponBean = mData.get(position);
        // Visibility is set in both branches because a recycled row may still carry the tick from
        // another coupon.
        if (couponBean.isChecked()) {
            holder.ivCheckState.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheckState.setVisibility(View.GONE);
        }
        // Types are compared as strings: "0", "1" and "2" select the three layouts. Any other type
        // leaves the figure, unit and text size from the row's previous use.
        if ("0".equals(couponBean.getType())) {
            holder.tvRate.setVisibility(View.VISIBLE);
            holder.tvRate.setText("元");
            // A figure of four or more characters drops to 18sp, otherwise 24sp: "1000" gives 18sp
            // and "500" gives 24sp. getMoney must be non-null here, or length() throws.
            if (couponBean.getMoney().length() >= 4) {
                holder.tvMoneyRateNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                holder.tvMoneyRateNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            }
            holder.tvMoneyRateNumber.setText(couponBean.getMoney() + "");
        } else if ("1".equals(couponBean.getType())) {
            holder.tvRate.setVisibility(View.VISIBLE);
            holder.tvRate.setText("折");
            // The test uses the raw rate string, not the formatted one. "0.75" has four
            // characters, so it gets 18sp even though it displays as "7.5".
            if (couponBean.getRate().length() >= 4) {
                holder.tvMoneyRateNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                holder.tvMoneyRateNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            }
            holder.tvMoneyRateNumber.setText(checkRate(couponBean.getRate()) + "");
        } else if ("2".equals(couponBean.getType())) {
            holder.tvRate.setVisibility(View.VISIBLE);
            holder.tvRate.setText("小时");
            if (couponBean.getDerateTimeLength().length() >= 4) {
                holder.tvMoneyRateNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                holder.tvMoneyRateNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            }
            holder.tvMoneyRateNumber.setText(couponBean.getDerateTimeLength() + "");
        }
        holder.tvMoneyRule.setText(couponBean.getDescribe());
        holder.tvName.setText(couponBean.getName());
        // Empty or null dates become empty strings. Dates A and B show as "A-B", and a coupon with
        // neither date shows just "-".
        holder.tvTime.setText((TextUtils.isEmpty(couponBean.getEffectDate()) ? "" : couponBean.getEffectDate()) + "-" + (TextUtils.isEmpty(couponBean.getExpiryDate()) ? "" : couponBean.getExpiryDate()));
        // Each bind replaces the listener, capturing this row's position and coupon, so a recycled
        // row reports its current item.
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onYouHuiJuanClickListener != null) {
                    onYouHuiJuanClickListener.onYouHuiJuanClick(v, position, couponBean);
                }
            }
        });
        return convertView;
    }

    /**
     * Parses the rate, multiplies it by 10 and formats the result with one decimal place: "0.75"
     * becomes "7.5" and "0.9" becomes "9.0". A non-numeric string throws NumberFormatException,
     * and null throws NullPointerException.
     */
    private String checkRate(String n) {
        DecimalFormat df = new DecimalFormat("0.0");
        double rate = Double.valueOf(n);
        return df.format(rate * 10) + "";
    }

    class MyViewHolder {
        public TextView tvMoneyRateNumber;
        public TextView tvRate;
        public TextView tvMoneyRule;
        public TextView tvName;
        public TextView tvTime;
        public ImageView ivCheckState;
        public LinearLayout llLayout;
    }

    /**
     * Scans in list order and returns the first coupon whose checked flag is set. It returns null
     * when the list is empty or nothing is checked; if several coupons are checked, the later ones
     * are ignored.
     */
    public DiscountCouponBean.CouponsBean getSelectYouhuijuan() {
        DiscountCouponBean.CouponsBean bean = null;
        if (!mData.isEmpty()) {
            for (DiscountCouponBean.CouponsBean couponsBean : mData) {
                if (couponsBean.isChecked()) {
                    bean = couponsBean;
                    break;
                }
            }
        }
        return bean;
    }

    public interface OnYouHuiJuanClickListener {
        /**
         * Receives the tapped layout, the row position and the coupon captured at bind time.
         */
        void onYouHuiJuanClick(View v, int position, DiscountCouponBean.CouponsBean bean);
    }

    public void setOnYouHuiJuanClickListener(OnYouHuiJuanClickListener onYouHuiJuanClickListener) {
        this.onYouHuiJuanClickListener = onYouHuiJuanClickListener;
    }
}
