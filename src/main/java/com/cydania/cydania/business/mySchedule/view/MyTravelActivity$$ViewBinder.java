/*
 * Binds MyTravelActivity's back icon, the two tab radio buttons, their radio group and the
 * fragment container to the activity's fields. Clicks on the back icon and on toolbar_right_tv go
 * through a debounced listener to onClick. The toolbar text view gets only a listener and no
 * field, so unbind clears just the five bound fields.
 */
package com.cydania.cydania.business.mySchedule.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class MyTravelActivity$$ViewBinder<T extends MyTravelActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_iv_back, "field 'loginIvBack' and method 'onClick'");
    target.loginIvBack = finder.castView(view, R.id.login_iv_back, "field 'loginIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_rb_tab_order, "field 'idRbTabOrder'");
    target.idRbTabOrder = finder.castView(view, R.id.id_rb_tab_order, "field 'idRbTabOrder'");
    view = finder.findRequiredView(source, R.id.id_rb_tab_illegal, "field 'idRbTabIllegal'");
    target.idRbTabIllegal = finder.castView(view, R.id.id_rb_tab_illegal, "field 'idRbTabIllegal'");
    view = finder.findRequiredView(source, R.id.id_rg_tab, "field 'idRgTab'");
    target.idRgTab = finder.castView(view, R.id.id_rg_tab, "field 'idRgTab'");
    view = finder.findRequiredView(source, R.id.id_fragment_container, "field 'idFragmentContainer'");
    target.idFragmentContainer = finder.castView(view, R.id.id_fragment_container, "field 'idFragmentContainer'");
    // Still a required view: binding fails if the layout lacks this id, even though no field keeps
    // the view.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners set in bind are not removed here; only field references are dropped.
   */
  @Override public void unbind(T target) {
    target.loginIvBack = null;
    target.idRbTabOrder = null;
    target.idRbTabIllegal = null;
    target.idRgTab = null;
    target.idFragmentContainer = null;
  }
}
