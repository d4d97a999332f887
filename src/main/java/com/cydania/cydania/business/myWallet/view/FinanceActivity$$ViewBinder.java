/*
 * Connects FinanceActivity's toolbar views, list and empty-state layout to their ids, and clears
 * them in unbind. bind resolves each id in source, casts the view to the field's type and assigns
 * it to the target. Unlike the deposit screen, no view here gets a click listener. The ids come
 * from two different R classes, as noted below.
 */
package com.cydania.cydania.business.myWallet.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydania.cydania.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FinanceActivity$$ViewBinder<T extends FinanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view, which throws if the layout lacks that id. It then casts the
    // view to the field's type, and a type mismatch also fails with the quoted field name.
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
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // These two ids come from com.cydania.cydania.Tonglida.R, the R class FinanceActivity imports.
    // The toolbar ids come from com.cydania.cydania.R. Each must match the class used in the
    // corresponding @Bind, and findRequiredView throws if the id is absent.
    view = finder.findRequiredView(source, com.cydania.cydania.Tonglida.R.id.xRecyclerView, "field 'xRecyclerView'");
    // castView must yield an XRecyclerView, the list that the activity configures in initData.
    target.xRecyclerView = finder.castView(view, com.cydania.cydania.Tonglida.R.id.xRecyclerView, "field 'xRecyclerView'");
    view = finder.findRequiredView(source, com.cydania.cydania.Tonglida.R.id.ll_empty_layout, "field 'llEmptyLayout'");
    target.llEmptyLayout = finder.castView(view, com.cydania.cydania.Tonglida.R.id.ll_empty_layout, "field 'llEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the eight fields that bind set, so adding a binding means adding a line
    // here too.
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.xRecyclerView = null;
    target.llEmptyLayout = null;
  }
}
