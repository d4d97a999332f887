/*
 * Holds only the Context passed to BaseModel and issues no requests itself.
 */
package com.cydania.cydania.business.mySchedule.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;

public class IllegalProcessModel extends BaseModel{
    public IllegalProcessModel(Context mContext) {
        super(mContext);
    }
}
