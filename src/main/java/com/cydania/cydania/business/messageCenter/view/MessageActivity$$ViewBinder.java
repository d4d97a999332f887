/*
 * Binds the message screen's views from source into a MessageActivity and routes taps on three of
 * them to its onClick handler. bind looks up each required view by id through the finder, casts it
 * to the widget type of the matching field and stores it there. The back arrow, the banner's close
 * icon and its open text each get a debouncing listener that calls target.onClick. The description
 * strings name the field, and the method where one is bound, so a missing or mistyped view is
 * reported by that name. unbind clears the same eight fields.
 */
package com.cydania.cydania.business.messageCenter.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup, and it is overwritten before each
        // cast.
        View view;
        view = (View) finder.findRequiredView(source, R.id.login_iv_back, "field 'loginIvBack' and method 'onClick'");
        target.loginIvBack = (ImageView) finder.castView(view, R.id.login_iv_back, "field 'loginIvBack'");
        // The listener goes on the view just found, before view is reassigned; moving this call
        // below the next lookup would wire the wrong widget. The debouncing wrapper drops a second
        // click that arrives before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The radio buttons and the group get no listener here; MessageActivity registers itself
        // on the group in initData.
        view = (View) finder.findRequiredView(source, R.id.id_rb_tab_message, "field 'idRbTabMessage'");
        target.idRbTabMessage = (RadioButton) finder.castView(view, R.id.id_rb_tab_message, "field 'idRbTabMessage'");
        view = (View) finder.findRequiredView(source, R.id.id_rb_tab_activity, "field 'idRbTabActivity'");
        target.idRbTabActivity = (RadioButton) finder.castView(view, R.id.id_rb_tab_activity, "field 'idRbTabActivity'");
        view = (View) finder.findRequiredView(source, R.id.id_rg_tab, "field 'idRgTab'");
        target.idRgTab = (RadioGroup) finder.castView(view, R.id.id_rg_tab, "field 'idRgTab'");
        view = (View) finder.findRequiredView(source, R.id.iv_push_state_close, "field 'ivPushStateClose' and method 'onClick'");
        target.ivPushStateClose = (ImageView) finder.castView(view, R.id.iv_push_state_close, "field 'ivPushStateClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_push_state_open, "field 'tvPushStateOpen' and method 'onClick'");
        target.tvPushStateOpen = (TextView) finder.castView(view, R.id.tv_push_state_open, "field 'tvPushStateOpen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The banner layout itself is not clickable here; only its close icon and open text are.
        view = (View) finder.findRequiredView(source, R.id.rl_push_state_layout, "field 'rlPushStateLayout'");
        target.rlPushStateLayout = (RelativeLayout) finder.castView(view, R.id.rl_push_state_layout, "field 'rlPushStateLayout'");
        view = (View) finder.findRequiredView(source, R.id.id_fragment_container, "field 'idFragmentContainer'");
        target.idFragmentContainer = (FrameLayout) finder.castView(view, R.id.id_fragment_container, "field 'idFragmentContainer'");
    }

    /**
     * Only the fields are cleared, and the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.loginIvBack = null;
        target.idRbTabMessage = null;
        target.idRbTabActivity = null;
        target.idRgTab = null;
        target.ivPushStateClose = null;
        target.tvPushStateOpen = null;
        target.rlPushStateLayout = null;
        target.idFragmentContainer = null;
    }
}
