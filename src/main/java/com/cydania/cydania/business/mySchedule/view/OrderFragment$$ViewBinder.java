/*
 * Fills OrderFragment's two @Bind fields from the inflated view and clears them again. bind must
 * run before the fragment touches either view, and after unbind both fields are null.
 */
package com.cydania.cydania.business.mySchedule.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cydania.cydania.Tonglida.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id, and
    // castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.xRecyclerView, "field 'xRecyclerView'");
    target.xRecyclerView = finder.castView(view, R.id.xRecyclerView, "field 'xRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_empty_layout, "field 'llEmptyLayout'");
    target.llEmptyLayout = finder.castView(view, R.id.ll_empty_layout, "field 'llEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.xRecyclerView = null;
    target.llEmptyLayout = null;
  }
}
