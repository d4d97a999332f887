/*
 * Shows recharge options as cards that can be selected. The checked state is stored in each
 * CashRuleBean's flag, not in the adapter. A tap clears every flag and passes the tapped item and
 * its position to the listener. Setting the tapped item as checked and redrawing the list are left
 * outside this adapter. getSelect finds the checked item, and clearCheck resets all items and
 * redraws.
 */
package com.cydania.cydania.model.adpater;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.CashRuleBean;

import java.util.List;

public class ShowMoneyAdapter extends RecyclerView.Adapter<ShowMoneyAdapter.MyViewHolder> {

    private Context mContext;
    private List<CashRuleBean> mData;
    private OnMoneySelectListener onMoneySelectListener;
    private LayoutInflater mInflater;

    public ShowMoneyAdapter(Context context, List<CashRuleBean> data) {
        this.mContext = context;
        this.mData = data;
        // The system inflater is created once and reused by every onCreateViewHolder call.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_show_money, parent, false));
    }

    /**
     * 进行子item相关操作
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        CashRuleBean cashRuleBean = mData.get(position);
        // An empty charge is shown as "0元" rather than left blank.
        holder.tvMoney.setText(TextUtils.isEmpty(mData.get(position).getCharge()) ? "0元" : mData.get(position).getCharge());
        // Both branches set the visibility, so a reused holder never keeps a gift label from an
        // earlier item.
        if (TextUtils.isEmpty(mData.get(position).getGive())) {
            holder.tvGift.setVisibility(View.GONE);
        } else {
            holder.tvGift.setVisibility(View.VISIBLE);
            holder.tvGift.setText(mData.get(position).getGive());
        }

        // The background follows only the bean's checked flag, so it changes only when the list is
        // rebound.
        if (mData.get(position).isChecked()) {
            holder.llContent.setBackgroundResource(R.drawable.bg_show_money_state_check);
        } else {
            holder.llContent.setBackgroundResource(R.drawable.bg_show_money_state_normal);
        }
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every flag is cleared before the callback runs, so getSelect returns null until
                // something sets a flag again.
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setChecked(false);
                }
                if (onMoneySelectListener != null) {
                    onMoneySelectListener.onMoneySelect(v, mData.get(position), position);
                }
            }
        });
    }

    /**
     * 返回子视图的数量
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llContent;
        public TextView tvMoney;
        public TextView tvGift;

        public MyViewHolder(View itemView) {
            super(itemView);
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvGift = (TextView) itemView.findViewById(R.id.tv_giftMoney);

        }
    }

    public void setOnMoneySelectListener(OnMoneySelectListener onMoneySelectListener) {
        this.onMoneySelectListener = onMoneySelectListener;
    }

    public interface OnMoneySelectListener {
        void onMoneySelect(View v, CashRuleBean cashRuleBean, int position);
    }

    /**
     * Returns the first checked item, or null if none is checked or the list is empty.
     */
    public CashRuleBean getSelect() {
        for (CashRuleBean bean : mData) {
            if (bean.isChecked()) {
                return bean;
            }
        }
        return null;
    }

    public void clearCheck() {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setChecked(false);
        }
        // Redraws every card so that all of them show the normal background.
        notifyDataSetChanged();
    }
}
