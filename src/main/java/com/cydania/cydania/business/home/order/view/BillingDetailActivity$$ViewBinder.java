/*
 * Connects a BillingDetailActivity to its layout. bind finds each of fourteen required views by
 * id, casts it to the field's type and stores it on the target. Two of them, the return icon and
 * the question layout, also get a click listener that calls target.onClick with the clicked view.
 * unbind nulls the same fourteen fields but does not remove the listeners from the views.
 */
package com.cydania.cydania.business.home.order.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class BillingDetailActivity$$ViewBinder<T extends BillingDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners below capture it and call its onClick later,
   * after bind has returned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The description names both the field and the onClick method, since a missing view breaks
    // both bindings.
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv' and method 'onClick'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    // The listener is set on the found view before the view variable is reused for the next
    // lookup. The debouncing base class forwards to doClick, and target.onClick then switches on
    // the view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    target.toolbarCloseIv = finder.castView(view, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_order_detail_car, "field 'ivOrderDetailCar'");
    target.ivOrderDetailCar = finder.castView(view, R.id.iv_order_detail_car, "field 'ivOrderDetailCar'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_carName, "field 'tvOrderDetailCarName'");
    target.tvOrderDetailCarName = finder.castView(view, R.id.tv_order_detail_carName, "field 'tvOrderDetailCarName'");
    view = finder.findRequiredView(source, R.id.iv_check_service, "field 'ivCheckService'");
    target.ivCheckService = finder.castView(view, R.id.iv_check_service, "field 'ivCheckService'");
    view = finder.findRequiredView(source, R.id.ll_check_service, "field 'llCheckService'");
    target.llCheckService = finder.castView(view, R.id.ll_check_service, "field 'llCheckService'");
    view = finder.findRequiredView(source, R.id.tv_service_money, "field 'tvServiceMoney'");
    target.tvServiceMoney = finder.castView(view, R.id.tv_service_money, "field 'tvServiceMoney'");
    // Same pattern as the return icon: onClick tells the two apart only by view id, so both ids
    // must stay in its switch.
    view = finder.findRequiredView(source, R.id.ll_question_layout, "field 'llQuestionLayout' and method 'onClick'");
    target.llQuestionLayout = finder.castView(view, R.id.ll_question_layout, "field 'llQuestionLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_service_layout, "field 'llServiceLayout'");
    target.llServiceLayout = finder.castView(view, R.id.ll_service_layout, "field 'llServiceLayout'");
    // The list view is bound last; its adapter is set later by the activity, not here.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
  }

  /**
   * Only fields are cleared here; the click listeners stay attached to the views and still hold
   * the target.
   */
  @Override
  public void unbind(
    T target) {
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.ivOrderDetailCar = null;
    target.tvOrderDetailCarName = null;
    target.ivCheckService = null;
    target.llCheckService = null;
    target.tvServiceMoney = null;
    target.llQuestionLayout = null;
    target.llServiceLayout = null;
    target.lvList = null;
  }
}
