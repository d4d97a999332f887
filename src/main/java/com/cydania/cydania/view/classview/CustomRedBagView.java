/*
 * Shows a real-name red packet banner, and a click on it picks the next screen from the customer
 * data given to setData. With no data, or with a blank state, the click opens RealNameActivity.
 * State "1" opens FaceBodyTipActivity with that state passed as an extra, and any other state also
 * opens RealNameActivity.
 */
package com.cydania.cydania.view.classview;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.business.personCenter.view.FaceBodyTipActivity;
import com.cydania.cydania.business.personCenter.view.RealNameActivity;
import com.cydania.cydania.model.entity.CustomersEntity;
import com.cydania.cydania.utils.BundleUtils;

/**
 * 实名认证红包
 */

public class CustomRedBagView extends LinearLayout implements View.OnClickListener {
    /**
     * Kept from the constructor and used to start the activities on click.
     */
    private Context mContext;
    TextView tvMessage;
    LinearLayout llRedbagLayout;
    /**
     * 自定义数据源
     */
    private CustomersEntity mCustomerData;

    public CustomRedBagView(Context context) {
        this(context,null);
    }

    public CustomRedBagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomRedBagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.item_cus_redbag_view,this,true);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        llRedbagLayout =  (LinearLayout)findViewById(R.id.ll_redbag_layout);
        llRedbagLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_redbag_layout:
                // setData may never have been called, so a null customer goes straight to
                // real-name entry.
                if (null == mCustomerData) {
                    mContext.startActivity(new Intent(mContext,RealNameActivity.class));
                    return;
                }
                if (TextUtils.isEmpty(mCustomerData.getDirState())) {
                    mContext.startActivity(new Intent(mContext,RealNameActivity.class));
                    return;
                }

                if("1".equals(mCustomerData.getDirState())){
                    Intent intent = new Intent(mContext, FaceBodyTipActivity.class);
                    // Passes "dirState" = "1" in the extras bundle, so the next screen gets the
                    // same state.
                    intent.putExtras(BundleUtils.getBundle("dirState","1"));
                    mContext.startActivity(intent);
                }else{
                    mContext.startActivity(new Intent(mContext,RealNameActivity.class));
                }
                break;
        }
    }

    /**
     * A null or empty message is ignored and the current text stays.
     */
    public void setTextMessgae(String s) {
        if(!TextUtils.isEmpty(s)) {
            tvMessage.setText(s);
        }
    }

    /**
     * Only stores the entity and updates no views; the value is read at the next click.
     */
    public void setData(CustomersEntity customersEntity) {
        mCustomerData = customersEntity;
    }
}
