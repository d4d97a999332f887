/*
 * Binds the fragment's list widget and empty-state layout to its fields: bind finds each view by
 * id in the source, casts it and stores it on the target, and unbind sets both fields back to
 * null.
 */
package com.cydania.cydania.business.mySchedule.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cydania.cydania.Tonglida.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class IllegalFragment$$ViewBinder<T extends IllegalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xRecyclerView, "field 'xRecyclerView'");
    target.xRecyclerView = finder.castView(view, R.id.xRecyclerView, "field 'xRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_empty_layout, "field 'llEmptyLayout'");
    target.llEmptyLayout = finder.castView(view, R.id.ll_empty_layout, "field 'llEmptyLayout'");
  }

  /**
   * Clears the references that bind set, so the fragment no longer points at views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.xRecyclerView = null;
    target.llEmptyLayout = null;
  }
}
