/*
 * Shows the user's coupons in three tabs (unused, used and expired), with each tab title carrying
 * its count, and a toolbar action that opens the coupon exchange screen. initData clears the
 * stored new-coupon flag, builds the three BaseTabPager pages behind a ViewPager and a TabLayout,
 * and installs custom tab views whose TextViews showTitle later updates. Every onResume asks the
 * presenter for fresh counts. The result is cached in mCouponCountEntity so that page changes can
 * redraw the titles without another request. Tabs 0, 1 and 2 must stay in the same order as the
 * pagers list, because showTitle maps positions to titles by that order.
 */
package com.cydania.cydania.business.discountCoupon.view;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.BaseTabPager;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.discountCoupon.presenter.CouponsListPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.NewestIDBean;
import com.cydania.cydania.model.entity.coupon.CouponCountEntity;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */

public class CouponsListActivity extends BaseActivity<CouponsListPresenter> {
    private static final String TAG=CouponsListActivity.class.getSimpleName();
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_return_iv)
    ImageView toolbarReturnIv;
    @Bind(R.id.toolbar_close_iv)
    ImageView toolbarCloseIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.coupon_tab_indicator)
    TabLayout couponTabIndicator;
    @Bind(R.id.coupon_tab_viewPager)
    ViewPager couponTabViewPager;
    /**
     * Title views inside the custom tab views; showTitle writes the counts into them and toggles
     * enabled to mark the selected tab.
     */
    private TextView tvUseLessCouponsTitle, tvHasUseCouponsTitle,tvNoUseCouponsTitle;

    private MyPagerAdapter adapter;
    private List<BaseTabPager> tabPagers;
    private NoUseCouponsPager noUseCouponsPager;
    private HasUseCouponsPager hasUseCouponsPager;
    private UselessCouponsPager uselessCouponsPager;
    /**
     * Index of the selected page, updated by the page listener and used by showTitle when counts
     * arrive.
     */
    private int mCurrentIndex=0;
    /**
     * Last counts received from the server; until the first response it is null, and showTitle
     * then shows zeros.
     */
    private CouponCountEntity mCouponCountEntity;

    @Override
    public int bindLayout() {
        return R.layout.activity_coupons_list;
    }

    @Override
    public CouponsListPresenter bindPresenter() {
        return new CouponsListPresenter(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        // The stored JSON holds a NewestIDBean; opening this screen rewrites it with newCoupon set
        // to false, which clears the new-coupon marker.
        String newestIDInfo = SharedPreferencesUtils.getString(CouponsListActivity.this, "newestIDInfo");
        //判断本地json是否为空
        if (!TextUtils.isEmpty(newestIDInfo)) {
            //将取出的Json字符串生成NewestIDBean对象
            LogTools.logd(TAG, "newestIDInfo:" + newestIDInfo);
            NewestIDBean newestIDBean;
            Gson gson = new Gson();
            // Gson throws JsonSyntaxException if the stored string is not valid JSON for this
            // type.
            newestIDBean = gson.fromJson(newestIDInfo, NewestIDBean.class);
            newestIDBean.setNewCoupon(false);
            SharedPreferencesUtils.putString(CouponsListActivity.this, "newestIDInfo", new Gson().toJson(newestIDBean));
        }
        getToolbarTitle().setText("优惠券");
        getToolbar_right_Tv().setVisibility(View.VISIBLE);
        getToolbar_right_Tv().setText("兑换");

        tabPagers = new ArrayList<>();
            noUseCouponsPager = new NoUseCouponsPager(this);
            hasUseCouponsPager = new HasUseCouponsPager(this);
            uselessCouponsPager = new UselessCouponsPager(this);
            tabPagers.add(noUseCouponsPager);
            tabPagers.add(hasUseCouponsPager);
            tabPagers.add(uselessCouponsPager);
            adapter = new MyPagerAdapter(this,tabPagers);
            couponTabViewPager.setAdapter(adapter);
            // A limit of 3 covers both neighbours of any of the three pages, so ViewPager keeps
            // every page instantiated and does not rerun instantiateItem, and with it initData,
            // while the user swipes.
            couponTabViewPager.setOffscreenPageLimit(3);
        View viewNoUseCouponsPager = View.inflate(this,R.layout.item_no_use_couponspager,null);
        View viewHasUseCouponsPager = View.inflate(this,R.layout.item_has_use_couponspager,null);
        View viewUseLessCouponsPager = View.inflate(this,R.layout.item_use_less_couponspager,null);
        tvNoUseCouponsTitle = (TextView) viewNoUseCouponsPager.findViewById(R.id.tv_no_use_coupons_title);
        tvHasUseCouponsTitle = (TextView) viewHasUseCouponsPager.findViewById(R.id.tv_has_use_coupons_title);
        tvUseLessCouponsTitle = (TextView) viewUseLessCouponsPager.findViewById(R.id.tv_use_less_coupons_title);

        // setupWithViewPager creates the tabs from the adapter, so it must come after setAdapter
        // and before getTabAt; getTabAt would return null for a tab that does not exist.
        couponTabIndicator.setupWithViewPager(couponTabViewPager);

        couponTabIndicator.getTabAt(0).setCustomView(viewNoUseCouponsPager);
        couponTabIndicator.getTabAt(1).setCustomView(viewHasUseCouponsPager);
        couponTabIndicator.getTabAt(2).setCustomView(viewUseLessCouponsPager);
        couponTabViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentIndex = position;
                showTitle(mCurrentIndex, mCouponCountEntity);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager sends no page-selected event for the initial page, so the first tab's custom
        // view is marked selected by hand, matching mCurrentIndex of 0.
        couponTabIndicator.getTabAt(0).getCustomView().setSelected(true);
    }


    /**
     * Requests the counts through the presenter. On success they are cached and the titles are
     * redrawn for the current page. On error the message is shown as a toast and the titles keep
     * their previous text.
     */
    public void getCouponsDataCount() {
        ((CouponsListPresenter) getPresenter()).getCouponsDataCount(new OnUIListener<CouponCountEntity>() {
            @Override
            public void onSuccess(CouponCountEntity result, int tag) {
                mCouponCountEntity=result;
                showTitle(mCurrentIndex,result);
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(CouponsListActivity.this, error);
            }
        });
    }

    /**
     * Enables the title at position, disables the other two, then writes all three counts.
     * Example: position 1 with unused 3, used 0 and expired 2 enables only the used title, shows
     * 未使用(3), 已使用(0) and 已过期(2), and calls setEmptyLayout(false) on the unused and expired pagers
     * only. A zero count leaves that pager's empty layout as it was, because this method never
     * passes true.
     */
    private void showTitle(int position,CouponCountEntity data){
        int expired;
        int unused;
        int used;
        if (data==null){
            expired=0;
            unused=0;
            used=0;
        }else{
            expired = data.getExpired();
            unused = data.getUnused();
            used = data.getUsed();
        }
        switch (position){
            case 0:
                tvNoUseCouponsTitle.setEnabled(true);
                tvHasUseCouponsTitle.setEnabled(false);
                tvUseLessCouponsTitle.setEnabled(false);
                break;
            case 1:
                tvNoUseCouponsTitle.setEnabled(false);
                tvHasUseCouponsTitle.setEnabled(true);
                tvUseLessCouponsTitle.setEnabled(false);
                break;
            case 2:
                tvNoUseCouponsTitle.setEnabled(false);
                tvHasUseCouponsTitle.setEnabled(false);
                tvUseLessCouponsTitle.setEnabled(true);
                break;
            default:
                break;
        }
        tvNoUseCouponsTitle.setText("未使用("+unused+")");
        tvHasUseCouponsTitle.setText("已使用("+used+")");
        tvUseLessCouponsTitle.setText("已过期("+expired+")");
        if (unused>0){
            noUseCouponsPager.setEmptyLayout(false);
        }
        if (used>0){
            hasUseCouponsPager.setEmptyLayout(false);
        }
        if (expired>0){
            uselessCouponsPager.setEmptyLayout(false);
        }

    }

    @OnClick({R.id.toolbar_right_tv})
    public void onClick() {
        startMyActivity(CouponsExchangeActivity.class);
    }

    class MyPagerAdapter extends PagerAdapter {

        private Context mContext;
        private List<BaseTabPager> mData;

        public MyPagerAdapter(Context context, List<BaseTabPager> data) {
            this.mContext = context;
            this.mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Runs the pager's initData each time its page is created. Its root view serves both as
         * the child added to container and as the key that isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseTabPager baseTabPager = mData.get(position);
            baseTabPager.initData();
            container.addView(baseTabPager.mRootView);
            return baseTabPager.mRootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is detached; the BaseTabPager stays in mData, and its mRootView is
            // added again on the next instantiateItem.
            container.removeView((View) object);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData refreshes the counts each time the screen returns
        // to the foreground.
        getCouponsDataCount();
        // Umeng page tracking: onPageStart here pairs with onPageEnd in onPause under the same
        // page name.
        MobclickAgent.onPageStart("优惠券");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("优惠券");
        MobclickAgent.onPause(this);
    }
}
