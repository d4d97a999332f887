/*
 * Fills a ListView with discount coupons, each row showing the title, the rate times ten formatted
 * to one decimal, and a state icon whose enabled flag follows the bean's check flag. Row
 * backgrounds alternate by position, and taps on the row body go to an optional
 * OnZhekouClickListener. The checked state lives in the beans and this adapter never changes it;
 * getSelectDiscount reads it back as the first checked coupon.
 */
package com.cydania.cydania.model.adpater;

import android.content.Context;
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
import java.util.List;

// 折扣列表Adapter
public class DiscountAdapter extends BaseAdapter {


    private List<DiscountCouponBean> list;
    private Context mContext;
    private OnZhekouClickListener onZhekouClickListener;

    public DiscountAdapter(List<DiscountCouponBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are recycled, and the ViewHolder stored as the view's tag saves repeated
        // findViewById calls.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_discount_item_new, parent, false);
            holder = new ViewHolder();
            holder.tvZhekouNumber = (TextView) convertView
                    .findViewById(R.id.tv_zhekou_number);
            holder.tvZhekouName = (TextView) convertView
                    .findViewById(R.id.tv_zhekou_name);
            holder.llZhekouhuodongBg = (LinearLayout) convertView
                    .findViewById(R.id.ll_zhekouhuodong_bg);
            holder.ivZhekouState = (ImageView) convertView
                    .findViewById(R.id.iv_zhekou_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DiscountCouponBean dataBean = list.get(position);
        holder.tvZhekouName.setText(dataBean.getTitle() + "");
        //折扣率乘以10显示，如0.8显示为8.0

        double d = Double.valueOf(dataBean.getRate()) * 10;
        DecimalFormat df = new DecimalFormat("0.0");
        holder.tvZhekouNumber.setText(df.format(d) + "");

        // A new listener is set on every bind so a recycled row reports its current position and
        // bean.
        holder.llZhekouhuodongBg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (onZhekouClickListener != null) {
                    // The click only reports the row; updating check flags and refreshing the list
                    // is left to the listener.
                    onZhekouClickListener.onZhekouClick(view, position, dataBean);
                }
            }
        });

        // The icon's enabled flag is refreshed on every bind so a recycled row does not keep
        // another coupon's state.
        if (dataBean.isCheck()) {
            holder.ivZhekouState.setEnabled(true);

        } else {
            holder.ivZhekouState.setEnabled(false);

        }

        // Even positions get the blue background and odd positions the red one.
        switch (position % 2) {
            case 0:
                    holder.llZhekouhuodongBg
                            .setBackgroundResource(R.mipmap.discount_blue);

                break;
            case 1:
                    holder.llZhekouhuodongBg
                            .setBackgroundResource(R.mipmap.discount_red);

                break;
        }
        return convertView;
    }

    /**
     * A null listener is allowed; row taps are then ignored.
     */
    public void setOnZhekouClickListener(
            OnZhekouClickListener onZhekouClickListener) {
        this.onZhekouClickListener = onZhekouClickListener;
    }

    public interface OnZhekouClickListener {
        public void onZhekouClick(View v, int position, DiscountCouponBean dataBean);
    }

    class ViewHolder {
        TextView tvZhekouNumber;
        TextView tvZhekouName;
        LinearLayout llZhekouhuodongBg;
        ImageView ivZhekouState;

    }

    /**
     * Returns the first checked coupon in list order, or null when the list is empty or nothing is
     * checked.
     */
    public DiscountCouponBean getSelectDiscount(){
        if (!list.isEmpty()) {
            for (DiscountCouponBean discountCouponBean : list) {
                if (discountCouponBean.isCheck()){
                    return discountCouponBean;
                }
            }
        }
        return  null;
    }

}
