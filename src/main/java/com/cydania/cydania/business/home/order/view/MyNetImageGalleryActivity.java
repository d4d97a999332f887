/*
 * Full-screen gallery of a point's photos: initData reads paths, name, address and start index
 * from the intent, builds a pager whose pages are plain ImageViews filled by the loader registered
 * with ZoomMediaLoader, adds one dot per image and keeps dot alpha in step with the selected page
 * through onPageSelected.
 */
package com.cydania.cydania.business.home.order.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.utils.DensityUtil;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 网点实景图浏览：GPreviewBuilder 传入图片地址、起始下标、网点名称和地址。
 * 标题显示网点名称，下方显示小圆点指示和网点地址；图片由 ZoomMediaLoader 的加载器加载。
 */
public class MyNetImageGalleryActivity extends BaseActivity {

    @Bind(R.id.vp_image)
    ViewPager vpImage;
    @Bind(R.id.ll_dot)
    LinearLayout llDot;
    @Bind(R.id.tv_point_address)
    TextView tvPointAddress;
    private List<String> mImagePaths;

    @Override
    protected int bindLayout() {
        return R.layout.activity_my_net_image_gallery;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter reads this list on every getCount and instantiateItem and is never notified,
        // so it must stay unchanged while the pager shows it.
        mImagePaths = getIntent().getStringArrayListExtra(GPreviewBuilder.KEY_IMAGE_PATHS);
        getToolbarTitle().setText(getIntent().getStringExtra(GPreviewBuilder.KEY_POINT_NAME));
        tvPointAddress.setText(getIntent().getStringExtra(GPreviewBuilder.KEY_POINT_ADDRESS));
        vpImage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImagePaths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the ImageViews themselves, so the view and the returned object are
                // compared by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(MyNetImageGalleryActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The image is requested each time a page is instantiated, so swiping back to a
                // destroyed page loads it again.
                ZoomMediaLoader.getInstance().getLoader().displayImage(MyNetImageGalleryActivity.this, mImagePaths.get(position), imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The pager destroys pages beyond its offscreen limit; removing the view here
                // pairs with addView in instantiateItem.
                container.removeView((View) object);
            }
        });
        // Dots are built before the page listener and the first selectDot, so both find them in
        // place.
        initDots();
        vpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        // Defaults to 0 when the extra is missing; position 2 of 4 images shows the third image
        // and makes dot 2 opaque.
        int position = getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0);
        vpImage.setCurrentItem(position);
        // setCurrentItem reports no selection when the target is already the current page, as page
        // 0 is on a fresh pager, so the dot is set here directly.
        selectDot(position);
    }

    /**
     * 多于一张图时每张一个白色小圆点
     */
    private void initDots() {
        // With 0 or 1 image the strip stays empty and selectDot loops over no children.
        if (mImagePaths.size() < 2) {
            return;
        }
        // 6 dp dots with 4 dp on each side, so neighbouring dots sit 8 dp apart.
        int size = DensityUtil.dip2px(this, 6);
        int margin = DensityUtil.dip2px(this, 4);
        for (int i = 0; i < mImagePaths.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.WHITE);
            View view = new View(this);
            view.setBackgroundDrawable(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            llDot.addView(view, params);
        }
    }

    /**
     * 当前页的圆点不透明，其余半透明
     */
    private void selectDot(int position) {
        for (int i = 0; i < llDot.getChildCount(); i++) {
            // With 3 dots and position 1 the alphas become 0.4, 1, 0.4.
            llDot.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("网点实景图");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("网点实景图");
        MobclickAgent.onPause(this);
    }
}
