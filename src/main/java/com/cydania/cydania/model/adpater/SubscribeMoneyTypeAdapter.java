/*
 * Shows a list of MyMoneyTypeBean entries as selectable price rows, each with name, price,
 * description and an optional gift icon. getView binds each row from the list and gives it a
 * border: green when clicking is enabled and the entry is checked, gray otherwise. When clicking
 * is enabled, tapping an unchecked row makes it the only checked entry, then reports it to the
 * listener. The constructor stores the caller's list itself, so these checked flags change on the
 * caller's objects.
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
import com.cydania.cydania.model.entity.MyMoneyTypeBean;

import java.util.List;

public class SubscribeMoneyTypeAdapter extends BaseAdapter {

    private List<MyMoneyTypeBean> mData ;
    private Context mContext;
    private LayoutInflater mInflater;

    private OnMyMoneyTypeChooseListener onMyMoneyTypeChooseListener;
    /**
     * When false, every row keeps the gray border and taps change nothing; it is set only by the
     * constructor.
     */
    private boolean isNeedClick = false;

    public interface OnMyMoneyTypeChooseListener {
         void onMyMoneyTypeChooseCallback(View v, int position, MyMoneyTypeBean model);
    }

    public SubscribeMoneyTypeAdapter(Context mContext, List<MyMoneyTypeBean> mData, OnMyMoneyTypeChooseListener onMyMoneyTypeChooseListener, boolean isNeedClick) {
        this.mContext = mContext;
        this.mData = mData;
        this.onMyMoneyTypeChooseListener = onMyMoneyTypeChooseListener;
        this.mInflater  =(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.isNeedClick = isNeedClick;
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
        // The id is just the position, so it does not follow an entry if the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = null;
        // A recycled row already carries its MyViewHolder as its tag, so the child views are
        // looked up only when a row is first inflated.
        if(convertView == null){
            holder = new MyViewHolder();
            convertView = mInflater.inflate(R.layout.item_adapter_standard_price,null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.ivGift = (ImageView) convertView.findViewById(R.id.iv_gift);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.llLayout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder)convertView.getTag();
        }

        final MyMoneyTypeBean bean = mData.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvPrice.setText(bean.getPrice());
        holder.desc.setText(bean.getDescrip());

        // Recycled rows may have been shown for another entry, so visibility is set in both
        // branches.
        if (bean.isHaveGift()){
            holder.ivGift.setVisibility(View.VISIBLE);
        }else{
            holder.ivGift.setVisibility(View.GONE);
        }

        if(isNeedClick && bean.isChecked()){
            holder.llLayout.setBackgroundResource(R.drawable.bg_green_stroke_radius_4);
        }else{
            holder.llLayout.setBackgroundResource(R.drawable.bg_gray_stroke_radius_4);
        }

        // A new listener is attached on every bind so that it captures this row's position and
        // bean.
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an already checked row does nothing. With rows 0 to 2 and row 1 checked,
                // tapping row 2 clears all three flags, checks row 2, then calls back with
                // position 2.
                if(isNeedClick && !bean.isChecked()){
                    for (MyMoneyTypeBean space :mData){
                        space.setChecked(false);
                    }
                    mData.get(position).setChecked(true);

                    // The listener may be null; the selection still changes without a callback.
                    if(onMyMoneyTypeChooseListener != null){
                        onMyMoneyTypeChooseListener.onMyMoneyTypeChooseCallback(v, position, mData.get(position));
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the row's child views so that rebinding a recycled row skips findViewById.
     */
    class MyViewHolder{
        public TextView tvName;
        public ImageView ivGift;
        public TextView tvPrice;
        public TextView desc;
        public LinearLayout llLayout;
    }

}
