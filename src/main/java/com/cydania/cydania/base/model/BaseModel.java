/*
 * Shared base for models; the Context is fixed at construction and never replaced here.
 */
package com.cydania.cydania.base.model;

import android.content.Context;

/**
 * model 基类，保存发起请求用的 Context。
 */
public class BaseModel {

    protected Context mContext;

    public BaseModel(Context context) {
        mContext = context;
    }
}
