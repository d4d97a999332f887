/*
 * Shows long-rent cars as swipeable pages in a ViewPager, one card per list entry, with every card
 * sharing the same point info. The constructor wires the pager to an adapter that holds the same
 * list object as this layout. setCarData refills that list in place and notifies the adapter. The
 * adapter then rebuilds every page from the new contents.
 */
package com.cydania.cydania.view.classview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.LongRentCarBean;
import com.cydania.cydania.utils.ScrollOffsetTransformer;

import java.util.ArrayList;
import java.util.List;

public class LongRentCarViewLayout extends LinearLayout {

    private static final String TAG = MapChooseCarView.class.getSimpleName();

    private Context mContext;
    private ViewPager viewPager;
    /**
     * Shared by reference with the adapter, so setCarData must mutate this list rather than
     * reassign it, or the adapter would keep showing the old entries.
     */
    private List<LongRentCarBean.LongrentInfoListBean> longRentCarBeans = new ArrayList<>();
    private MyPageAdapter adapter;
    private LongRentCarBean.PointInfoBean pointInfo;

    public LongRentCarViewLayout(Context context, LongRentCarBean.PointInfoBean pointInfo) {
        super(context);
        this.pointInfo = pointInfo;
        mContext = context;
        View view = inflate(context, R.layout.view_map_choose_car, this);
        viewPager = view.findViewById(R.id.view_pager);
        adapter = new MyPageAdapter(mContext, longRentCarBeans, pointInfo);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(false, new ScrollOffsetTransformer());
        // Keeps up to three pages on each side of the current one alive, so nearby cards are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(3);
    }

    public void setCarData(List<LongRentCarBean.LongrentInfoListBean> longRentCarBeanList) {
        // Clearing and refilling in place keeps the adapter's reference valid; a null argument
        // makes addAll throw.
        longRentCarBeans.clear();
        longRentCarBeans.addAll(longRentCarBeanList);
        adapter.notifyDataSetChanged();
    }

    class MyPageAdapter extends PagerAdapter {

        private Context mContext;
        private List<LongRentCarBean.LongrentInfoListBean> mData;
        private LongRentCarBean.PointInfoBean pointInfo;

        public MyPageAdapter(Context context, List<LongRentCarBean.LongrentInfoListBean> data, LongRentCarBean.PointInfoBean pointInfo) {
            mContext = context;
            this.mData = data;
            this.pointInfo = pointInfo;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh card view is built for each position; pages are never reused.
            LongRentCarInfoView view = new LongRentCarInfoView(mContext);
            view.setData(mData.get(position), pointInfo);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-create every page,
            // so cards show the refilled list.
            return POSITION_NONE;
        }
    }
}
