/*
 * Shows invoice lines as title and amount pairs in an AdapterView, in the order of the
 * InvoiceShowEntity.ArrayBean list. getView reuses a recycled row through the MyViewHolder kept in
 * its tag, then styles the row by position. The first row is black and bold; every other row uses
 * colorCommonOrBroadside at normal weight.
 */
package com.cydania.cydania.model.adpater;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.InvoiceShowEntity;
import com.cydania.cydania.utils.ColorUtils;

import java.util.List;

public class InvoiceShowAdapter extends BaseAdapter {
    private List<InvoiceShowEntity.ArrayBean> data;
    private Context context;
    private LayoutInflater inflater;

    public InvoiceShowAdapter(Context context, List<InvoiceShowEntity.ArrayBean> data) {
        this.data = data;
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(final int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        MyViewHolder holder = null;
        // A new row is inflated only when no recycled view is supplied. Otherwise the views are
        // read back from the tag.
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = this.inflater.inflate(R.layout.item_invoice_show, parent, false);
            holder.tvTitle = (TextView) convertView.findViewById(com.cydania.cydania.Tonglida.R.id.tv_title);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        InvoiceShowEntity.ArrayBean arrayBean = data.get(position);
        // Both branches set the color and typeface of both views. Rows are recycled, so a view
        // that last showed row 0 must be reset here or it would stay bold.
        if (position == 0){
            holder.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_color_black));
            holder.tvPrice.setTextColor(ColorUtils.getColor(context, R.color.text_color_black));
            holder.tvTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            holder.tvPrice.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }else {
            holder.tvTitle.setTextColor(ColorUtils.getColor(context, R.color.colorCommonOrBroadside));
            holder.tvPrice.setTextColor(ColorUtils.getColor(context, R.color.colorCommonOrBroadside));
            holder.tvTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            holder.tvPrice.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }
        // Text is set after styling and shows the entity's values as given, with no formatting.
        holder.tvTitle.setText(arrayBean.getText());
        holder.tvPrice.setText(arrayBean.getMoney());
        return convertView;
    }

    class MyViewHolder {
        public TextView tvTitle;
        public TextView tvPrice;
    }
}
