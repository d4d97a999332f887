/*
 * Binds the activity's views by resource id once its layout exists. Each required view is looked
 * up through the Finder, cast to the type of its field and stored on the target. The navigation
 * icon, the GPS icon, the submit button and the lin_suiting layout also get a debouncing click
 * listener that forwards the tapped view to target.onViewClicked, which switches on the view id.
 * unbind only nulls the stored fields, so the listeners stay attached to the views.
 */
package com.cydania.cydania.business.home.search.view;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class RentNetByAddressActivity$$ViewBinder<T extends RentNetByAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted
    // description names the field (and the method, where one is bound) in that error message.
    view = finder.findRequiredView(source, R.id.iv_view_car_info_rl_location, "field 'ivViewCarInfoRlLocation'");
    target.ivViewCarInfoRlLocation = finder.castView(view, R.id.iv_view_car_info_rl_location, "field 'ivViewCarInfoRlLocation'");
    view = finder.findRequiredView(source, R.id.tv_view_car_info_rl_address, "field 'tvViewCarInfoRlAddress'");
    target.tvViewCarInfoRlAddress = finder.castView(view, R.id.tv_view_car_info_rl_address, "field 'tvViewCarInfoRlAddress'");
    view = finder.findRequiredView(source, R.id.rl_view_car_info_name, "field 'rlViewCarInfoName'");
    target.rlViewCarInfoName = finder.castView(view, R.id.rl_view_car_info_name, "field 'rlViewCarInfoName'");
    view = finder.findRequiredView(source, R.id.rl_view_car_info_rl_name, "field 'rlViewCarInfoRlName'");
    target.rlViewCarInfoRlName = finder.castView(view, R.id.rl_view_car_info_rl_name, "field 'rlViewCarInfoRlName'");
    view = finder.findRequiredView(source, R.id.tv_view_net_rl_car_info_distance, "field 'tvViewNetRlCarInfoDistance'");
    target.tvViewNetRlCarInfoDistance = finder.castView(view, R.id.tv_view_net_rl_car_info_distance, "field 'tvViewNetRlCarInfoDistance'");
    view = finder.findRequiredView(source, R.id.iv_view_net_rl_car_info_navi, "field 'ivViewNetRlCarInfoNavi' and method 'onViewClicked'");
    // castView casts to the declared field type, so this id must resolve to a LinearLayout,
    // because ivViewNetRlCarInfoNavi is declared as a LinearLayout despite its prefix.
    target.ivViewNetRlCarInfoNavi = finder.castView(view, R.id.iv_view_net_rl_car_info_navi, "field 'ivViewNetRlCarInfoNavi'");
    // The debouncing listener drops a tap that arrives before the previous click has been
    // dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_view_rl_car_info, "field 'rlViewRlCarInfo'");
    target.rlViewRlCarInfo = finder.castView(view, R.id.rl_view_rl_car_info, "field 'rlViewRlCarInfo'");
    view = finder.findRequiredView(source, R.id.iv_activity_rent_net_by_location_gps, "field 'ivActivityRentNetByLocationGps' and method 'onViewClicked'");
    target.ivActivityRentNetByLocationGps = finder.castView(view, R.id.iv_activity_rent_net_by_location_gps, "field 'ivActivityRentNetByLocationGps'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sw_view_switch_show_car, "field 'swViewSwitchShowCar'");
    target.swViewSwitchShowCar = finder.castView(view, R.id.sw_view_switch_show_car, "field 'swViewSwitchShowCar'");
    view = finder.findRequiredView(source, R.id.sub_no_peixian_submit_bt, "field 'subNoPeixianSubmitBt' and method 'onViewClicked'");
    target.subNoPeixianSubmitBt = finder.castView(view, R.id.sub_no_peixian_submit_bt, "field 'subNoPeixianSubmitBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lin_suiting has no field, only a click forwarder. onViewClicked has no case for this id, so
    // the forwarded click takes no branch there.
    view = finder.findRequiredView(source, R.id.lin_suiting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields set in bind are cleared; lin_suiting never had a field, so nothing is cleared
   * for it.
   */
  @Override public void unbind(T target) {
    target.ivViewCarInfoRlLocation = null;
    target.tvViewCarInfoRlAddress = null;
    target.rlViewCarInfoName = null;
    target.rlViewCarInfoRlName = null;
    target.tvViewNetRlCarInfoDistance = null;
    target.ivViewNetRlCarInfoNavi = null;
    target.rlViewRlCarInfo = null;
    target.ivActivityRentNetByLocationGps = null;
    target.swViewSwitchShowCar = null;
    target.subNoPeixianSubmitBt = null;
  }
}
