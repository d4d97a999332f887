/*
 * Binds AdvertActivity's advert image and skip label from the layout by id and makes both
 * clickable. Each routes its debounced click to the same target.onClick, which tells them apart by
 * view id; unbind clears the two fields.
 */
package com.cydania.cydania.business.splash.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class AdvertActivity$$ViewBinder<T extends AdvertActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_advert, "field 'ivAdvert' and method 'onClick'");
    target.ivAdvert = finder.castView(view, R.id.iv_advert, "field 'ivAdvert'");
    // The listener is set on the view just found, before view is reused for the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivAdvert = null;
    target.tvSkip = null;
  }
}
