/*
 * Feeds image thumbnails, given as strings, to an AdapterView through BaseAdapter. Each picked
 * image gets a clear button, and every cell gets a tap callback. getView reuses recycled cells
 * through a MyViewHolder kept in the view tag, then loads the image with Glide at a fixed size. An
 * entry equal to defaultImg is treated as a resource id: it is parsed as an integer, its clear
 * button is hidden, and only taps on the image are reported.
 */
package com.cydania.cydania.model.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.cydania.cydania.R;
import com.cydania.cydania.utils.DensityUtil;

import java.util.List;

public class ImageShowAdapter extends BaseAdapter {
    private List<String> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnImageClickListener listener;
    /**
     * Must be a decimal integer string, because getView parses any matching entry with
     * Integer.parseInt, which throws NumberFormatException otherwise.
     */
    private String defaultImg;
    private int width;
    private int height;

    public ImageShowAdapter(Context mContext, List<String> data, String defaultImg) {
        this.mContext = mContext;
        mData = data;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.defaultImg = defaultImg;

        // Both sizes come from DensityUtil.dip2px applied to 60. They are computed once and passed
        // to Glide's override for every cell.
        width = DensityUtil.dip2px(mContext, 60);
        height = DensityUtil.dip2px(mContext, 60);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = null;
        // A null convertView means there is no recycled cell, so the layout is inflated and its
        // views are looked up once. They are stored in the tag and read back on reuse.
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = mInflater.inflate(R.layout.item_image_type, parent, false);
            holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.ivClear = (ImageView) convertView.findViewById(R.id.iv_clear_img);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_single_img_layout);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        final String s = mData.get(position);
        // Calling equals on the entry means the list must not hold null.
        if (s.equals(defaultImg)) {
            holder.ivClear.setVisibility(View.GONE);
            // The string is parsed into an Integer so that Glide loads it as a resource id rather
            // than as a path.
            Glide.with(mContext).load(Integer.valueOf(Integer.parseInt(s))).error(R.mipmap.tupian_yichang).override(width, height).into(holder.ivPhoto);
        } else {
            holder.ivClear.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(s).error(R.mipmap.tupian_yichang).override(width, height).into(holder.ivPhoto);
            // The callback reports the position captured by this getView call. After the list
            // changes, the caller must call notifyDataSetChanged so captured positions match the
            // data again.
            holder.ivClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClearClick(v, s, position);
                    }
                }
            });
        }
        // Cell taps are reported for every entry, including the default one, so the caller tells
        // them apart by the path passed back.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(v, s, position);
                }
            }
        });
        return convertView;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onClearClick(View v, String path, int position);

        void onImageClick(View v, String path, int position);
    }

    class MyViewHolder {
        public RelativeLayout layout;
        public ImageView ivPhoto;
        public ImageView ivClear;
    }
}
