/*
 * Holds only the Context passed to BaseModel and declares no requests or state.
 */
package com.cydania.cydania.business.mySchedule.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;

public class ParkExpenseAccountModel extends BaseModel{
    public ParkExpenseAccountModel(Context mContext) {
        super(mContext);
    }
}
