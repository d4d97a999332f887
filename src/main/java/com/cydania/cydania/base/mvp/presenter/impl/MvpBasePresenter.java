/*
 * Keeps the view only weakly, so a presenter outliving its screen does not keep it in memory;
 * attachView replaces any earlier reference.
 */
package com.cydania.cydania.base.mvp.presenter.impl;

import java.lang.ref.WeakReference;

/**
 * MVP presenter 基类：持有视图的弱引用。视图在 onCreate 时绑定，销毁时解绑；
 * mViewRef 为 null 即视图已解绑，此后的结果不再回传。
 */
public class MvpBasePresenter<V> {

    protected WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<V>(view);
    }

    public void detachView() {
        // A second call finds null and does nothing.
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }
}
