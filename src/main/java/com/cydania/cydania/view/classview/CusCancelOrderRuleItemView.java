/*
 * Shows one cancellation rule as gray text, with 4dp of padding above and below and 4dp of extra
 * spacing between wrapped lines.
 */
package com.cydania.cydania.view.classview;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * 长租取消规则中的一条
 */
public class CusCancelOrderRuleItemView extends TextView {

    public CusCancelOrderRuleItemView(Context context) {
        super(context);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setTextColor(Color.GRAY);
        // The extra spacing is added in pixels, with a multiplier of 1, so line height grows by
        // exactly the padding amount.
        setLineSpacing(padding, 1);
    }

    public void setRuleContent(String content) {
        setText(content);
    }
}
