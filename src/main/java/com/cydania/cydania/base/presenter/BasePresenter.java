/*
 * Base for feature presenters: a model created by the subclass, a main-thread Handler and a cached
 * thread pool per presenter, so subclasses run requests off the main thread and post results back
 * through the handler.
 */
package com.cydania.cydania.base.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 业务 presenter 基类：持有 Context 和 model，请求放到线程池里执行，
 * 需要回到主线程时用 getHandler() post。
 */
public abstract class BasePresenter<M extends BaseModel> extends MvpBasePresenter<Object> {

    private Context mContext;
    private M mModel;
    /**
     * Bound to the main looper, so it works no matter which thread builds the presenter.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ExecutorService mExecutorService = Executors.newCachedThreadPool();

    public BasePresenter(Context context) {
        mContext = context;
        // bindModel runs inside the base constructor, before the subclass's own field
        // initializers, so it can rely only on getContext() and not on subclass fields.
        mModel = bindModel();
    }

    /**
     * 创建本 presenter 的 model，构造时调用一次。
     */
    protected abstract M bindModel();

    public Context getContext() {
        return mContext;
    }

    public M getModel() {
        return mModel;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public ExecutorService getExecuterService() {
        return mExecutorService;
    }
}
