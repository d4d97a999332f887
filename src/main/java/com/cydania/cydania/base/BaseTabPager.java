/*
 * Base for one pager page: the constructor stores the context and builds mRootView through
 * initView, which runs before any subclass field initializers.
 */
package com.cydania.cydania.base;

import android.content.Context;
import android.view.View;

/**
 * ViewPager 页面基类：构造时由 initView() 创建根布局 mRootView，initData() 在页面加入时填充数据。
 */
public abstract class BaseTabPager {

    protected Context mContext;
    public View mRootView;

    public BaseTabPager(Context context) {
        mContext = context;
        mRootView = initView();
    }

    public abstract View initView();

    public void initData() {
    }
}
