/*
 * Runs a full-screen, three-page swipe guide that ends in a button leading to MainActivity.
 * initData requests a fixed set of runtime permissions, builds three SplashPager pages in a list
 * shared with SplashAdapter, and sends every page selection to checkState, which switches between
 * the dot indicator and the submit button. Unless ButtonUtils.isFastDoubleClick rejects the tap,
 * the button opens MainActivity, stores isFirstUse as false and finishes this activity with a
 * fade. Permission results are only logged, and onResume and onPause report page start and end to
 * the analytics agent.
 */
package com.cydania.cydania.business.splash.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.base.BaseTabPager;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.mvp.view.impl.MvpActivity;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.utils.ButtonUtils;
import com.cydania.cydania.utils.Constant;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.utils.SharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener, MvpActivity.PermissionCallback{
    private static final String TAG = WelcomeActivity.class.getSimpleName();
    @Bind(R.id.vp_Pager)
    ViewPager mViewPager;
    @Bind(R.id.ll_point)
    LinearLayout llPoint;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Filled with the three pages before SplashAdapter is built; the adapter keeps this same list,
     * so its count follows the list's size.
     */
    private List<BaseTabPager> tabPagers = new ArrayList<>();

    private SplashAdapter adapter;

    /**
     * Requested together with request code 4 each time initData runs; the outcome arrives in
     * onPermissionCallbackSuccess or onPermissionCallbackFail.
     */
    private String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE
    };

    @Override
    public int bindLayout() {
        // Android only honours requestWindowFeature before the content view is set, so the
        // no-title and full-screen flags are applied while the layout id is being supplied.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_welcome;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        requestPermissionBySelf(permissions,this, 4);
        for (int i = 0; i < 3; i++) {
            SplashPager splashPager = new SplashPager(this, i);
            tabPagers.add(splashPager);
        }
        adapter = new SplashAdapter(this, tabPagers);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position);
                checkState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the page-0 state directly so the dots and button are correct before any page change
        // callback arrives.
        mViewPager.setCurrentItem(0);
        checkState(0);
        tvSubmit.setOnClickListener(this);
    }

    /**
     * Pages 0 and 1 show the dots, hide the button and enable only the dot whose child index
     * equals the position; for position 1 with three dots, the second is enabled and the others
     * disabled. Page 2 hides the dots and shows the button, leaving dot states as they were; any
     * other position changes nothing.
     */
    public void checkState(int position) {
        switch (position) {
            case 0:
                llPoint.setVisibility(View.VISIBLE);
                tvSubmit.setVisibility(View.GONE);
                for (int i = 0; i < llPoint.getChildCount(); i++) {
                    if (i == position) {
                        llPoint.getChildAt(i).setEnabled(true);
                    } else {
                        llPoint.getChildAt(i).setEnabled(false);
                    }
                }

                break;
            case 1:
                llPoint.setVisibility(View.VISIBLE);
                tvSubmit.setVisibility(View.GONE);
                for (int i = 0; i < llPoint.getChildCount(); i++) {
                    if (i == position) {
                        llPoint.getChildAt(i).setEnabled(true);
                    } else {
                        llPoint.getChildAt(i).setEnabled(false);
                    }
                }
                break;
            case 2:
                llPoint.setVisibility(View.GONE);
                tvSubmit.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_submit)) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    // Stored only inside the isFastDoubleClick check, so a rejected tap neither
                    // starts MainActivity again nor writes the flag.
                    SharedPreferencesUtils.setParam(WelcomeActivity.this, Constant.isFirstUse, false);
                    // Android applies this transition when it is called right after startActivity,
                    // before finish closes the guide.
                    overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each page's root view serves as the page key, so isViewFromObject is a plain identity check
     * and destroyItem removes that same view.
     */
    class SplashAdapter extends PagerAdapter {
        private Context mContext;
        private List<BaseTabPager> mData;

        public SplashAdapter(Context mContext, List<BaseTabPager> mData) {
            this.mContext = mContext;
            this.mData = mData;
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
            BaseTabPager mPager = mData.get(position);
            // initData runs every time a page is instantiated, so a page the pager destroyed and
            // recreates is initialised again.
            mPager.initData();
            View mView = mData.get(position).mRootView;
            // A view can have only one parent, so destroyItem must detach the root view before the
            // pager instantiates that position again.
            container.addView(mView);
            return mView;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Permission results are only logged with their request code; nothing else here depends on
     * them.
     */
    @Override
    public void onPermissionCallbackSuccess(int requestCode) {
        LogTools.logd(TAG, "权限Success:" + requestCode);
    }

    @Override
    public void onPermissionCallbackFail(int requestCode) {
        LogTools.logd(TAG, "权限Fail:" + requestCode);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("欢迎引导界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("欢迎引导界面");
        MobclickAgent.onPause(this);
    }
}
