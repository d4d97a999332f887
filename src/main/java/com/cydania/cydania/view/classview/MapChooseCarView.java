/*
 * Shows a point's cars as swipeable pages in a ViewPager, one CarInfoView per entry, each given
 * the same pointID. The layout and its adapter share one list. setCarData refills it in place and
 * notifies the adapter. Returning POSITION_NONE then forces every page to be rebuilt from the new
 * entries.
 */
package com.cydania.cydania.view.classview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.EVCInfoEntity;
import com.cydania.cydania.utils.ScrollOffsetTransformer;

import java.util.ArrayList;
import java.util.List;

public class MapChooseCarView extends LinearLayout {

    private static final String TAG = MapChooseCarView.class.getSimpleName();

    private Context mContext;
    private ViewPager viewPager;
    /**
     * The adapter keeps this same list object, so it must only be changed in place, never
     * reassigned.
     */
    private List<EVCInfoEntity> carInfoViewList = new ArrayList<EVCInfoEntity>();
    private MyPageAdapter adapter;
    private String pointID;

    public MapChooseCarView(Context context,String pointID) {
        super(context);
        this.pointID = pointID;
        mContext = context;
        View view = inflate(context, R.layout.view_map_choose_car, this);
        viewPager = view.findViewById(R.id.view_pager);
        adapter = new MyPageAdapter(mContext, carInfoViewList,pointID);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(false, new ScrollOffsetTransformer());
        // Up to three pages on each side of the current page stay alive while swiping.
        viewPager.setOffscreenPageLimit(3);
    }

    public void setCarData(List<EVCInfoEntity> carData) {
        // Refilling in place keeps the adapter's reference valid; a null carData makes addAll
        // throw.
        carInfoViewList.clear();
        carInfoViewList.addAll(carData);
        adapter.notifyDataSetChanged();
    }

    class MyPageAdapter extends PagerAdapter {

        private Context mContext;
        private List<EVCInfoEntity> mData;
        private String pointID;

        public MyPageAdapter(Context context, List<EVCInfoEntity> data,String pointID) {
            mContext = context;
            this.mData = data;
            this.pointID = pointID;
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
            // Each page gets a new CarInfoView holding its car entry and the point id from
            // construction.
            CarInfoView view = new CarInfoView(mContext);
            view.setData(mData.get(position),pointID);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view returned by instantiateItem, which isViewFromObject matches by
            // identity.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
    /*
     * 这个函数很重要，意思是pager在自己所有的控件中搜索改view，如果找到，那么就返回它的下标
     * 默认的是POSITION_UNCHANGED，意思是搜索整个控件，最后返回position等于没找到，但是实际上
     * 你此时已经改变了其中一页的内容，所以需要返回POSITION_NONE，找不到就需要重新加载
     * */
            return POSITION_NONE;
        }
    }
}
