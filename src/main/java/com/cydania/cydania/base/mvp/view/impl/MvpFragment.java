/*
 * Base fragment for MVP screens where the presenter lives as long as the fragment object while its
 * views are rebuilt: onCreateView can run several times, for example when the fragment comes back
 * from the back stack, and each run reinflates, rebinds and calls initContentView and initData
 * again.
 */
package com.cydania.cydania.base.mvp.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.utils.CustomProgressDialog;

import butterknife.ButterKnife;

/**
 * MVP fragment 基类。presenter 在 onCreate 创建并绑定、onDestroy 解绑；
 * 每次创建视图：加载 getContentView() 布局、ButterKnife 绑定、initContentView、initData；
 * onDestroyView 时解除 ButterKnife 绑定。
 */
public abstract class MvpFragment<P extends MvpBasePresenter> extends Fragment {

    protected View viewContent;
    protected CustomProgressDialog mProgress;
    private P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached to the fragment, not its view, so presenter callbacks arriving between
        // onDestroyView and the next onCreateView must not touch bound fields, which are null
        // then.
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        viewContent = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, viewContent);
        initContentView(viewContent);
        initData();
        return viewContent;
    }

    public abstract P bindPresenter();

    protected abstract int getContentView();

    protected abstract void initContentView(View viewContent);

    public void initData() {
    }

    public P getPresenter() {
        return mPresenter;
    }

    public abstract void showProgressDialog(String message, boolean isCancleAble);

    public abstract void hideProgressDialog();

    public void startMyActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields when the view goes away while the fragment object stays, as on
        // the back stack.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
