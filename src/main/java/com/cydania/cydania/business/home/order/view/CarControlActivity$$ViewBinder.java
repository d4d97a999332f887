/*
 * Connects the car control screen's layout to the activity's fields. bind looks up each view id in
 * the source, casts it to the field's type, stores it on the target, and makes the five tappable
 * views forward clicks to the activity's onClick. unbind sets the same ten fields back to null, so
 * code in the activity that runs after unbind sees null fields.
 */
package com.cydania.cydania.business.home.order.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class CarControlActivity$$ViewBinder<T extends CarControlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so all ten views must exist in the bound
    // layout; the description string only labels that error.
    view = finder.findRequiredView(source, R.id.iv_voice_gif_left, "field 'ivVoiceGifLeft'");
    target.ivVoiceGifLeft = finder.castView(view, R.id.iv_voice_gif_left, "field 'ivVoiceGifLeft'");
    view = finder.findRequiredView(source, R.id.ll_open_layout, "field 'llOpenLayout' and method 'onClick'");
    target.llOpenLayout = finder.castView(view, R.id.ll_open_layout, "field 'llOpenLayout'");
    // Every listener forwards to the single onClick, which switches on the view id; the debouncing
    // base drops a click that follows another before the first is dispatched, so a fast double tap
    // sends one command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_close_layout, "field 'llCloseLayout' and method 'onClick'");
    target.llCloseLayout = finder.castView(view, R.id.ll_close_layout, "field 'llCloseLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_voice_layout, "field 'llVoiceLayout' and method 'onClick'");
    target.llVoiceLayout = finder.castView(view, R.id.ll_voice_layout, "field 'llVoiceLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_light_layout, "field 'llLightLayout' and method 'onClick'");
    target.llLightLayout = finder.castView(view, R.id.ll_light_layout, "field 'llLightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to ivClose the views take no listener: the activity only changes their visibility
    // and images.
    view = finder.findRequiredView(source, R.id.iv_voice_gif_right, "field 'ivVoiceGifRight'");
    target.ivVoiceGifRight = finder.castView(view, R.id.iv_voice_gif_right, "field 'ivVoiceGifRight'");
    view = finder.findRequiredView(source, R.id.rl_light_state, "field 'rlLightState'");
    target.rlLightState = finder.castView(view, R.id.rl_light_state, "field 'rlLightState'");
    view = finder.findRequiredView(source, R.id.rl_open_state, "field 'rlOpenState'");
    target.rlOpenState = finder.castView(view, R.id.rl_open_state, "field 'rlOpenState'");
    view = finder.findRequiredView(source, R.id.rl_close_state, "field 'rlCloseState'");
    target.rlCloseState = finder.castView(view, R.id.rl_close_state, "field 'rlCloseState'");
    // ivClose is the fifth clickable view; onClick closes the screen for it instead of sending a
    // command.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields and leaves the listeners on the views; the blink animation's end
   * handler in the activity checks for these nulls.
   */
  @Override
  public void unbind(T target) {
    target.ivVoiceGifLeft = null;
    target.llOpenLayout = null;
    target.llCloseLayout = null;
    target.llVoiceLayout = null;
    target.llLightLayout = null;
    target.ivVoiceGifRight = null;
    target.rlLightState = null;
    target.rlOpenState = null;
    target.rlCloseState = null;
    target.ivClose = null;
  }
}
