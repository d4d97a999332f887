/*
 * Connects BalanceActivity's five annotated view fields to views found in the given source, sends
 * clicks on the back button to target.onClick, and clears the fields again in unbind.
 */
package com.cydania.cydania.business.myWallet.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind with the quoted description when the id is absent, so every
    // id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.login_iv_back, "field 'loginIvBack' and method 'onClick'");
    target.loginIvBack = finder.castView(view, R.id.login_iv_back, "field 'loginIvBack'");
    // The debouncing listener drops further clicks until the current one has been dispatched and
    // the main thread has run again, so a quick double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_rb_tab_message, "field 'idRbTabMessage'");
    target.idRbTabMessage = finder.castView(view, R.id.id_rb_tab_message, "field 'idRbTabMessage'");
    view = finder.findRequiredView(source, R.id.id_rb_tab_activity, "field 'idRbTabActivity'");
    target.idRbTabActivity = finder.castView(view, R.id.id_rb_tab_activity, "field 'idRbTabActivity'");
    view = finder.findRequiredView(source, R.id.id_rg_tab, "field 'idRgTab'");
    target.idRgTab = finder.castView(view, R.id.id_rg_tab, "field 'idRgTab'");
    view = finder.findRequiredView(source, R.id.id_fragment_container, "field 'idFragmentContainer'");
    target.idFragmentContainer = finder.castView(view, R.id.id_fragment_container, "field 'idFragmentContainer'");
  }

  @Override
  public void unbind(T target) {
    // Only the activity's references are cleared; the click listener stays attached to the view.
    target.loginIvBack = null;
    target.idRbTabMessage = null;
    target.idRbTabActivity = null;
    target.idRgTab = null;
    target.idFragmentContainer = null;
  }
}
