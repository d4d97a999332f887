/*
 * Binds travel orders to item_travel_order rows in a RecyclerView and forwards row taps to an
 * OnOrderDetailListener. onBindViewHolder builds each field from the entity: a rent-type tag from
 * businessType, a time label and time from orderState, the duration via caculateTime, and an
 * amount that prefers APTaxInAmount over billAmount. Times pass through one shared
 * SimpleDateFormat, so text that doesn't parse as yyyy-MM-dd HH:mm is shown as empty.
 */
package com.cydania.cydania.model.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.OrderEntityByMyTravel;
import com.cydania.cydania.utils.LogTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {
    private static final String TAG = OrderAdapter.class.getSimpleName();
    private Context mContext;
    private List<OrderEntityByMyTravel> mData;
    private LayoutInflater mInflater;

    /**
     * Shared by checkTime for both parsing and formatting, so every time shown has the yyyy-MM-dd
     * HH:mm shape.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private OnOrderDetailListener onOrderDetailListener;

    public OrderAdapter(Context context, List<OrderEntityByMyTravel> data, OnOrderDetailListener onOrderDetailListener){
        mContext = context;
        mData = data;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.onOrderDetailListener = onOrderDetailListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_travel_order, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final OrderEntityByMyTravel entity = mData.get(position);
        LogTools.logd(TAG, "entity:" + entity.toString());
        // Only businessType "1" gets the day-rent tag; any other value, including null, gets the
        // time-rent tag.
        if(!"1".equals(entity.getBusinessType())){
            holder.ivOrderTag.setImageResource(R.mipmap.icon_time_rent_tag);
        }else {
            holder.ivOrderTag.setImageResource(R.mipmap.icon_day_rent_tag);
        }
        holder.tvStartTag.setText(checkTag(entity.getOrderState()));
        // An empty duration shows "0分" directly; otherwise the value is read as minutes and
        // formatted by caculateTime.
        holder.tvDurationTime.setText(TextUtils.isEmpty(entity.getOrderDuration()) ? "0分" : caculateTime(Integer.valueOf(entity.getOrderDuration())));
        // The amount falls back from APTaxInAmount to billAmount, and shows "0元" when both are
        // empty.
        holder.tvMoney.setText(TextUtils.isEmpty(entity.getAPTaxInAmount())
                ?(TextUtils.isEmpty(entity.getBillAmount()) ? "0元": entity.getBillAmount() + "元"
        ):entity.getAPTaxInAmount() + "元");
        // Each known state code sets the time source, the state text and whether the state view is
        // enabled; only "00" uses the apply time instead of the start time. A non-empty code
        // outside these five sets neither the time nor the state view.
        if(!TextUtils.isEmpty(entity.getOrderState())){
            if("00".equals(entity.getOrderState())){//预约订单
                holder.tvStartTime.setText(checkTime(entity.getOrderApplyTime()));
                holder.tvState.setText("预约中");
                holder.tvState.setEnabled(true);
            }else if("10".equals(entity.getOrderState())){//进行中
                holder.tvStartTime.setText(checkTime(entity.getOrderStartTime()));
                holder.tvState.setText("进行中");
                holder.tvState.setEnabled(true);
            }else if("15".equals(entity.getOrderState())){//未支付
                holder.tvStartTime.setText(checkTime(entity.getOrderStartTime()));
                holder.tvState.setText("未支付");
                holder.tvState.setEnabled(true);
            }else if("20".equals(entity.getOrderState())){//已结束
                holder.tvStartTime.setText(checkTime(entity.getOrderStartTime()));
                holder.tvState.setText("已完成");
                holder.tvState.setEnabled(false);
            }else if("99".equals(entity.getOrderState())){//已取消
                holder.tvStartTime.setText(checkTime(entity.getOrderStartTime()));
                holder.tvState.setText("已取消");
                holder.tvState.setEnabled(false);
            }
        }else {
            // An empty state is shown as completed, with the start time and the state view
            // disabled.
            holder.tvStartTime.setText(checkTime(entity.getOrderStartTime()));
            holder.tvState.setEnabled(false);
            holder.tvState.setText("已完成");
        }

        // The listener is attached again on every bind so the tap carries this position's entity;
        // with a null listener taps do nothing.
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onOrderDetailListener != null){
                    onOrderDetailListener.onOrderDetailClick(v, entity);
                }
            }
        });
    }

    /**
     * Returns "" for empty input or a parse failure. Otherwise it parses and re-formats, and
     * because parse(String) need not consume the whole string, trailing text such as seconds is
     * dropped.
     */
    private String checkTime(String time){

        if(TextUtils.isEmpty(time)){

            return "";

        }else{
            try {

                Date mDate = sdf.parse(time);
               return  sdf.format(mDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * Only the reservation state "00" gets the reservation-time label; empty and every other state
     * get the start-time label.
     */
    private String checkTag(String orderState){

        if(TextUtils.isEmpty(orderState)){
            return "开始时间";
        }else if("00".equals(orderState)){
            return "预约时间";
        }else {
            return "开始时间";
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        public ImageView ivOrderTag;//订单标签
        public TextView tvStartTag;
        public TextView tvStartTime;
        public TextView tvDurationTime;
        public TextView tvMoney;
        public TextView tvState;
        public RelativeLayout llLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvStartTag = (TextView) itemView.findViewById(R.id.tv_startTimeTag);
            tvStartTime = (TextView) itemView.findViewById(R.id.tv_startTime);
            tvDurationTime = (TextView) itemView.findViewById(R.id.tv_durationTime);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            llLayout = (RelativeLayout) itemView.findViewById(R.id.ll_layout);
            ivOrderTag = (ImageView) itemView.findViewById(R.id.iv_order_tag);
        }
    }

    /**
     * Implemented by the host to handle a row tap; it receives the tapped row view and that row's
     * order.
     */
    public interface OnOrderDetailListener{
        void onOrderDetailClick(View v, OrderEntityByMyTravel entity);
    }

    /**
     * Values of zero or less give "0分钟", and 1 gives "1分钟". Under 60 the minutes are shown alone.
     * Otherwise it shows hours plus the remainder: 125 gives 2小时5分钟, and 120 gives 2小时0分钟.
     */
    private String caculateTime(int minute){
        if(minute <= 0){
            return "0分钟";
        }else if(minute <= 1){
            return "1分钟";
        }
        int hours = minute / 60;
        int minutes = minute - 60 * hours;
        if(hours == 0){
            return minute + "分钟";
        }

        return hours + "小时" + minutes + "分钟";
    }
}
