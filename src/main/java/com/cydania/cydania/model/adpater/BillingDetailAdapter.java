/*
 * Binds MyMoneyTypeBean entries to rows with a name, a price, an optional gift icon and an
 * optional description. Each row is inflated once and reused through a holder kept in the view's
 * tag. Every bind resets the check mark and the row background before it applies the item's
 * fields, so a recycled row shows nothing left over from an earlier item. The click listener
 * passed to the constructor is kept in onItemMoneyClickListener.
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

public class BillingDetailAdapter extends BaseAdapter {
    private List<MyMoneyTypeBean> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemMoneyClickListener onItemMoneyClickListener;

    public BillingDetailAdapter(Context context, List<MyMoneyTypeBean> data, OnItemMoneyClickListener itemMoneyClickListener) {
        mContext = context;
        mData = data;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        onItemMoneyClickListener = itemMoneyClickListener;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder mHolder = null;
        // A recycled view already holds its MyViewHolder in its tag, so the six findViewById
        // lookups run only for new rows.
        if (view == null) {
            mHolder = new MyViewHolder();
            view = mInflater.inflate(R.layout.item_short_jifei_way, null);
            mHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
            mHolder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
            mHolder.ivGift = (ImageView) view.findViewById(R.id.iv_gift);
            mHolder.tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            mHolder.rlLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
            mHolder.ivCheck = (ImageView) view.findViewById(R.id.iv_check);
            view.setTag(mHolder);
        } else {
            mHolder = (MyViewHolder) view.getTag();
        }

        MyMoneyTypeBean moneyTypeBean = mData.get(i);

        mHolder.tvName.setText(moneyTypeBean.getName());
        mHolder.tvPrice.setText(moneyTypeBean.getPrice());
        // A row with no gift sets the icon to GONE rather than INVISIBLE, so it takes no space.
        if (moneyTypeBean.isHaveGift()) {
            mHolder.ivGift.setVisibility(View.VISIBLE);
        } else {
            mHolder.ivGift.setVisibility(View.GONE);
        }

        // Reset before the branches below so a recycled row loses its previous item's description,
        // check mark and background; the check mark stays hidden on every bind.
        mHolder.tvDesc.setVisibility(View.GONE);
        mHolder.ivCheck.setVisibility(View.GONE);
        mHolder.rlLayout.setBackgroundResource(R.drawable.bg_gray_stroke_radius_4);
        // A null or empty description takes the else branch, which clears the text and hides the
        // view.
        if (!TextUtils.isEmpty(moneyTypeBean.getDescrip())) {
            mHolder.tvDesc.setText(moneyTypeBean.getDescrip());
            mHolder.tvDesc.setVisibility(View.VISIBLE);
        } else {
            mHolder.tvDesc.setText("");
            mHolder.tvDesc.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Holds the six child views of one row, looked up once when the row is inflated.
     */
    class MyViewHolder {
        public TextView tvName,tvPrice,tvDesc;
        public ImageView ivCheck,ivGift;
        public RelativeLayout rlLayout;

    }

    /**
     * Callback that receives the clicked view and the bean of that row.
     */
    public interface OnItemMoneyClickListener {
        public void onItemMoneyClick(View view, MyMoneyTypeBean moneyTypeBean);
    }
}
