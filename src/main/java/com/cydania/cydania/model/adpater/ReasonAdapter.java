/*
 * Backs the cancel-reason list. Each row shows a reason's text and a selected or normal check
 * icon, chosen from the item's isCheck flag. Selection state lives in the ReasonItem objects, not
 * in the adapter. A tap on a row's layout goes, with the item and position, to the registered
 * listener; the adapter changes no flags itself, so an icon only changes when getView runs again.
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
import com.cydania.cydania.business.home.order.view.CancelReasonActivity;

import java.util.List;

/**
 * 取消原因列表：每行为原因文字和勾选图标，点击交给 OnReasonItemClickListener 处理选中。
 */
public class ReasonAdapter extends BaseAdapter {
    private List<CancelReasonActivity.ReasonItem> data;
    private LayoutInflater inflater;
    private OnReasonItemClickListener onReasonItemClickListener;

    public ReasonAdapter(Context context, List<CancelReasonActivity.ReasonItem> data) {
        this.data = data;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The list must not be null; its size is the row count.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_reason, parent, false);
            holder = new ViewHolder();
            holder.llLayout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
            holder.tvReason = (TextView) convertView.findViewById(R.id.tv_reason);
            holder.ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CancelReasonActivity.ReasonItem item = data.get(position);
        holder.tvReason.setText(item.getReason());
        holder.ivCheck.setImageResource(item.isCheck() ? R.mipmap.icon_check_selected : R.mipmap.icon_check_normal);
        // A new listener is set on every bind, so a recycled row reports the item and position it
        // now shows, not the ones it was inflated for.
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set, or after it is set to null.
                if (onReasonItemClickListener != null) {
                    onReasonItemClickListener.onReasonItemCallback(v, item, position);
                }
            }
        });
        return convertView;
    }

    public void setOnReasonItemClickListener(OnReasonItemClickListener onReasonItemClickListener) {
        this.onReasonItemClickListener = onReasonItemClickListener;
    }

    /**
     * Holds a row's views, looked up once when the row is inflated.
     */
    class ViewHolder {
        LinearLayout llLayout;
        TextView tvReason;
        ImageView ivCheck;
    }

    /**
     * Receives the tapped row's layout view, its item and its position in the list.
     */
    public interface OnReasonItemClickListener {
        void onReasonItemCallback(View view, CancelReasonActivity.ReasonItem reasonItem, int position);
    }
}
