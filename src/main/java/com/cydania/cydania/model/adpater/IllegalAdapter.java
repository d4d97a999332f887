/*
 * Lists IllegalCarEntity.ListBean records in a RecyclerView and forwards taps on each row's layout
 * to an optional OnIllegalClickListener. onBindViewHolder copies place, time and reason straight
 * from the bean into the row. It then passes the state code to checkState, which picks the label
 * and enables the state view only for some codes. The listener is looked up when the tap happens,
 * so setOnIllegalClickListener may be called at any time.
 */
package com.cydania.cydania.model.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.IllegalCarEntity;

import java.util.List;

public class IllegalAdapter extends RecyclerView.Adapter<IllegalAdapter.MyViewHolder> {
    private List<IllegalCarEntity.ListBean> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnIllegalClickListener onIllegalClickListener;

    public IllegalAdapter(Context mContext, List<IllegalCarEntity.ListBean> data) {
        this.mContext = mContext;
        mData = data;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the item layout's own layout
        // params.
        View itemView = mInflater.inflate(R.layout.item_travel_illegal, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final IllegalCarEntity.ListBean bean = mData.get(position);
        holder.tvLocationName.setText(bean.getIllgalPlace());
        holder.tvTime.setText(bean.getCreateTime());
        holder.tvReason.setText(bean.getBeharvior());
        // checkState sets both the label and the enabled flag of the state view.
        checkState(holder.tvState, bean.getIllegalState());

        // A fresh listener capturing this bean is set on every bind, overwriting the one left by
        // the row's previous item.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onIllegalClickListener != null) {
                    onIllegalClickListener.onIllegalClick(v, bean);
                }
            }
        });
    }

    /**
     * Codes are compared as strings, so a null code matches none of them. "0" and "4" both give
     * 未处理 with the view enabled; "1", "2" and "3" give 确认中, 处理中 and 已处理 with the view disabled.
     * Any other value changes neither the text nor the enabled flag.
     */
    private void checkState(TextView textView, String illegalState) {
        if ("0".equals(illegalState) || "4".equals(illegalState)) {
            textView.setEnabled(true);
            textView.setText("未处理");
            return;
        } else if ("1".equals(illegalState)) {
            textView.setEnabled(false);
            textView.setText("确认中");
        } else if ("2".equals(illegalState)) {
            textView.setEnabled(false);
            textView.setText("处理中");
        } else if ("3".equals(illegalState)) {
            textView.setEnabled(false);
            textView.setText("已处理");
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The click target is mLayout, not the whole item view. The cast requires ll_layout in
     * item_travel_illegal to be a LinearLayout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvLocationName;
        public TextView tvTime;
        public TextView tvReason;
        public TextView tvState;
        public LinearLayout mLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvLocationName = (TextView) itemView.findViewById(R.id.tv_location_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvReason = (TextView) itemView.findViewById(R.id.tv_reason);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            mLayout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
        }
    }

    public interface OnIllegalClickListener {
        /**
         * Receives the tapped layout and the bean captured at bind time.
         */
        void onIllegalClick(View v, IllegalCarEntity.ListBean bean);
    }

    public void setOnIllegalClickListener(OnIllegalClickListener onIllegalClickListener) {
        this.onIllegalClickListener = onIllegalClickListener;
    }
}
