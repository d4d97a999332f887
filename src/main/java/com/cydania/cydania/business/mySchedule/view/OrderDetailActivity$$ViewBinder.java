/*
 * Looks up every view of the order-detail layout by resource id and stores it, cast to its
 * declared type, in the matching field of OrderDetailActivity. unbind clears those fields again.
 * bind walks the ids one by one through the Finder, reusing one local view variable. For the six
 * clickable views it also installs a listener that forwards the tap to the activity's single
 * onClick, which branches on the view id. bind must run after the layout is inflated and before
 * any code reads the fields. unbind leaves every field null, so the activity must not touch its
 * views after it.
 */
package com.cydania.cydania.business.mySchedule.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;
import com.cydania.cydania.view.classview.MapContainerLayout;

/**
 * Typed on the activity class so the assignments reach its fields directly. The fields therefore
 * cannot be private, and renaming or removing one in the activity needs the same change here.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.cydania.cydania.business.mySchedule.view.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind with this description if the id is absent from the
    // inflated layout. Every id listed here must therefore exist in activity_order_detail; nothing
    // in this method is optional.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    // castView converts the found view to the field's type. An element of another type in the
    // layout makes bind fail with an error naming this field.
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The description names both the field and onClick because this one view serves both, so a
    // missing id is reported against the click handler as well.
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv' and method 'onClick'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing base class routes the click into doClick and ignores further taps that
        // arrive before the current one has been handled. A quick double tap on back therefore
        // does not call finish twice.
        @Override
        public void doClick(
          View p0
        ) {
          // All six listeners call the same target.onClick with the tapped view. The activity
          // tells them apart by view.getId(), so a new clickable id also needs a case in that
          // switch.
          target.onClick(p0
          );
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
    view = finder.findRequiredView(source, R.id.tv_takeCar_place, "field 'tvTakeCarPlace'");
    target.tvTakeCarPlace = finder.castView(view, R.id.tv_takeCar_place, "field 'tvTakeCarPlace'");
    view = finder.findRequiredView(source, R.id.tv_returnCar_place, "field 'tvReturnCarPlace'");
    target.tvReturnCarPlace = finder.castView(view, R.id.tv_returnCar_place, "field 'tvReturnCarPlace'");
    view = finder.findRequiredView(source, R.id.tv_takeCar_time, "field 'tvTakeCarTime'");
    target.tvTakeCarTime = finder.castView(view, R.id.tv_takeCar_time, "field 'tvTakeCarTime'");
    view = finder.findRequiredView(source, R.id.tv_returnCar_time, "field 'tvReturnCarTime'");
    target.tvReturnCarTime = finder.castView(view, R.id.tv_returnCar_time, "field 'tvReturnCarTime'");
    view = finder.findRequiredView(source, R.id.lv_cost_detail, "field 'lvCostDetail'");
    target.lvCostDetail = finder.castView(view, R.id.lv_cost_detail, "field 'lvCostDetail'");
    view = finder.findRequiredView(source, R.id.tv_total_pay, "field 'tvTotalPay'");
    target.tvTotalPay = finder.castView(view, R.id.tv_total_pay, "field 'tvTotalPay'");
    view = finder.findRequiredView(source, R.id.lv_discount_detail, "field 'lvDiscountDetail'");
    target.lvDiscountDetail = finder.castView(view, R.id.lv_discount_detail, "field 'lvDiscountDetail'");
    view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'tvRealPay'");
    target.tvRealPay = finder.castView(view, R.id.tv_real_pay, "field 'tvRealPay'");
    view = finder.findRequiredView(source, R.id.tv_apply_for_money, "field 'tvApplyForMoney'");
    target.tvApplyForMoney = finder.castView(view, R.id.tv_apply_for_money, "field 'tvApplyForMoney'");
    view = finder.findRequiredView(source, R.id.tv_real_news_money, "field 'tvRealNewsMoney'");
    target.tvRealNewsMoney = finder.castView(view, R.id.tv_real_news_money, "field 'tvRealNewsMoney'");
    // The activity toggles this mark's visibility from the review state; its taps go to the shared
    // onClick like the others.
    view = finder.findRequiredView(source, R.id.iv_real_news_money_mark, "field 'ivRealNewsMoneyMark' and method 'onClick'");
    target.ivRealNewsMoneyMark = finder.castView(view, R.id.iv_real_news_money_mark, "field 'ivRealNewsMoneyMark'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_parking_layout, "field 'llParkingLayout'");
    target.llParkingLayout = finder.castView(view, R.id.ll_parking_layout, "field 'llParkingLayout'");
    // A tap on the contact text reaches the branch that requests phone permissions before the
    // hotline dialog opens.
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onClick'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_carNameWithNumber, "field 'tvCarNameWithNumber'");
    target.tvCarNameWithNumber = finder.castView(view, R.id.tv_carNameWithNumber, "field 'tvCarNameWithNumber'");
    view = finder.findRequiredView(source, R.id.iv_carImage, "field 'ivCarImage'");
    target.ivCarImage = finder.castView(view, R.id.iv_carImage, "field 'ivCarImage'");
    view = finder.findRequiredView(source, R.id.tv_orderNumber, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_orderNumber, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_this_trip, "field 'tvThisTrip'");
    target.tvThisTrip = finder.castView(view, R.id.tv_this_trip, "field 'tvThisTrip'");
    view = finder.findRequiredView(source, R.id.tv_this_energy, "field 'tvThisEnergy'");
    target.tvThisEnergy = finder.castView(view, R.id.tv_this_energy, "field 'tvThisEnergy'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.map_container_layout, "field 'mapContainerLayout'");
    target.mapContainerLayout = finder.castView(view, R.id.map_container_layout, "field 'mapContainerLayout'");
    // A tap on the deposit request opens the deposit reimbursement screen with the order
    // serialized to JSON.
    view = finder.findRequiredView(source, R.id.tv_deposit_request, "field 'tvDepositRequest' and method 'onClick'");
    target.tvDepositRequest = finder.castView(view, R.id.tv_deposit_request, "field 'tvDepositRequest'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_deposit_state_normal, "field 'tvDepositStateNormal'");
    target.tvDepositStateNormal = finder.castView(view, R.id.tv_deposit_state_normal, "field 'tvDepositStateNormal'");
    // The whole error row is clickable, not just its text, and opens the rejection dialog.
    view = finder.findRequiredView(source, R.id.ll_deposit_state_error, "field 'llDepositStateError' and method 'onClick'");
    target.llDepositStateError = finder.castView(view, R.id.ll_deposit_state_error, "field 'llDepositStateError'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_deposit_layout, "field 'llDepositLayout'");
    target.llDepositLayout = finder.castView(view, R.id.ll_deposit_layout, "field 'llDepositLayout'");
    // A tap on the parking-fee request opens the parking expense screen with the order id.
    view = finder.findRequiredView(source, R.id.tv_parking_request, "field 'tvParkingRequest' and method 'onClick'");
    target.tvParkingRequest = finder.castView(view, R.id.tv_parking_request, "field 'tvParkingRequest'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_deposit_state_error_content, "field 'tvDepositStateErrorContent'");
    target.tvDepositStateErrorContent = finder.castView(view, R.id.tv_deposit_state_error_content, "field 'tvDepositStateErrorContent'");
  }

  /**
   * Only drops the references; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here in the same order. A field added to bind must
    // also be added to this list, or its view stays referenced after unbind.
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.llThisTrip = null;
    target.llThisEnergy = null;
    target.tvTakeCarPlace = null;
    target.tvReturnCarPlace = null;
    target.tvTakeCarTime = null;
    target.tvReturnCarTime = null;
    target.lvCostDetail = null;
    target.tvTotalPay = null;
    target.lvDiscountDetail = null;
    target.tvRealPay = null;
    target.tvApplyForMoney = null;
    target.tvRealNewsMoney = null;
    target.ivRealNewsMoneyMark = null;
    target.llParkingLayout = null;
    target.tvContact = null;
    target.tvCarNameWithNumber = null;
    target.ivCarImage = null;
    target.tvOrderNumber = null;
    target.tvThisTrip = null;
    target.tvThisEnergy = null;
    target.scrollView = null;
    target.mapContainerLayout = null;
    target.tvDepositRequest = null;
    target.tvDepositStateNormal = null;
    target.llDepositStateError = null;
    target.llDepositLayout = null;
    target.tvParkingRequest = null;
    target.tvDepositStateErrorContent = null;
  }
}
