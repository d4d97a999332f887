/*
 * Model for the billing detail screen that adds nothing beyond BaseModel and only passes its
 * context to the superclass.
 */
package com.cydania.cydania.business.home.order.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;

public class BillingDetailModel extends BaseModel {

    public BillingDetailModel(Context context) {
        super(context);
    }
}
