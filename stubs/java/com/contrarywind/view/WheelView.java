// Stand-in for WheelView: a scrolling single-choice wheel, here an android NumberPicker showing the
// adapter's items.
package com.contrarywind.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

public class WheelView extends NumberPicker {
    private boolean cyclic = true;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        String[] labels = new String[adapter.getItemsCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(adapter.getItem(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setValue(0);
        setWrapSelectorWheel(cyclic);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    /** Text size in sp; NumberPicker takes a size from Android 10 on. */
    public void setTextSize(int sp) {
        // Below Android 10 the size is ignored, whereas the library's WheelView draws its own text
        // and applies the size on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        }
    }
}
