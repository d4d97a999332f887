/*
 * Binds a list of SearchEntity rows into recycled item_search_car_net views. A holder cached in
 * each view's tag means the child lookups run once per inflated view. The constructor fixes three
 * flags and takeId for the adapter's life, and getView combines them with each entity's fields to
 * pick the type icon, the distance text and two optional badges. In return-car mode the status
 * badge may show a full tag or a charge tag; outside that mode it is always hidden.
 */
package com.cydania.cydania.model.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.SearchEntity;

import java.util.List;

/**
 * 网点搜索listView适配器
 */

public class NetSearchListAdapter extends BaseAdapter{
    private Context mContext;
    private LayoutInflater mInflater;
    private List<SearchEntity> mData;
    private boolean isReturnCar;    //是否还车
    private boolean isShort;
    private boolean isIgnore;
    /**
     * Compared with each row's RLID in return-car mode, and only when isIgnore is true and takeId
     * is non-empty.
     */
    private String takeId;

    public NetSearchListAdapter(Context context, List<SearchEntity> data, boolean isReturnCar, boolean isShort, boolean isIgnore, String takeId){
        this.mContext = context;
        this.mData = data;
        this.isReturnCar = isReturnCar;
        this.isShort = isShort;
        this.isIgnore = isIgnore;
        this.takeId = takeId;
        mInflater = (LayoutInflater) mContext.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_search_car_net, null);
            holder = new MyViewHolder();
            holder.ivType = (ImageView) convertView.findViewById(R.id.item_search_iv_type);
            holder.ivNetTag = (ImageView) convertView.findViewById(R.id.item_search_net_image);
            holder.tvName = (TextView) convertView.findViewById(R.id.item_search_net_name);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.item_search_net_address);
            holder.ivActiveTag = (ImageView) convertView.findViewById(R.id.item_search_net_active);
            holder.tvDistance = (TextView) convertView.findViewById(R.id.item_search_net_distance);
            convertView.setTag(holder);
        }else {
            holder = (MyViewHolder) convertView.getTag();
        }

        SearchEntity searchEntity = mData.get(position);
        holder.tvName.setText(searchEntity.getRLName());
        holder.tvAddress.setText(searchEntity.getRLAddress());
        // The activity badge shows only when isShort is true and isActivity is neither empty nor
        // "0"; with isShort false it stays hidden even for "1".
        if(TextUtils.isEmpty(searchEntity.getIsActivity()) || "0".equals(searchEntity.getIsActivity()) || !isShort){
            holder.ivActiveTag.setVisibility(View.GONE);
        }else {
            holder.ivActiveTag.setVisibility(View.VISIBLE);
        }

        // Rows without an RLID get the landmark icon and the distance exactly as given. Rows with
        // an RLID get the network icon and "km" appended, so "1.2" becomes "1.2km".
        if(TextUtils.isEmpty(searchEntity.getRLID())){
            holder.tvDistance.setText(searchEntity.getDistance());
            holder.ivType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_dibiao));
        }else {
            holder.tvDistance.setText(searchEntity.getDistance() + "km");
            holder.ivType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_net_address));
        }

        if(isReturnCar) {//是还车地址
            // A non-empty parking count of zero or less counts as full. An empty count skips this
            // branch and falls through to the charge check.
            if(!TextUtils.isEmpty(searchEntity.getUsableParkingSpace()) && Integer.parseInt(searchEntity.getUsableParkingSpace()) <= 0){
                // With isIgnore set, the full badge is hidden for the one row whose RLID equals
                // takeId; every other full row shows it.
                if(!TextUtils.isEmpty(takeId) && isIgnore && takeId.equals(searchEntity.getRLID())){
                    holder.ivNetTag.setVisibility(View.GONE);
                }else {
                    holder.ivNetTag.setVisibility(View.VISIBLE);
                    holder.ivNetTag.setImageResource(R.mipmap.icon_full_tag);
                }
            }else {
                // Only isCharge "1" shows the paid tag; any other value, including null, hides the
                // badge.
                if("1".equals(searchEntity.getIsCharge())){
                    holder.ivNetTag.setVisibility(View.VISIBLE);
                    holder.ivNetTag.setImageResource(R.mipmap.icon_unfree_tag);
                }else {
                    holder.ivNetTag.setVisibility(View.GONE);
                }
            }
        }else {
            holder.ivNetTag.setVisibility(View.GONE);
        }

        return convertView;
    }

    class MyViewHolder{
        private ImageView ivType;
        private ImageView ivNetTag;//网点状态
        private TextView tvName;
        private TextView tvAddress;
        private ImageView ivActiveTag;//活动标识
        private TextView tvDistance;

    }
}
