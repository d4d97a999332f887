/*
 * Provides the same progress-dialog pair for fragments built on MvpFragment. Showing first calls
 * hideProgressDialog, so the old dialog is dismissed and released, then shows a new
 * CustomProgressDialog on the host activity, with "请求中" standing in for an empty message. Hiding
 * dismisses only a showing dialog.
 */
package com.cydania.cydania.base.view;

import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.mvp.view.impl.MvpFragment;
import com.cydania.cydania.utils.CustomProgressDialog;

public abstract class BaseFragment<P extends MvpBasePresenter> extends MvpFragment<P> {


    @Override
    public void showProgressDialog(String message, boolean isCancleAble) {
        hideProgressDialog();
        if ("".equals(message)) {
            mProgress = new CustomProgressDialog(getActivity(), "请求中", isCancleAble);
        } else {
            mProgress = new CustomProgressDialog(getActivity(), message, isCancleAble);
        }

        if (!mProgress.isShowing()) {
            mProgress.show();
        }
    }

    @Override
    public void hideProgressDialog() {

        if (mProgress != null) {
            if (mProgress.isShowing()) {
                mProgress.dismiss();
            }
            mProgress = null;
        }
    }
}
