/*
 * Displays promotion banners from PromotionBean.ListBean items in a RecyclerView and reports taps
 * on a banner to an optional listener. Each row is item_promotion_act, inflated against the
 * parent. onBindViewHolder loads the item's banner with Glide and falls back to icon_goodact_bg
 * while loading or on error. The listener is registered through setOnMessageItemListener and read
 * when the tap happens, so it can be set before or after rows are bound.
 */
package com.cydania.cydania.model.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.PromotionBean;
import com.cydania.cydania.utils.GlideRoundTransform;

import java.util.List;

public class GoodActAdapter extends RecyclerView.Adapter<GoodActAdapter.MyViewHolder> {
    private List<PromotionBean.ListBean> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnMessageItemListener onMessageItemListener;

    public GoodActAdapter(Context mContext, List<PromotionBean.ListBean> data) {
        this.mContext = mContext;
        mData = data;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout's own layout params apply,
        // while leaving attachment to the RecyclerView.
        View itemView = mInflater.inflate(R.layout.item_promotion_act, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final PromotionBean.ListBean bean = mData.get(position);
        // The image is transformed with a GlideRoundTransform built from the context and 4.
        // DiskCacheStrategy.ALL caches both the source and the transformed result.
        Glide.with(mContext).load(bean.getBanner()).placeholder(R.mipmap.icon_goodact_bg).error(R.mipmap.icon_goodact_bg).transform(new GlideRoundTransform(mContext ,4)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);

        // Each bind installs a new listener that captures this bean, replacing the one from the
        // row's previous item. A recycled row therefore reports the item it currently shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMessageItemListener != null) {
                    onMessageItemListener.onMessageItemClick(v, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_promotion_act_img);
        }
    }

    public interface OnMessageItemListener {
        /**
         * Receives the tapped view and the bean captured when the row was bound.
         */
        void onMessageItemClick(View v, PromotionBean.ListBean bean);
    }

    public void setOnMessageItemListener(OnMessageItemListener onMessageItemListener) {
        this.onMessageItemListener = onMessageItemListener;
    }
}
