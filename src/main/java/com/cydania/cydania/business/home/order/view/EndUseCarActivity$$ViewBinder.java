/*
 * Binds the end-of-use-car screen's views to the activity's fields and routes two of its clicks
 * back into the activity. bind looks up each view by resource id in the source through the Finder,
 * casts it to the field's type and stores it on the target. The return arrow and the back-home
 * text also get a click listener that forwards to the activity's single onClick. unbind nulls the
 * same thirteen fields so the activity stops holding the views, which means bind must run against
 * an inflated layout before any field is read.
 */
package com.cydania.cydania.business.home.order.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;
import com.cydania.cydania.view.classview.MapContainerLayout;
import com.youth.banner.Banner;

public class EndUseCarActivity$$ViewBinder<T extends EndUseCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds the view just found so that a listener can be
    // attached to it before the next lookup replaces it.
    View view;
    // The description string names the field in the error raised when a required id is absent from
    // the layout, so it must stay in step with the field name.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // This description also names the click method, because the same lookup feeds both the field
    // and the listener below.
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv' and method 'onClick'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    // The debouncing listener filters rapid repeated taps before forwarding, so a double tap
    // finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    target.toolbarCloseIv = finder.castView(view, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_this_trip, "field 'llThisTrip'");
    target.llThisTrip = finder.castView(view, R.id.ll_this_trip, "field 'llThisTrip'");
    view = finder.findRequiredView(source, R.id.ll_this_energy, "field 'llThisEnergy'");
    target.llThisEnergy = finder.castView(view, R.id.ll_this_energy, "field 'llThisEnergy'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    // Same pattern as the return arrow: the back-home text is both a field and a click source sent
    // to onClick.
    view = finder.findRequiredView(source, R.id.tv_backHome, "field 'tvBackHome' and method 'onClick'");
    target.tvBackHome = finder.castView(view, R.id.tv_backHome, "field 'tvBackHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_container_layout, "field 'mapContainerLayout'");
    target.mapContainerLayout = finder.castView(view, R.id.map_container_layout, "field 'mapContainerLayout'");
    view = finder.findRequiredView(source, R.id.tv_this_trip, "field 'tvThisTrip'");
    target.tvThisTrip = finder.castView(view, R.id.tv_this_trip, "field 'tvThisTrip'");
    view = finder.findRequiredView(source, R.id.tv_this_energy, "field 'tvThisEnergy'");
    target.tvThisEnergy = finder.castView(view, R.id.tv_this_energy, "field 'tvThisEnergy'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field bound above drops the references to views from the destroyed layout; a
    // field added to bind needs a matching line here.
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.llThisTrip = null;
    target.llThisEnergy = null;
    target.banner = null;
    target.tvBackHome = null;
    target.mapContainerLayout = null;
    target.tvThisTrip = null;
    target.tvThisEnergy = null;
  }
}
