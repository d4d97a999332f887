/*
 * Shows promotion messages in a RecyclerView. Each row shows the message's update time, title and
 * description. A tap passes the row's bean to the listener set through setOnMessageItemListener.
 * The adapter keeps no selection or other state beyond the list it was given.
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
import com.cydania.cydania.model.entity.PromotionBean;

import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.MyViewHolder> {

    private Context mContext;
    private List<PromotionBean.ListBean> mData;
    private LayoutInflater mInflater;
    private OnMessageItemListener onMessageItemListener;

    public SystemMessageAdapter(Context context, List<PromotionBean.ListBean> data) {
        this.mContext = context;
        this.mData = data;
        // The system inflater is created once and reused for every row.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_promotion_message, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so that the click listener can capture the bean bound to this row.
        final PromotionBean.ListBean bean = mData.get(position);
        holder.tvTime.setText(bean.getUpdateTime());
        holder.tvTitle.setText(bean.getTitle());
        holder.tvDesc.setText(bean.getDescribe());
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (onMessageItemListener != null) {
                    onMessageItemListener.onMessageItemClick(v, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list given to the constructor, so changes to that list show after the caller
        // notifies the adapter.
        return mData.size();
    }

    /**
     * Holds one item_promotion_message row's views, looked up once when the row is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llContent;
        public TextView tvTime;
        public TextView tvTitle;
        public TextView tvDesc;

        public MyViewHolder(View itemView) {
            super(itemView);
            llContent = (LinearLayout) itemView.findViewById(R.id.item_promotion_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_promotion_message_time);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_promotion_message_title);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_promotion_message_desc);

        }
    }

    /**
     * Rows that are already bound read this field at click time, so a new listener works without
     * rebinding.
     */
    public void setOnMessageItemListener(OnMessageItemListener onMessageItemListener) {
        this.onMessageItemListener = onMessageItemListener;
    }

    public interface OnMessageItemListener {
        /**
         * Receives the tapped row's view and the message bound to that row.
         */
        void onMessageItemClick(View v, PromotionBean.ListBean bean);
    }
}
