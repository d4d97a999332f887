/*
 * A static panel that only inflates its layout into itself; the one- and two-argument constructors
 * chain to the three-argument one, so it can be built from code or from XML.
 */
package com.cydania.cydania.view.classview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cydania.cydania.R;

public class LongRentProcessPanelView extends LinearLayout {

    private Context mContext;
    private View mView;

    public LongRentProcessPanelView(Context context) {
        this(context, null);
    }

    public LongRentProcessPanelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongRentProcessPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mView = inflate(context, R.layout.view_long_rent_process_order_panel_layout, this);
    }

}
