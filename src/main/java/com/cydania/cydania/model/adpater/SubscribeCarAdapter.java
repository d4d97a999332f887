/*
 * Shows billing options in a ListView as a single-choice list. Each row's checked state is stored
 * on its MyMoneyTypeBean. getView reuses recycled rows through a holder kept in the view tag. It
 * then binds name, price, gift icon and, only for the checked row, a description. A tap unchecks
 * every item, checks the tapped one, tells the listener and redraws the whole list.
 */
package com.cydania.cydania.model.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.MyMoneyTypeBean;

import java.util.List;

public class SubscribeCarAdapter extends BaseAdapter {
    private List<MyMoneyTypeBean> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemMoneyClickListener onItemMoneyClickListener;

    public SubscribeCarAdapter(Context context, List<MyMoneyTypeBean> data, OnItemMoneyClickListener onItemMoneyClickListener) {
        this.mContext = context;
        this.mData = data;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // May be null. Taps still change the selection when it is.
        this.onItemMoneyClickListener = onItemMoneyClickListener;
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
        // The position is used as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder = null;
        // Views are looked up only when a new row is inflated. Recycled rows get their holder back
        // from the tag.
        if (convertView == null) {
            myViewHolder = new MyViewHolder();
            // Inflating with a null parent drops the root element's layout_ attributes from the
            // XML.
            convertView = mInflater.inflate(R.layout.item_short_jifei_way, null);
            myViewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            myViewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            myViewHolder.ivGift = (ImageView) convertView.findViewById(R.id.iv_gift);
            myViewHolder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
            myViewHolder.rlLayout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
            myViewHolder.ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        // Declared final because the click listener below captures it.
        final MyMoneyTypeBean bean = mData.get(position);
        myViewHolder.tvName.setText(bean.getName());
        myViewHolder.tvPrice.setText(bean.getPrice());
        if (bean.isHaveGift()) {
            myViewHolder.ivGift.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.ivGift.setVisibility(View.GONE);
        }

        // The description starts hidden, and only the checked branch below may show it.
        myViewHolder.tvDesc.setVisibility(View.GONE);
        if (bean.isChecked()) {
            myViewHolder.ivCheck.setVisibility(View.VISIBLE);
            myViewHolder.rlLayout.setBackgroundResource(R.drawable.bg_green_stroke_radius_4);
            // A checked item with an empty description still hides the description line.
            if (!TextUtils.isEmpty(bean.getDescrip())) {
                myViewHolder.tvDesc.setText(bean.getDescrip());
                myViewHolder.tvDesc.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.tvDesc.setText("");
                myViewHolder.tvDesc.setVisibility(View.GONE);
            }
        } else {
            myViewHolder.tvDesc.setText("");
            myViewHolder.tvDesc.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the check icon's space, so rows stay the same width
            // whether or not they are checked.
            myViewHolder.ivCheck.setVisibility(View.INVISIBLE);
            myViewHolder.rlLayout.setBackgroundResource(R.drawable.bg_gray_stroke_radius_4);
        }
        myViewHolder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the tapped one keeps at most one item
                // checked.
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setChecked(false);
                }
                mData.get(position).setChecked(true);
                if (onItemMoneyClickListener != null) {
                    onItemMoneyClickListener.onItemMoneyClick(v, bean);
                }
                // Runs after the callback, so the listener sees the new flags before the rows are
                // redrawn.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Caches one row's views. It is stored as the row's tag.
     */
    class MyViewHolder {
        public TextView tvName;
        public TextView tvPrice;
        public ImageView ivGift;
        public TextView tvDesc;
        public RelativeLayout rlLayout;
        public ImageView ivCheck;
    }


    /**
     * Receives the tapped row's view and its bean after the flags have changed.
     */
    public interface OnItemMoneyClickListener {
        void onItemMoneyClick(View v, MyMoneyTypeBean bean);
    }
}
