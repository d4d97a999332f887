/*
 * Provides the progress-dialog pair for MvpPictureActivity screens, built the same way as the
 * fragment version. Showing hides and releases the previous dialog before creating a new
 * CustomProgressDialog, substituting "请求中" for an empty message. Hiding dismisses the dialog only
 * while it is showing, then nulls the field.
 */
package com.cydania.cydania.base.view;

import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.mvp.view.impl.MvpPictureActivity;
import com.cydania.cydania.utils.CustomProgressDialog;

public abstract class BasePhotoActivity<P extends MvpBasePresenter> extends MvpPictureActivity<P> {


    @Override
    public void showProgressDialog(String message, boolean isCancleAble) {
        hideProgressDialog();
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
            if (mProgress.isShowing()) {
                mProgress.dismiss();
            }
            mProgress = null;
        }
    }
}
