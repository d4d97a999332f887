/*
 * Gives MvpActivity-based screens one progress dialog at a time, held in the inherited mProgress
 * field. Showing dismisses any visible dialog and builds a new CustomProgressDialog, using "请求中"
 * when the message is exactly empty. Hiding dismisses it unless the activity is finishing, then
 * clears the field.
 */
package com.cydania.cydania.base.view;

import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.mvp.view.impl.MvpActivity;
import com.cydania.cydania.utils.CustomProgressDialog;

public abstract class BaseActivity<P extends MvpBasePresenter> extends MvpActivity<P> {

    @Override
    public void showProgressDialog(String message, boolean isCancleAble) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        if ("".equals(message)) {
            mProgress = new CustomProgressDialog(this, "请求中", isCancleAble);
        } else {
            mProgress = new CustomProgressDialog(this, message, isCancleAble);
        }

        if (!mProgress.isShowing()) {
            mProgress.show();
        }
    }

    @Override
    public void hideProgressDialog() {

        if (mProgress != null) {
            if (!isFinishing()) {
                mProgress.dismiss();
            }
            mProgress = null;
        }
    }
}
