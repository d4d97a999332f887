/*
 * Shows one step of a rental flow as centered text with a colored dot drawn above it. setData
 * builds a new oval drawable for each call, sized from density. The dot's fill and ring color, and
 * the text color, are all chosen from the NodeState passed in.
 */
package com.cydania.cydania.view.classview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.cydania.cydania.R;

/**
 * 长租流程中的一个节点（预约/支付/配车/取车）：上方圆点，下方名称和说明
 */
public class CusLongRentViewNodeView extends TextView {

    public enum NodeState {
        ready,      //未到
        process,    //进行中
        complete    //已完成
    }

    public CusLongRentViewNodeView(Context context) {
        this(context, null);
    }

    public CusLongRentViewNodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setData(NodeState state, String name, String desc) {
        // At density 2 the dot is 24px, its ring is 6px (a quarter) and the gap to the text is
        // 12px (a half).
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        // Only ready uses gray; process and complete share the theme color.
        int color = ContextCompat.getColor(getContext(), state == NodeState.ready ? R.color.text_color_gray : R.color.theme_color);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setSize(size, size);
        // 进行中为空心圆环，其余为实心圆
        dot.setColor(state == NodeState.process ? Color.WHITE : color);
        dot.setStroke(size / 4, color);
        setCompoundDrawablesWithIntrinsicBounds(null, dot, null, null);
        setCompoundDrawablePadding(size / 2);
        setTextColor(color);
        // The description goes on a second line, and an empty one leaves just the name.
        setText(TextUtils.isEmpty(desc) ? name : name + "\n" + desc);
    }
}
