/*
 * Shows a grid of six fixed top-up amounts and highlights the one at clickStatus. setMySelection
 * changes the highlight and redraws the grid; getChooseMoey returns the amount string at a
 * position. Every bound cell is also passed to BalanceTextWatcherUtils.balancechange along with
 * the input field and the amount-to-pay label.
 */
package com.cydania.cydania.model.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.utils.BalanceTextWatcherUtils;
import com.cydania.cydania.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class BalanceAdapter extends BaseAdapter {
    /**
     * Position of the highlighted cell; the starting value 2 selects the third amount, "100". Any
     * value outside 0 to 5 highlights nothing.
     */
    public int clickStatus = 2;
    private List<String> stringList = new ArrayList<>();
    EditText etInputNumberBlanceMoney;
    TextView balanceShouldPayMoney;
    private Context context;

    public BalanceAdapter(Context context, EditText etInputNumberBlanceMoney, TextView balanceShouldPayMoney) {
        this.context = context;
        this.balanceShouldPayMoney = balanceShouldPayMoney;
        this.etInputNumberBlanceMoney = etInputNumberBlanceMoney;
        // The amounts are kept as strings and shown with a currency suffix added in getView.
        stringList.add("20");
        stringList.add("50");
        stringList.add("100");
        stringList.add("200");
        stringList.add("500");
        stringList.add("1000");
    }

    public void setMySelection(int position) {
        clickStatus = position;
        notifyDataSetChanged();
    }

    /**
     * position must be 0 to 5; any other value throws IndexOutOfBoundsException.
     */
    public String getChooseMoey(int position) {
        return stringList.get(position);
    }


    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public Object getItem(int i) {
        return stringList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup viewGroup) {
        ViewHolde viewHolde = null;
        if (contentView == null) {
            viewHolde = new ViewHolde();
            contentView = LayoutInflater.from(context).inflate(R.layout.layout_balance_gridview, viewGroup, false);
            viewHolde.textView = (TextView) contentView.findViewById(R.id.balance_grid_money);
            contentView.setTag(viewHolde);
        } else {
            viewHolde = (ViewHolde) contentView.getTag();
        }

        // For example, position 3 shows "200" followed by the suffix.
        viewHolde.textView.setText(stringList.get(position) + "元");

        // Both branches set the background and the text colour, because a recycled cell keeps
        // whatever state it was last given.
        if (clickStatus == position) {
            viewHolde.textView.setBackgroundResource(R.drawable.circle_corners_shape);
            viewHolde.textView.setTextColor(ColorUtils.getColor(context, R.color.colorgreen));
        } else {
            viewHolde.textView.setBackgroundResource(R.drawable.circle_line_gray);
            viewHolde.textView.setTextColor(ColorUtils.getColor(context, R.color.balance_grid));
        }

        // Runs on every bind, including recycled cells, with the TextView of this cell.
        BalanceTextWatcherUtils.balancechange(context, etInputNumberBlanceMoney, viewHolde.textView, balanceShouldPayMoney);
        return contentView;
    }

    class ViewHolde {
        TextView textView;
    }
}
