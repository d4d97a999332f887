/*
 * Routes TakePhoto results to a screen-level listener: this activity is the TakePhoto's result
 * listener, onActivityResult forwards every result to TakePhoto, and its success, fail and cancel
 * callbacks go to whichever OnTakePhotoListener was set last.
 */
package com.cydania.cydania.base.mvp.view.impl;

import android.content.Intent;

import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;

/**
 * 需要拍照/选图的 activity 基类。getTakePhoto() 始终返回同一个 TakePhoto，
 * 结果通过 setTakePhotoListener 设置的 OnTakePhotoListener 回调。
 */
public abstract class MvpPictureActivity<P extends MvpBasePresenter> extends MvpActivity<P> implements TakePhoto.TakeResultListener {

    public interface OnTakePhotoListener {
        void onTakeSuccess(TResult result);

        void onTakeFail(TResult result, String msg);

        void onTakeCancel();
    }

    private TakePhoto mTakePhoto;
    private OnTakePhotoListener mTakePhotoListener;

    public TakePhoto getTakePhoto() {
        // Created on first use and reused for the rest of the activity's life, so all requests and
        // results go through one instance.
        if (mTakePhoto == null) {
            mTakePhoto = new TakePhoto(this, this);
        }
        return mTakePhoto;
    }

    public void setTakePhotoListener(OnTakePhotoListener listener) {
        mTakePhotoListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded, including request codes TakePhoto did not start;
        // getTakePhoto() creates the instance here if none exists yet.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Without a listener the result is dropped.
        if (mTakePhotoListener != null) {
            mTakePhotoListener.onTakeSuccess(result);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        if (mTakePhotoListener != null) {
            mTakePhotoListener.onTakeFail(result, msg);
        }
    }

    @Override
    public void takeCancel() {
        if (mTakePhotoListener != null) {
            mTakePhotoListener.onTakeCancel();
        }
    }
}
