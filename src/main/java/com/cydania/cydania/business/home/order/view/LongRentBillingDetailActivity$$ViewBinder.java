/*
 * Binds the billing-detail screen's views to the fields of a LongRentBillingDetailActivity, and
 * later clears them. bind looks up each view ID in the source and casts it to the field's type. It
 * stores the result on the target, so the activity's fields are usable once bind returns. unbind
 * nulls the same sixteen fields so the activity no longer holds its views. Nothing here attaches
 * listeners; the screen is display-only.
 */
package com.cydania.cydania.business.home.order.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydania.cydania.R;

public class LongRentBillingDetailActivity$$ViewBinder<T extends LongRentBillingDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls goes through ButterKnife's Finder: findRequiredView fails with an error
   * naming the field when the ID is absent from the inflated layout. castView fails if the view is
   * not of the field's type. The whole bind therefore stops at the first missing or mistyped view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument is only used in the error message, so it should keep naming the field that
    // the lookup fills.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    view = finder.findRequiredView(source, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    target.toolbarCloseIv = finder.castView(view, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    // The toolbar container and its child views are bound separately; each is looked up by its own
    // ID, not found through the others.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_carNameWithNumber, "field 'tvCarNameWithNumber'");
    target.tvCarNameWithNumber = finder.castView(view, R.id.tv_carNameWithNumber, "field 'tvCarNameWithNumber'");
    view = finder.findRequiredView(source, R.id.iv_carImage, "field 'ivCarImage'");
    target.ivCarImage = finder.castView(view, R.id.iv_carImage, "field 'ivCarImage'");
    view = finder.findRequiredView(source, R.id.tv_takeCar_place, "field 'tvTakeCarPlace'");
    target.tvTakeCarPlace = finder.castView(view, R.id.tv_takeCar_place, "field 'tvTakeCarPlace'");
    view = finder.findRequiredView(source, R.id.tv_returnCar_place, "field 'tvReturnCarPlace'");
    target.tvReturnCarPlace = finder.castView(view, R.id.tv_returnCar_place, "field 'tvReturnCarPlace'");
    view = finder.findRequiredView(source, R.id.tv_takeCar_time, "field 'tvTakeCarTime'");
    target.tvTakeCarTime = finder.castView(view, R.id.tv_takeCar_time, "field 'tvTakeCarTime'");
    view = finder.findRequiredView(source, R.id.tv_returnCar_time, "field 'tvReturnCarTime'");
    target.tvReturnCarTime = finder.castView(view, R.id.tv_returnCar_time, "field 'tvReturnCarTime'");
    view = finder.findRequiredView(source, R.id.tv_orderNumber, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_orderNumber, "field 'tvOrderNumber'");
    // The cost list and the total are bound here and later filled by initUIData in the activity.
    // That method dereferences them without checks, so they must be bound first.
    view = finder.findRequiredView(source, R.id.lv_cost_detail, "field 'lvCostDetail'");
    target.lvCostDetail = finder.castView(view, R.id.lv_cost_detail, "field 'lvCostDetail'");
    view = finder.findRequiredView(source, R.id.tv_total_pay, "field 'tvTotalPay'");
    target.tvTotalPay = finder.castView(view, R.id.tv_total_pay, "field 'tvTotalPay'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Sets every field assigned in bind back to null. A field added to bind must be added here too,
   * or its view stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.tvCarNameWithNumber = null;
    target.ivCarImage = null;
    target.tvTakeCarPlace = null;
    target.tvReturnCarPlace = null;
    target.tvTakeCarTime = null;
    target.tvReturnCarTime = null;
    target.tvOrderNumber = null;
    target.lvCostDetail = null;
    target.tvTotalPay = null;
    target.scrollView = null;
  }
}
