/*
 * Binds six views from the search layout into the activity's fields and sends clicks on the cancel
 * button and the clear icon to the activity's onViewClicked. unbind later drops those field
 * references.
 */
package com.cydania.cydania.business.home.search.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

/**
 * The type parameter lets this binder serve NetSearchActivity or any subclass, because it only
 * touches the fields and the method that NetSearchActivity declares.
 */
public class NetSearchActivity$$ViewBinder<T extends com.cydania.cydania.business.home.search.view.NetSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout. A
    // renamed or removed view therefore breaks binding at startup instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.btn_activity_search_cancle, "field 'btnActivitySearchCancle' and method 'onViewClicked'");
    target.btnActivitySearchCancle = finder.castView(view, R.id.btn_activity_search_cancle, "field 'btnActivitySearchCancle'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    target.tvActivityNetSearchContent = finder.castView(view, R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_activity_search_net_none_net, "field 'linActivitySearchNetNoneNet'");
    target.linActivitySearchNetNoneNet = finder.castView(view, R.id.lin_activity_search_net_none_net, "field 'linActivitySearchNetNoneNet'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.lin_recycle_show, "field 'linRecycleShow'");
    target.linRecycleShow = finder.castView(view, R.id.lin_recycle_show, "field 'linRecycleShow'");
  }

  /**
   * Only the fields are cleared here. The click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.btnActivitySearchCancle = null;
    target.tvActivityNetSearchContent = null;
    target.ivClear = null;
    target.linActivitySearchNetNoneNet = null;
    target.lvList = null;
    target.linRecycleShow = null;
  }
}
