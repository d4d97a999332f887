/*
 * Draws a battery icon from code: a gray outline, a small solid terminal on the right, and an
 * inner bar whose length is mPower out of 20 cells. changeView clamps the level and triggers a
 * redraw. onMeasure supplies a default 24dp by 12dp size, and onDraw scales every part to the
 * actual width, height and density.
 */
package com.cydania.cydania.view.classview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.cydania.cydania.R;

/**
 * 电量图标：电池外框加按格数填充的电量，共20格
 */
public class BatteryLifeView extends View {
    private static final int MAX_POWER = 20;
    /**
     * The paint is reused across draws; its color and style are reset on each onDraw, so no state
     * carries over between frames.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Always kept between 0 and MAX_POWER by changeView, which lets onDraw use it directly as a
     * fraction of the inner width.
     */
    private int mPower;
    private boolean mEnable;

    public BatteryLifeView(Context context) {
        this(context, null);
    }

    public BatteryLifeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param power  电量格数 0-20，超出范围的按边界画
     * @param enable true 按电量着色（4格及以下红色，否则绿色），false 灰色
     */
    public void changeView(int power, boolean enable) {
        mPower = Math.max(0, Math.min(MAX_POWER, power));
        mEnable = enable;
        invalidate();
    }

    /**
     * wrap_content 时为 24dp x 12dp
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize applies the default size only when the parent allows it; exact or at-most
        // specs from the layout limit or override it.
        setMeasuredDimension(resolveSize((int) (24 * density), widthMeasureSpec), resolveSize((int) (12 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke width is 1dp in pixels. The inner bar is inset by twice that on every side so
        // it clears the outline.
        float stroke = getResources().getDisplayMetrics().density;
        float w = getWidth(), h = getHeight();
        // The terminal takes the right tenth of the width, and the outline stops just before it.
        float head = w / 10;
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.GRAY);
        // 外框与右侧正极
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(stroke / 2, stroke / 2, w - head - stroke / 2, h - stroke / 2, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w - head, h / 4, w, h * 3 / 4, mPaint);
        // 电量
        if (mEnable)
            mPaint.setColor(ContextCompat.getColor(getContext(), mPower <= MAX_POWER / 5 ? R.color.red : R.color.green));
        // As an example, at density 2 with the default size, w is 48 and head is 4.8. The stroke
        // is 2, so inner is 48 - 4.8 - 8 = 35.2. Power 10 then fills from x 4 to 4 + 17.6 = 21.6.
        // When mEnable is false, the bar keeps the gray left over from the outline.
        float inner = w - head - stroke * 4;
        canvas.drawRect(stroke * 2, stroke * 2, stroke * 2 + inner * mPower / MAX_POWER, h - stroke * 2, mPaint);
    }
}
