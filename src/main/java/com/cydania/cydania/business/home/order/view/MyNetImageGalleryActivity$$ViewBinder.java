/*
 * Binds the gallery's pager, dot strip and address text by id onto MyNetImageGalleryActivity's
 * fields, failing if any is absent from the layout; unbind clears all three.
 */
package com.cydania.cydania.business.home.order.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydania.cydania.R;

public class MyNetImageGalleryActivity$$ViewBinder<T extends MyNetImageGalleryActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_image, "field 'vpImage'");
    target.vpImage = finder.castView(view, R.id.vp_image, "field 'vpImage'");
    view = finder.findRequiredView(source, R.id.ll_dot, "field 'llDot'");
    target.llDot = finder.castView(view, R.id.ll_dot, "field 'llDot'");
    view = finder.findRequiredView(source, R.id.tv_point_address, "field 'tvPointAddress'");
    target.tvPointAddress = finder.castView(view, R.id.tv_point_address, "field 'tvPointAddress'");
  }

  @Override public void unbind(T target) {
    // Only fields are cleared; no listeners were set here.
    target.vpImage = null;
    target.llDot = null;
    target.tvPointAddress = null;
  }
}
