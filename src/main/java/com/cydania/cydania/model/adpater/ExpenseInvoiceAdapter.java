/*
 * Backs a list view of an order's charge lines. getView reuses a recycled row when it is given
 * one, keeping the row's ViewHolder in its tag. The label is the name alone, or name(time) when a
 * time is present. The nested ViewHolder.bind then fills in the name, the amount with "元" appended
 * (an empty amount shows "0元"), and a remark that is hidden when empty. MyDiscountAdapter reuses
 * the same row layout and holder.
 */
package com.cydania.cydania.model.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.OrderDetailEntity;

import java.util.List;

/**
 * 订单费用明细：每行为费用名称(及时长)、金额，有备注时在下方显示备注。
 */
public class ExpenseInvoiceAdapter extends BaseAdapter {
    private List<OrderDetailEntity.ExpenseInvoiceBean> data;
    private LayoutInflater inflater;

    public ExpenseInvoiceAdapter(Context context, List<OrderDetailEntity.ExpenseInvoiceBean> data) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_expense_invoice, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderDetailEntity.ExpenseInvoiceBean bean = data.get(position);
        // For example, name "Parking", time "2h" and amount "10" show "Parking(2h)" and "10元",
        // while an empty time shows just "Parking".
        holder.bind(TextUtils.isEmpty(bean.getTime()) ? bean.getName() : bean.getName() + "(" + bean.getTime() + ")",
                bean.getAmount(), bean.getRemark());
        return convertView;
    }

    /**
     * Row views of item_expense_invoice, shared with MyDiscountAdapter.
     */
    static class ViewHolder {
        TextView tvName;
        TextView tvMoney;
        TextView tvRemark;

        /**
         * Looks the three text views up once per inflated row, so recycled rows skip findViewById.
         */
        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
            tvRemark = (TextView) view.findViewById(R.id.tv_remark);
        }

        void bind(String name, String amount, String remark) {
            tvName.setText(name);
            // A null amount also counts as empty and shows "0元".
            tvMoney.setText((TextUtils.isEmpty(amount) ? "0" : amount) + "元");
            tvRemark.setText(remark);
            // Set on every bind, as the row may be recycled from one with a remark.
            tvRemark.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
        }
    }
}
