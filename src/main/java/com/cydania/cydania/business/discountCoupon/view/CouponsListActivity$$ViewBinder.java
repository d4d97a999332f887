/*
 * Binds the coupon list activity's toolbar views, tab indicator and view pager to its fields
 * through ButterKnife, and clears them again. bind looks up each id in source through the Finder,
 * casts the view to the field's type and stores it on the target. The right-hand toolbar text view
 * also gets a click listener that calls the activity's onClick. unbind nulls the same eight
 * fields, so the target must not use them after unbinding until bind runs again.
 */
package com.cydania.cydania.business.discountCoupon.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class CouponsListActivity$$ViewBinder<T extends CouponsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, quoting the given description, if the id is absent from source,
        // so every id bound here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onClick'");
        target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        // DebouncingOnClickListener ignores further clicks until it re-enables, so a quick double
        // tap does not open the exchange screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
        target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
        view = finder.findRequiredView(source, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
        target.toolbarCloseIv = finder.castView(view, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.coupon_tab_indicator, "field 'couponTabIndicator'");
        target.couponTabIndicator = finder.castView(view, R.id.coupon_tab_indicator, "field 'couponTabIndicator'");
        view = finder.findRequiredView(source, R.id.coupon_tab_viewPager, "field 'couponTabViewPager'");
        target.couponTabViewPager = finder.castView(view, R.id.coupon_tab_viewPager, "field 'couponTabViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.toolbarRightTv = null;
        target.toolbarRightIv = null;
        target.toolbarTitle = null;
        target.toolbarReturnIv = null;
        target.toolbarCloseIv = null;
        target.toolbar = null;
        target.couponTabIndicator = null;
        target.couponTabViewPager = null;
    }
}
