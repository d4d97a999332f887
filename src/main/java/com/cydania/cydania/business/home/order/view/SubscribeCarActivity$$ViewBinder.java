/*
 * Connects the layout's views to the subscribe-car screen. bind looks up fifteen views by resource
 * ID in the given source, casts each one to the type of the matching field on the target activity,
 * and stores it there. It also attaches click forwarding to four of those views, and every click
 * from them ends in the single target.onClick method, which tells the views apart by ID. unbind
 * clears the same fifteen fields, so it pairs with an earlier bind on the same target.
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

/**
 * Generic over T so the same binder also serves subclasses of the activity; because the fields are
 * written directly from here, they must not be private in the activity.
 */
public class SubscribeCarActivity$$ViewBinder<T extends SubscribeCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local view variable is reused for each lookup. Each lookup and its cast must use the
   * same ID, and the quoted text only feeds the error message when a view is missing or has the
   * wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the ID is absent, so every view bound
    // here must exist in the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = (TextView) finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = (ImageView) finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv' and method 'onClick'");
    target.toolbarReturnIv = (ImageView) finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, then hands the view to the activity's shared onClick, which switches on getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    target.toolbarCloseIv = (ImageView) finder.castView(view, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.iv_order_detail_car, "field 'ivOrderDetailCar'");
    target.ivOrderDetailCar = (ImageView) finder.castView(view, R.id.iv_order_detail_car, "field 'ivOrderDetailCar'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_detail_carName, "field 'tvOrderDetailCarName'");
    target.tvOrderDetailCarName = (TextView) finder.castView(view, R.id.tv_order_detail_carName, "field 'tvOrderDetailCarName'");
    view = (View) finder.findRequiredView(source, R.id.iv_check_service, "field 'ivCheckService'");
    target.ivCheckService = (ImageView) finder.castView(view, R.id.iv_check_service, "field 'ivCheckService'");
    view = (View) finder.findRequiredView(source, R.id.ll_check_service, "field 'llCheckService' and method 'onClick'");
    target.llCheckService = (LinearLayout) finder.castView(view, R.id.ll_check_service, "field 'llCheckService'");
    // Tapping the whole row, not just its icon, reaches the deductible-service toggle in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_service_money, "field 'tvServiceMoney'");
    target.tvServiceMoney = (TextView) finder.castView(view, R.id.tv_service_money, "field 'tvServiceMoney'");
    view = (View) finder.findRequiredView(source, R.id.ll_question_layout, "field 'llQuestionLayout' and method 'onClick'");
    target.llQuestionLayout = (LinearLayout) finder.castView(view, R.id.ll_question_layout, "field 'llQuestionLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_service_layout, "field 'llServiceLayout'");
    target.llServiceLayout = (LinearLayout) finder.castView(view, R.id.ll_service_layout, "field 'llServiceLayout'");
    view = (View) finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = (ListView) finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // The submit button goes through this debounce as well as the activity's own fast-double-click
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields that bind filled, so the target no longer references its views; the
   * click listeners set in bind remain on the views themselves.
   */
  @Override public void unbind(T target) {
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
    target.tvSubmit = null;
  }
}
