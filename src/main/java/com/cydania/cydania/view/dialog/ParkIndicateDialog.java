/*
 * Builds and at once shows a full-screen popup from the dialog_park_indicate layout, fading its
 * ll_popup container in over 500 ms. It closes when the confirm button is tapped or closePopWindow
 * is called. Creating the object is enough to show it, so callers keep the instance only to close
 * it.
 */
package com.cydania.cydania.view.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cydania.cydania.R;

public class ParkIndicateDialog{

    private Context mContext;
    private PopupWindow pop;
    private View mParentView;

    private RelativeLayout ll_popup;
    private WebView webView;

    Button btnConfirm;


    public ParkIndicateDialog(Context context, View parenView) {
        this.mContext = context;

        pop = new PopupWindow(mContext);

        mParentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_park_indicate, null);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        // Focusable, with outside touches allowed, so the popup receives key input while it is
        // shown.
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(mParentView);
        ll_popup = (RelativeLayout) mParentView.findViewById(R.id.ll_popup);
        ObjectAnimator animator = ObjectAnimator.ofFloat(ll_popup, "alpha", 0f, 1f);
        animator.setDuration(500);
        animator.start();
        // Shown over the window of parenView at the top with a 10 pixel offset on both axes, so
        // parenView must already be attached to a window.
        pop.showAtLocation(parenView, Gravity.TOP, 10, 10);

        // Wiring the button after showing works because the content view was inflated above.
        initView();
    }

    private void initView() {
        btnConfirm = (Button) mParentView.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopWindow();
            }
        });
    }


    /**
     * 关闭popwindow
     */
    public void closePopWindow() {
        // Shared by the confirm button and outside callers.
        ll_popup.clearAnimation();
        pop.dismiss();
    }
}
