/*
 * Connects the fragment's two view fields to the inflated layout and clears them again. bind looks
 * up each id as a required view, casts it to the field's type and assigns it to the target. unbind
 * sets both fields to null.
 */
package com.cydania.cydania.business.messageCenter.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cydania.cydania.Tonglida.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GoodActFragment$$ViewBinder<T extends GoodActFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source view, and the field name is given
    // for the error message.
    view = (View) finder.findRequiredView(source, R.id.xRecyclerView, "field 'xRecyclerView'");
    target.xRecyclerView = (XRecyclerView) finder.castView(view, R.id.xRecyclerView, "field 'xRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.ll_empty_layout, "field 'llEmptyLayout'");
    target.llEmptyLayout = (LinearLayout) finder.castView(view, R.id.ll_empty_layout, "field 'llEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.xRecyclerView = null;
    target.llEmptyLayout = null;
  }
}
