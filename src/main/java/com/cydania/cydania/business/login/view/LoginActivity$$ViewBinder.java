/*
 * Wires LoginActivity's layout views into its fields and its click handling. bind looks up each
 * required view in source by resource id and casts it into the matching target field. For each
 * clickable id it attaches a debouncing listener that forwards to the one target.onClick, which
 * then dispatches on the view id. unbind clears the same fields so the activity stops holding the
 * views. bind has to run after the layout is in place, because every lookup requires its view to
 * exist.
 */
package com.cydania.cydania.business.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;
import com.cydania.cydania.utils.PhoneEditText;

/**
 * The type parameter lets this binder serve LoginActivity subclasses too, since it only touches
 * fields and the onClick method declared there.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than view, so
    // reassigning view later does not affect earlier listeners.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout missing any of these ids stops binding at that lookup instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.message_keyboard, "field 'messageKeyboard'");
    target.messageKeyboard = finder.castView(view, R.id.message_keyboard, "field 'messageKeyboard'");
    view = finder.findRequiredView(source, R.id.login_iv_back, "field 'loginIvBack' and method 'onClick'");
    target.loginIvBack = finder.castView(view, R.id.login_iv_back, "field 'loginIvBack'");
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ids come from the Tonglida R class while others use com.cydania.cydania.R; each must
    // resolve to the same value the activity's onClick switch compares against, or the click is
    // forwarded but matches no case.
    view = finder.findRequiredView(source, com.cydania.cydania.Tonglida.R.id.login_input_phone_number, "field 'loginInputPhoneNumber'");
    target.loginInputPhoneNumber = finder.castView(view, com.cydania.cydania.Tonglida.R.id.login_input_phone_number, "field 'loginInputPhoneNumber'");
    view = finder.findRequiredView(source, com.cydania.cydania.Tonglida.R.id.login_input_code_number, "field 'loginInputCodeNumber'");
    target.loginInputCodeNumber = finder.castView(view, com.cydania.cydania.Tonglida.R.id.login_input_code_number, "field 'loginInputCodeNumber'");
    view = finder.findRequiredView(source, com.cydania.cydania.Tonglida.R.id.login_tv_get_code, "field 'loginGetCode'");
    target.loginGetCode = finder.castView(view, com.cydania.cydania.Tonglida.R.id.login_tv_get_code, "field 'loginGetCode'");
    view = finder.findRequiredView(source, com.cydania.cydania.Tonglida.R.id.login_out_bt, "field 'loginSubmitBt' and method 'onClick'");
    target.loginSubmitBt = finder.castView(view, com.cydania.cydania.Tonglida.R.id.login_out_bt, "field 'loginSubmitBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.cydania.cydania.Tonglida.R.id.login_get_code_number, "field 'loginGetCodeNumber' and method 'onClick'");
    target.loginGetCodeNumber = finder.castView(view, com.cydania.cydania.Tonglida.R.id.login_get_code_number, "field 'loginGetCodeNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = finder.castView(view, R.id.tvRegister, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_by_psw, "field 'tvLoginByPsw' and method 'onClick'");
    target.tvLoginByPsw = finder.castView(view, R.id.tv_login_by_psw, "field 'tvLoginByPsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_forget_psw, "field 'tvLoginForgetPsw' and method 'onClick'");
    target.tvLoginForgetPsw = finder.castView(view, R.id.tv_login_forget_psw, "field 'tvLoginForgetPsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for their click get no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, com.cydania.cydania.Tonglida.R.id.tv_user_page, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_get_about_app, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.cydania.cydania.Tonglida.R.id.btn_login_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.messageKeyboard = null;
    target.loginIvBack = null;
    target.loginInputPhoneNumber = null;
    target.loginInputCodeNumber = null;
    target.loginGetCode = null;
    target.loginSubmitBt = null;
    target.loginGetCodeNumber = null;
    target.tvRegister = null;
    target.tvLoginByPsw = null;
    target.tvLoginForgetPsw = null;
  }
}
