/*
 * Shows a white, centered, gray-text placeholder with a fixed message and 30dp padding on every
 * side.
 */
package com.cydania.cydania.view.classview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 网点暂无车辆时代替选车卡片显示
 */
public class CarInfoEmptyView extends TextView {

    public CarInfoEmptyView(Context context) {
        super(context);
        // Density converts 30dp to pixels, truncated toward zero by the int cast.
        int padding = (int) (30 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setTextColor(Color.GRAY);
        setText("该网点暂无可用车辆");
    }
}
