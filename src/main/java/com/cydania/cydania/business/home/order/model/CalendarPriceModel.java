/*
 * Declares a model with no requests of its own; its constructor only hands the context to
 * BaseModel.
 */
package com.cydania.cydania.business.home.order.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;

/**
 * 功能描述：时间的类
 */
public class CalendarPriceModel extends BaseModel {

    public CalendarPriceModel(Context context) {
        super(context);
    }
}
