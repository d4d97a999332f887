/*
 * Binds NetSearchActivity's layout views to its fields and wires its toolbar return view to
 * onViewClicked. bind looks up each required view in source by resource id, casts it to the
 * field's type and stores it on the target. It then attaches a debounced click listener to the
 * return view. unbind clears the same thirteen fields so the activity stops holding its views, but
 * the click listener stays on the view. Each description string names the field or method, so a
 * failed lookup reports which binding broke.
 */
package com.cydania.cydania.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

/**
 * Typed on the activity, so bind writes straight into its package-visible fields without
 * reflection.
 */
public class NetSearchActivity$$ViewBinder<T extends com.cydania.cydania.view.activity.NetSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. findRequiredView fails instead of returning null
    // when an id is absent from source, so a layout missing any of these ids stops binding at that
    // step.
    View view;
    view = finder.findRequiredView(source, R.id.lin_activity_search_net_none_net, "field 'linActivitySearchNetNoneNet'");
    target.linActivitySearchNetNoneNet = finder.castView(view, R.id.lin_activity_search_net_none_net, "field 'linActivitySearchNetNoneNet'");
    view = finder.findRequiredView(source, R.id.tv_layout_search_car_net_distance, "field 'tvLayoutSearchCarNetDistance'");
    target.tvLayoutSearchCarNetDistance = finder.castView(view, R.id.tv_layout_search_car_net_distance, "field 'tvLayoutSearchCarNetDistance'");
    view = finder.findRequiredView(source, R.id.lin_layout_search_car_net_navigation, "field 'linLayoutSearchCarNetNavigation'");
    target.linLayoutSearchCarNetNavigation = finder.castView(view, R.id.lin_layout_search_car_net_navigation, "field 'linLayoutSearchCarNetNavigation'");
    view = finder.findRequiredView(source, R.id.iv_layout_search_car_net, "field 'ivLayoutSearchCarNet'");
    target.ivLayoutSearchCarNet = finder.castView(view, R.id.iv_layout_search_car_net, "field 'ivLayoutSearchCarNet'");
    view = finder.findRequiredView(source, R.id.tv_layout_search_car_net_name, "field 'tvLayoutSearchCarNetName'");
    target.tvLayoutSearchCarNetName = finder.castView(view, R.id.tv_layout_search_car_net_name, "field 'tvLayoutSearchCarNetName'");
    view = finder.findRequiredView(source, R.id.tv_item_search_car_net_adress, "field 'tvItemSearchCarNetAdress'");
    target.tvItemSearchCarNetAdress = finder.castView(view, R.id.tv_item_search_car_net_adress, "field 'tvItemSearchCarNetAdress'");
    view = finder.findRequiredView(source, R.id.cv_layout_search_net_current, "field 'cvLayoutSearchNetCurrent'");
    target.cvLayoutSearchNetCurrent = finder.castView(view, R.id.cv_layout_search_net_current, "field 'cvLayoutSearchNetCurrent'");
    view = finder.findRequiredView(source, R.id.lin_layout_current, "field 'linLayoutCurrent'");
    target.linLayoutCurrent = finder.castView(view, R.id.lin_layout_current, "field 'linLayoutCurrent'");
    view = finder.findRequiredView(source, R.id.tv_recycle_show, "field 'tvRecycleShow'");
    target.tvRecycleShow = finder.castView(view, R.id.tv_recycle_show, "field 'tvRecycleShow'");
    view = finder.findRequiredView(source, R.id.lin_recycle_show, "field 'linRecycleShow'");
    target.linRecycleShow = finder.castView(view, R.id.lin_recycle_show, "field 'linRecycleShow'");
    view = finder.findRequiredView(source, R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    target.tvActivityNetSearchContent = finder.castView(view, R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    view = finder.findRequiredView(source, R.id.btn_activity_search_sousuo, "field 'btnSearchSousuo'");
    target.btnSearchSousuo = finder.castView(view, R.id.btn_activity_search_sousuo, "field 'btnSearchSousuo'");
    // The id_recyclerview view goes into lvNetSearchData. The field name differs from the id, so
    // renaming either one must also change the activity's @Bind annotation.
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'lvNetSearchData'");
    target.lvNetSearchData = finder.castView(view, R.id.id_recyclerview, "field 'lvNetSearchData'");
    // This view is only looked up, not stored: toolbar_return_iv has no field and is reached only
    // through the listener below.
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulls the fields bound above in the same order. It does not remove the click listener set in
   * bind.
   */
  @Override
  public void unbind(T target) {
    target.linActivitySearchNetNoneNet = null;
    target.tvLayoutSearchCarNetDistance = null;
    target.linLayoutSearchCarNetNavigation = null;
    target.ivLayoutSearchCarNet = null;
    target.tvLayoutSearchCarNetName = null;
    target.tvItemSearchCarNetAdress = null;
    target.cvLayoutSearchNetCurrent = null;
    target.linLayoutCurrent = null;
    target.tvRecycleShow = null;
    target.linRecycleShow = null;
    target.tvActivityNetSearchContent = null;
    target.btnSearchSousuo = null;
    target.lvNetSearchData = null;
  }
}
