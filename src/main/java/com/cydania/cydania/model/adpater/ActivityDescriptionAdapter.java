/*
 * Binds a list of ActivityTagBean items to list rows that show a one-based index, a title and
 * content. Each row is inflated once and then reused through a view holder kept in the view's tag.
 * The list is held by reference, so a caller that changes it must call notifyDataSetChanged.
 */
package com.cydania.cydania.model.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.ActivityTagBean;

import java.util.List;

public class ActivityDescriptionAdapter extends BaseAdapter {
    private List<ActivityTagBean> mData;
    private LayoutInflater mInflater;
    private Context mContext;

    public ActivityDescriptionAdapter(Context context, List<ActivityTagBean> data) {
        mContext = context;
        mData = data;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the data changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder mHolder = null;
        // A recycled view already carries its holder in its tag, so findViewById runs only for
        // newly inflated rows.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_activity_desc, null);
            mHolder = new MyViewHolder();
            mHolder.tvIndex = (TextView) view.findViewById(R.id.tv_desc_index);
            mHolder.tvTitle = (TextView) view.findViewById(R.id.tv_desc_title);
            mHolder.tvContent = (TextView) view.findViewById(R.id.tv_desc_content);
            view.setTag(mHolder);
        } else {
            mHolder = (MyViewHolder) view.getTag();
        }

        ActivityTagBean tagBean = mData.get(i);
        // The index is position plus one; for example, position 0 shows "1".
        mHolder.tvIndex.setText("" + (i + 1));
        mHolder.tvTitle.setText(tagBean.getTitle());
        mHolder.tvContent.setText(tagBean.getContent());

        return view;
    }

    /**
     * Caches the three TextViews of one row.
     */
    class MyViewHolder {
        public TextView tvIndex;
        public TextView tvTitle;
        public TextView tvContent;
    }
}
