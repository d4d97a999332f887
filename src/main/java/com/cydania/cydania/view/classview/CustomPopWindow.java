/*
 * Wraps a content view in a popup sized to that view's unconstrained measured size. The size is
 * fixed once in the private constructor, which only the builder calls. A later change to the
 * content's size does not resize the window.
 */
package com.cydania.cydania.view.classview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 包裹内容大小的提示弹窗，点击外部关闭。宽高在 create() 时按内容测量，显示前 getWidth() 即可用于定位。
 */
public class CustomPopWindow extends PopupWindow {

    private CustomPopWindow(View contentView) {
        super(contentView);
        // UNSPECIFIED lets the view report its natural size, which then becomes the fixed width
        // and height.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setWidth(contentView.getMeasuredWidth());
        setHeight(contentView.getMeasuredHeight());
        // Focusable, an outside-touchable flag and a non-null background together let taps outside
        // and the back key dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class PopupWindowBuilder {
        private View mContentView;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            mContentView = view;
            return this;
        }

        /**
         * Call setView before create, since the constructor measures the stored view immediately.
         */
        public CustomPopWindow create() {
            return new CustomPopWindow(mContentView);
        }
    }
}
