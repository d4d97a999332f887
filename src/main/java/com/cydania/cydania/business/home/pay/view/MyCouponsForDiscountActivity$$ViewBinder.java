/*
 * Connects each view field of MyCouponsForDiscountActivity to its view in the layout, and clears
 * those fields again. bind looks up every id through the ButterKnife finder as a required view and
 * casts it to the field's type. Each lookup passes a field description that the finder can use
 * when reporting a problem. unbind sets the same eight fields back to null.
 */
package com.cydania.cydania.business.home.pay.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydania.cydania.R;

public class MyCouponsForDiscountActivity$$ViewBinder<T extends MyCouponsForDiscountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is assigned right after its own lookup, in field order. A missing id or a view of
   * the wrong type therefore stops binding at that field instead of leaving it silently null.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = (TextView) finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = (ImageView) finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    target.toolbarReturnIv = (ImageView) finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    target.toolbarCloseIv = (ImageView) finder.castView(view, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = (ListView) finder.castView(view, R.id.lv_list, "field 'lvList'");
    // This id is read from the Tonglida R class, matching the @Bind on llEmptyLayout. The other
    // ids use com.cydania.cydania.R.
    view = (View) finder.findRequiredView(source, com.cydania.cydania.Tonglida.R.id.ll_empty_layout, "field 'llEmptyLayout'");
    target.llEmptyLayout = (LinearLayout) finder.castView(view, com.cydania.cydania.Tonglida.R.id.ll_empty_layout, "field 'llEmptyLayout'");
  }

  /**
   * Clears every field that bind assigned, so the activity no longer holds its views. A field
   * added to bind must also be cleared here, or it keeps its view after unbinding.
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
