/*
 * Binds a list of coupon records to card rows in a RecyclerView. Each row shows the coupon's value
 * with a unit label, its restriction markers, a validity range and an expandable detail text. The
 * caller owns the list given to the constructor, changes it in place and then calls
 * notifyDataSetChanged, so the adapter always reads the current contents. A single CouponsType
 * chosen at construction styles every row as unused, used or expired. Each bind resets the row to
 * collapsed and installs a click listener that toggles that row's detail text.
 */
package com.cydania.cydania.business.discountCoupon.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.coupon.CouponBean;

import java.text.DecimalFormat;
import java.util.List;

public class CouponsListAdapter extends RecyclerView.Adapter<CouponsListAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list is stored as given and not copied, so getItemCount and binding see every
     * append and clear the owning pager makes.
     */
    private List<CouponBean> mData;
    /**
     * Applies to every row and must be non-null, because onBindViewHolder switches on it and a
     * switch on a null enum throws NullPointerException.
     */
    private CouponsType mType;


    public CouponsListAdapter(Context mContext, List<CouponBean> mData, CouponsType type) {
        this.mContext = mContext;
        this.mData = mData;
        this.mType = type;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving attachment to it.
        View view = mInflater.inflate(R.layout.item_coupons_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The type string selects which field holds the value: "0" reads money, "1" reads rate
        // (converted by checkRate) and "2" reads the time length. Any other value skips all three
        // branches, so a recycled holder keeps the number and label it last showed.
        final CouponBean couponBean = mData.get(position);
        if ("0".equals(couponBean.getType())) {
            holder.tvRateBg.setVisibility(View.VISIBLE);
            holder.tvRateBg.setText("元");
            // Four or more characters shrink the number to 18sp so it fits, e.g. "1000" gets 18sp
            // and "500" gets 24sp.
            if (couponBean.getMoney().length() >= 4){
                holder.tvMoneyRateNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f);
            }else{
                holder.tvMoneyRateNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP,24f);
            }
            holder.tvMoneyRateNumber.setText(couponBean.getMoney());
        } else if ("1".equals(couponBean.getType())) {
            holder.tvRateBg.setVisibility(View.VISIBLE);
            holder.tvRateBg.setText("折");
            // The length check uses the raw rate string, not the converted text, so "0.85" (four
            // characters) gets 18sp even though it displays as "8.5".
            if (couponBean.getRate().length() >= 4){
                holder.tvMoneyRateNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f);
            }else{
                holder.tvMoneyRateNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP,24f);
            }
            holder.tvMoneyRateNumber.setText(checkRate(couponBean.getRate()));
        } else if ("2".equals(couponBean.getType())) {
            holder.tvRateBg.setVisibility(View.VISIBLE);
            holder.tvRateBg.setText("小时");
            if (couponBean.getDerateTimeLength().length() >= 4){
                holder.tvMoneyRateNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f);
            }else{
                holder.tvMoneyRateNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP,24f);
            }
            holder.tvMoneyRateNumber.setText(couponBean.getDerateTimeLength());
        }

        // This code sets no text on the three restriction labels, only whether they show, based on
        // whether each limit field is empty.
        if (!TextUtils.isEmpty(couponBean.getLimitPoints())) {
            holder.tvLimitNetPoint.setVisibility(View.VISIBLE);
        } else {
            holder.tvLimitNetPoint.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(couponBean.getLimitPeriods())) {
            holder.tvLimitDate.setVisibility(View.VISIBLE);
        } else {
            holder.tvLimitDate.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(couponBean.getLimitModels())) {
            holder.tvLimitModels.setVisibility(View.VISIBLE);
        } else {
            holder.tvLimitModels.setVisibility(View.GONE);
        }

        // Holders are recycled, so every bind resets the row to collapsed; without this a reused
        // row could open already expanded with another coupon's content.
        holder.tv_content.setVisibility(View.GONE);
        holder.ivMoreInfo.setImageResource(R.mipmap.icon_youhuijuan_indicator_open);
        holder.vShadow.setBackgroundResource(R.mipmap.icon_youhuijuan_close_shadow);
        // Empty content hides the arrow and hint, which also disables the click toggle below,
        // since that toggle first checks the arrow's visibility.
        if (TextUtils.isEmpty(couponBean.getContent())) {
            holder.ivMoreInfo.setVisibility(View.GONE);
            holder.tvMoreInfo.setVisibility(View.GONE);
        } else {
            holder.ivMoreInfo.setVisibility(View.VISIBLE);
            holder.tvMoreInfo.setVisibility(View.VISIBLE);
        }

        holder.tvMoneyRule.setText(couponBean.getDescribe());
        holder.tvName.setText(couponBean.getName());
        // Missing dates become empty strings, so a coupon with no effect date shows "-" followed
        // by its expiry date.
        holder.tvTime.setText((TextUtils.isEmpty(couponBean.getEffectDate()) ? "" : couponBean.getEffectDate()) + "-" +
                (TextUtils.isEmpty(couponBean.getExpiryDate()) ? "" : couponBean.getExpiryDate()));
        // Each bind replaces the previous listener. The new one captures this bind's couponBean,
        // so the text filled in on expand always belongs to the coupon the row currently shows.
        holder.llYouhuijuanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.ivMoreInfo.getVisibility() == View.VISIBLE) {
                    // The content view's visibility is the toggle state. GONE means collapsed, so
                    // a click fills and shows the text and swaps the arrow and shadow images; the
                    // next click reverts them.
                    if (holder.tv_content.getVisibility() == View.GONE) {
                        holder.ivMoreInfo.setImageResource(R.mipmap.icon_youhuijuan_indicator_close);
                        holder.tv_content.setText(couponBean.getContent());
                        holder.tv_content.setVisibility(View.VISIBLE);
                        holder.vShadow.setBackgroundResource(R.mipmap.icon_youhuijuan_open_shadow);
                    } else {
                        holder.ivMoreInfo.setImageResource(R.mipmap.icon_youhuijuan_indicator_open);
                        holder.tv_content.setVisibility(View.GONE);
                        holder.vShadow.setBackgroundResource(R.mipmap.icon_youhuijuan_close_shadow);
                    }
                }

            }
        });

        // Used and expired rows share the faded background and differ only in the stamp image;
        // unused rows hide the stamp.
        switch (mType) {
            case UNUSED:
                holder.ivCheckState.setVisibility(View.GONE);
                holder.llYouhuijuanState.setBackgroundResource(R.mipmap.icon_youhuijuan_bg);
                break;
            case HASUSED:
                holder.ivCheckState.setVisibility(View.VISIBLE);
                holder.ivCheckState.setImageResource(R.mipmap.icon_coupons_used);
                holder.llYouhuijuanState.setBackgroundResource(R.mipmap.icon_youhuijuan_bg_useless);
                break;
            case USELESS:
                holder.ivCheckState.setVisibility(View.VISIBLE);
                holder.ivCheckState.setImageResource(R.mipmap.icon_coupons_out_date);
                holder.llYouhuijuanState.setBackgroundResource(R.mipmap.icon_youhuijuan_bg_useless);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 优惠劵的类型
     * UNUSED : 未使用的
     * HASUSED : 已使用的
     * USELESS : 失效的
     */
    public enum CouponsType {
        UNUSED,
        HASUSED,
        USELESS
    }

    /**
     * 将评率转换为正常的折扣 -- 例如 0.8 --- 8.0
     */
    private String checkRate(String rate) {
        // Multiplies the stored fraction by ten and keeps one decimal place, e.g. "0.75" becomes
        // "7.5". A null or non-numeric rate makes Double.valueOf throw.
        DecimalFormat df = new DecimalFormat("0.0");
        return "" + df.format(Double.valueOf(rate) * 10);
    }

    /**
     * Looks up every child view once when a row is inflated, so binding reuses these references
     * instead of searching the view tree on each scroll.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvMoneyRateNumber;
        public TextView tvRateBg;
        public TextView tvMoneyRule;
        public TextView tvName;
        public TextView tvLimitNetPoint;
        public TextView tvLimitDate;
        public TextView tvLimitModels;
        public ImageView ivCheckState;
        public TextView tvTime;
        public TextView tvMoreInfo;
        public ImageView ivMoreInfo;
        public LinearLayout llYouhuijuanLayout;
        public LinearLayout llYouhuijuanState;
        public TextView tv_content;
        public View vShadow;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvMoneyRateNumber = (TextView) itemView.findViewById(R.id.tv_money_rate_number);
            tvRateBg = (TextView) itemView.findViewById(R.id.tv_rate_bg);
            tvMoneyRule = (TextView) itemView.findViewById(R.id.tv_money_rule);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvLimitNetPoint = (TextView) itemView.findViewById(R.id.tv_limitNetPoint);
            tvLimitDate = (TextView) itemView.findViewById(R.id.tv_limitDate);
            tvLimitModels = (TextView) itemView.findViewById(R.id.tv_limitModels);
            ivCheckState = (ImageView) itemView.findViewById(R.id.iv_check_state);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvMoreInfo = (TextView) itemView.findViewById(R.id.tv_moreInfo);
            ivMoreInfo = (ImageView) itemView.findViewById(R.id.iv_moreInfo);
            llYouhuijuanLayout = (LinearLayout) itemView.findViewById(R.id.ll_youhuijuan_layout);

            llYouhuijuanState = (LinearLayout) itemView.findViewById(R.id.ll_youhuijuan_state);
            tv_content = (TextView) itemView.findViewById(com.cydania.cydania.Tonglida.R.id.tv_content);
            vShadow = (View) itemView.findViewById(R.id.v_shadow);
        }
    }
}
