/*
 * Connects LoginActivity's nine view fields to its layout and routes four clickable views to the
 * activity's single onClick. bind finds each view by id in source, casts it and assigns it to
 * target. For the back icon, the submit button, the code button and the about link it also
 * installs a DebouncingOnClickListener that forwards to target.onClick. unbind clears the nine
 * fields again. Each listener is set on whichever view was fetched just before it.
 */
package com.cydania.cydania.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.message_keyboard, "field 'messageKeyboard'");
        target.messageKeyboard = finder.castView(view, R.id.message_keyboard, "field 'messageKeyboard'");
        // The quoted description names both the field and the method, and it appears in the error
        // thrown when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.login_iv_back, "field 'loginIvBack' and method 'onClick'");
        target.loginIvBack = finder.castView(view, R.id.login_iv_back, "field 'loginIvBack'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap reaches onClick once. target is final so the anonymous listener can
        // use it.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.image_head, "field 'imageHead'");
        target.imageHead = finder.castView(view, R.id.image_head, "field 'imageHead'");
        view = finder.findRequiredView(source, R.id.login_input_phone_number, "field 'loginInputPhoneNumber'");
        target.loginInputPhoneNumber = finder.castView(view, R.id.login_input_phone_number, "field 'loginInputPhoneNumber'");
        view = finder.findRequiredView(source, R.id.login_input_code_number, "field 'loginInputCodeNumber'");
        target.loginInputCodeNumber = finder.castView(view, R.id.login_input_code_number, "field 'loginInputCodeNumber'");
        view = finder.findRequiredView(source, R.id.login_tv_get_code, "field 'loginGetCode'");
        target.loginGetCode = finder.castView(view, R.id.login_tv_get_code, "field 'loginGetCode'");
        view = finder.findRequiredView(source, R.id.login_out_bt, "field 'loginSubmitBt' and method 'onClick'");
        target.loginSubmitBt = finder.castView(view, R.id.login_out_bt, "field 'loginSubmitBt'");
        // Like the other listeners, this one calls the same onClick, which tells the views apart
        // by view.getId().
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.login_get_code_number, "field 'loginGetCodeNumber' and method 'onClick'");
        target.loginGetCodeNumber = finder.castView(view, R.id.login_get_code_number, "field 'loginGetCodeNumber'");
        // The code button forwards here too. LoginActivity's countdown later toggles this view's
        // clickability, and each new click still passes through this listener.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_tonglida_tv, "field 'tvTonglidaTv'");
        target.tvTonglidaTv = finder.castView(view, R.id.tv_tonglida_tv, "field 'tvTonglidaTv'");
        // This view only needs a click handler, so it is fetched but never stored. That is why
        // unbind has no field to clear for it.
        view = finder.findRequiredView(source, R.id.login_get_about_app, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.messageKeyboard = null;
        target.loginIvBack = null;
        target.imageHead = null;
        target.loginInputPhoneNumber = null;
        target.loginInputCodeNumber = null;
        target.loginGetCode = null;
        target.loginSubmitBt = null;
        target.loginGetCodeNumber = null;
        target.tvTonglidaTv = null;
    }
}
