/*
 * Backs a list view of an order's deduction lines, reusing ExpenseInvoiceAdapter's row layout and
 * ViewHolder, so the amount formatting and remark hiding come from ViewHolder.bind. A null list
 * counts as zero rows, so getItem and getView are only reached while it is non-null.
 */
package com.cydania.cydania.model.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.OrderDetailEntity;

import java.util.List;

/**
 * 订单优惠抵扣明细：每行为抵扣名称、金额，有备注时在下方显示备注(行布局与费用明细相同)。
 */
public class MyDiscountAdapter extends BaseAdapter {
    private List<OrderDetailEntity.DeductionBean> data;
    private LayoutInflater inflater;

    public MyDiscountAdapter(Context context, List<OrderDetailEntity.DeductionBean> data) {
        this.data = data;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The deduction list comes straight from the order, where it may be absent; absent shows no rows.
     */
    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpenseInvoiceAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_expense_invoice, parent, false);
            holder = new ExpenseInvoiceAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast holds because every row here was inflated by this method with that holder
            // type in its tag.
            holder = (ExpenseInvoiceAdapter.ViewHolder) convertView.getTag();
        }
        OrderDetailEntity.DeductionBean bean = data.get(position);
        // Deductions pass the name as it is, with no time suffix; an empty amount still shows
        // "0元".
        holder.bind(bean.getName(), bean.getAmount(), bean.getRemark());
        return convertView;
    }
}
