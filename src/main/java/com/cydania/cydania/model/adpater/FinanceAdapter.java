/*
 * Shows FinanceEntity records in a RecyclerView, one row per entry in the list given to the
 * constructor. onCreateViewHolder inflates item_finance_layout, and MyViewHolder looks up its
 * views once. onBindViewHolder then fills those views from the entity at that position, writing
 * "--" in place of any empty or null field. The adapter keeps a reference to the caller's list, so
 * the caller must notify the adapter after changing that list.
 */
package com.cydania.cydania.model.adpater;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.FinanceEntity;
import com.cydania.cydania.utils.ColorUtils;

import java.util.List;

public class FinanceAdapter extends RecyclerView.Adapter<FinanceAdapter.MyViewHolder> {
    private LayoutInflater mInflater;
    private List<FinanceEntity> mData;
    private Context mContext;

    public FinanceAdapter(Context mContext, List<FinanceEntity> data) {
        this.mContext = mContext;
        this.mData = data;
        // The inflater is fetched from the context once and reused for every row. The context is
        // also kept because binding resolves colors through it.
        this.mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(
            @NonNull
            final ViewGroup parent, final int viewType) {
        View itemView = this.mInflater.inflate(R.layout.item_finance_layout,null);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        FinanceEntity financeEntity = this.mData.get(position);
        holder.tvTypeName.setText(TextUtils.isEmpty(financeEntity.getStatus()) ? "--" : financeEntity.getStatus());
        // When the tag is empty the label is removed with GONE, so the "--" fallback set on the
        // next line is not displayed.
        holder.tvTypeImage.setVisibility(TextUtils.isEmpty(financeEntity.getTag()) ? View.GONE : View.VISIBLE);
        holder.tvTypeImage.setText(TextUtils.isEmpty(financeEntity.getTag()) ? "--" : financeEntity.getTag());
        // Only a type equal to "押金冻结" gets money_check_color. An empty type and every other type
        // get money_default_color, so both branches must set a color or a recycled row would keep
        // the previous one.
        holder.tvTypeMoney.setTextColor(TextUtils.isEmpty(financeEntity.getType()) ? ColorUtils.getColor(mContext,R.color.money_default_color) : "押金冻结".equals(financeEntity.getType()) ? ColorUtils.getColor(mContext,R.color.money_check_color) : ColorUtils.getColor(mContext,R.color.money_default_color));
        holder.tvTypeMoney.setText(TextUtils.isEmpty(financeEntity.getChange()) ? "--" : financeEntity.getChange());
        holder.tvTime.setText(TextUtils.isEmpty(financeEntity.getRecordTime()) ? "--" : financeEntity.getRecordTime());
        // The same type string drives both this label and the amount color above.
        holder.tvPayType.setText(TextUtils.isEmpty(financeEntity.getType()) ? "--" : financeEntity.getType());
        if (mData.size() != 0) {
            holder.vView.setVisibility(View.VISIBLE);
        } else {
            holder.vView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the row's views so binding does not search the layout again. Each id must exist in
     * item_finance_layout, because findViewById returns null for a missing id.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tvTypeName;
        public TextView tvTypeImage;
        public TextView tvTime;
        public TextView tvTypeMoney;
        public TextView tvPayType;
        public View vView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTypeName = (TextView) itemView.findViewById(R.id.tv_typeName);
            tvTypeImage = (TextView) itemView.findViewById(R.id.tv_typeImage);
            tvTypeMoney = (TextView) itemView.findViewById(R.id.tv_typeMoney);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvPayType = (TextView) itemView.findViewById(R.id.tv_payType);
            vView = (View) itemView.findViewById(R.id.v_view);
        }
    }
}
