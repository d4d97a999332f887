/*
 * Binds the pending-payment screen's views to a LongRentOrderPayActivity and wires its two click
 * targets. bind resolves each ID and casts it to the field's type. The return icon and the submit
 * text both route clicks to the target's single onClick(View), which tells them apart by view ID.
 * unbind only nulls the thirteen fields.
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

public class LongRentOrderPayActivity$$ViewBinder<T extends LongRentOrderPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Any missing ID or wrong view type makes ButterKnife's Finder throw with the quoted
   * description, so the layout must contain every ID below.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The description mentions the method too, because this view both fills a field and receives a
    // listener.
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv' and method 'onClick'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    // ButterKnife's DebouncingOnClickListener drops a further click that arrives before the
    // current one has been handled. This guards onClick against double triggering.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    target.toolbarCloseIv = finder.castView(view, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_cost_detail, "field 'lvCostDetail'");
    target.lvCostDetail = finder.castView(view, R.id.lv_cost_detail, "field 'lvCostDetail'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.ll_total_money, "field 'llTotalMoney'");
    target.llTotalMoney = finder.castView(view, R.id.ll_total_money, "field 'llTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_should_money, "field 'tvShouldMoney'");
    target.tvShouldMoney = finder.castView(view, R.id.tv_should_money, "field 'tvShouldMoney'");
    view = finder.findRequiredView(source, R.id.tv_hasPay_money, "field 'tvHasPayMoney'");
    target.tvHasPayMoney = finder.castView(view, R.id.tv_hasPay_money, "field 'tvHasPayMoney'");
    view = finder.findRequiredView(source, R.id.ll_should_money, "field 'llShouldMoney'");
    target.llShouldMoney = finder.castView(view, R.id.ll_should_money, "field 'llShouldMoney'");
    // Submit uses the same shared onClick as the return icon; the activity's switch separates them
    // by getId().
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind remain attached to their views.
   */
  @Override public void unbind(T target) {
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.lvCostDetail = null;
    target.tvTotalMoney = null;
    target.llTotalMoney = null;
    target.tvShouldMoney = null;
    target.tvHasPayMoney = null;
    target.llShouldMoney = null;
    target.tvSubmit = null;
  }
}
