/*
 * Lets the user drag an image inside its parent or tap it like a normal view. onTouchEvent tracks
 * raw screen coordinates across DOWN, MOVE and UP. A gesture becomes a drag only once its movement
 * reaches the system touch slop, and a gesture that never became a drag ends in performClick.
 */
package com.cydania.cydania.view.classview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 可在父布局内拖动的悬浮图标；移动不超过触摸阈值时按点击处理
 */
public class DragFloatImageView extends ImageView {
    /**
     * Raw screen coordinates are stored because the view itself moves, which would shift any
     * view-relative coordinates during the drag.
     */
    private float lastX, lastY;
    private boolean isDrag;
    /**
     * Scaled for the device by ViewConfiguration, so the click-versus-drag threshold stays the
     * same physical distance.
     */
    private int touchSlop;

    public DragFloatImageView(Context context) {
        this(context, null);
    }

    public DragFloatImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getRawX(), y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                lastX = x;
                lastY = y;
                setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                // Until the drag starts, lastX and lastY stay at the down point, so the distance
                // measured is the total since touch down. For example, with a slop of 16px, a 10px
                // wobble still counts as a tap.
                if (!isDrag && Math.hypot(dx, dy) < touchSlop)
                    break;
                isDrag = true;
                setPressed(false);
                View parent = (View) getParent();
                // The new position is clamped between 0 and the parent size minus the view size on
                // each axis, which keeps the view fully inside its parent.
                setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + dx)));
                setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + dy)));
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                // performClick is called only for a non-drag gesture, so a click listener fires on
                // taps and not at the end of drags.
                if (!isDrag)
                    performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }
        // Returning true for every action keeps this view as the target for the rest of the
        // gesture, so it receives the MOVE and UP events.
        return true;
    }
}
