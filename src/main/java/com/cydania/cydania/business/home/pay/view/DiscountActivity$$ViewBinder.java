/*
 * Connects DiscountActivity's eight view fields to its layout. bind looks each id up in source
 * with findRequiredView, which fails with the quoted field name when the view is absent, then
 * casts the view into the target field. unbind sets the same eight fields back to null.
 */
package com.cydania.cydania.business.home.pay.view;

import android.view.View;

public class DiscountActivity$$ViewBinder<T extends com.cydania.cydania.business.home.pay.view.DiscountActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.cydania.cydania.R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, com.cydania.cydania.R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, com.cydania.cydania.R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, com.cydania.cydania.R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, com.cydania.cydania.R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, com.cydania.cydania.R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, com.cydania.cydania.R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    target.toolbarReturnIv = finder.castView(view, com.cydania.cydania.R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    view = finder.findRequiredView(source, com.cydania.cydania.R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    target.toolbarCloseIv = finder.castView(view, com.cydania.cydania.R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    view = finder.findRequiredView(source, com.cydania.cydania.R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, com.cydania.cydania.R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, com.cydania.cydania.R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, com.cydania.cydania.R.id.lv_list, "field 'lvList'");
    // Unlike the other seven lookups, this id comes from the Tonglida R class, matching the
    // activity's own @Bind for llEmptyLayout.
    view = finder.findRequiredView(source, com.cydania.cydania.Tonglida.R.id.ll_empty_layout, "field 'llEmptyLayout'");
    target.llEmptyLayout = finder.castView(view, com.cydania.cydania.Tonglida.R.id.ll_empty_layout, "field 'llEmptyLayout'");
  }

  /**
   * After this the activity no longer holds its views, and any use of these fields reads null.
   */
  @Override public void unbind(T target) {
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.lvList = null;
    target.llEmptyLayout = null;
  }
}
