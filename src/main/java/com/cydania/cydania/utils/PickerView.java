/*
 * A wheel picker that draws each string at a vertical offset from the centre, shrinking and fading
 * it with distance, and changes the selection as the finger drags. mCurrentSelected and mMoveLen
 * together fix each item's position: the selected item sits at the centre, shifted by the leftover
 * drag. onSizeChanged sets the text size that spacing is derived from. On release the leftover
 * drag resets to zero and the listener gets the selected text.
 */
package com.cydania.cydania.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：中间一项为选中项，上下各显示几项（越远字越小越淡）。
 * 设置数据后默认选中中间一项；手指抬起时回调选中的文字。
 */
public class PickerView extends View {
    private List<String> mDataList = new ArrayList<>();
    /**
     * Index of the item drawn at the centre; the drag loops keep it within the list bounds.
     */
    private int mCurrentSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMaxTextSize;
    private float mLastDownY;
    //手指拖动的距离，超过一项的间距就换一项
    private float mMoveLen;
    private onSelectListener mSelectListener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#333333"));
    }

    public void setData(List<String> data) {
        mDataList = data;
        // Starts in the middle: 5 items select index 2, 4 items also select index 2, and an empty
        // list gives 0.
        mCurrentSelected = data.size() / 2;
        mMoveLen = 0;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The selected item's text size is one sixth of the view height, e.g. a 300 px view gives
        // 50 px text and 70 px item spacing.
        mMaxTextSize = h / 6f;
    }

    //相邻两项的间距
    private float spacing() {
        return mMaxTextSize * 1.4f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        for (int i = 0; i < mDataList.size(); i++) {
            // Distance of item i from the centre line, e.g. two items below the selection with no
            // drag is 2 * spacing.
            float offset = (i - mCurrentSelected) * spacing() + mMoveLen;
            // ratio falls linearly from 1 at the centre to 0 at half the view height; items at or
            // beyond that distance are not drawn.
            float ratio = Math.max(0, 1 - Math.abs(offset) / (getHeight() / 2f));
            if (ratio <= 0) {
                continue;
            }
            // As ratio goes from 0 to 1, text size runs from half to full size and alpha from 0 to
            // 255.
            mPaint.setTextSize(mMaxTextSize * (0.5f + 0.5f * ratio));
            mPaint.setAlpha((int) (255 * ratio));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs vertically on the item's
            // line rather than on the baseline.
            canvas.drawText(mDataList.get(i), getWidth() / 2f, center + offset - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The drag is added up from the previous event's y, so mLastDownY must move with
                // every event.
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                // 向下拖选中上一项，向上拖选中下一项，到头为止
                while (mMoveLen > spacing() / 2 && mCurrentSelected > 0) {
                    // Each time the drag passes half a spacing, the selection moves one item and
                    // one spacing is taken off the drag. E.g. a 40 px drag with 70 px spacing
                    // selects the previous item and leaves -30 px. At either end of the list the
                    // drag just keeps growing.
                    mCurrentSelected--;
                    mMoveLen -= spacing();
                }
                while (mMoveLen < -spacing() / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += spacing();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps the selected item back to the exact centre.
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null && !mDataList.isEmpty()) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
        }
        // Every event is consumed so the whole gesture stays with this view.
        return true;
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
