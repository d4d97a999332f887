/*
 * Loads a page of list data for the system-message screen through SystemMessageModel, off the
 * calling thread. getPromotionData queues a task on the presenter's executor, and that task asks
 * the model for the page. The listener receives the model's success or error only when the
 * listener is non-null and mViewRef is still set. detachView stops the executor first, then lets
 * the base class detach.
 */
package com.cydania.cydania.business.messageCenter.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.messageCenter.model.SystemMessageModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.PromotionBean;

public class SystemMessagePresenter extends BasePresenter<SystemMessageModel> {

    public SystemMessagePresenter(Context context) {
        super(context);
    }

    @Override
    protected SystemMessageModel bindModel() {
        return new SystemMessageModel(getContext());
    }

    /**
     * 获取系统消息列表数据
     * @param pageNum
     * @param pageSize
     * @param type
     * @param listener
     */
    public void getPromotionData(final int pageNum, final int pageSize, final int type, final OnUIListener<PromotionBean> listener) {
        // Paging arguments are final so the Runnable and the nested callback can capture them.
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getPromotionData(pageNum, pageSize, type, new ResultCallback<PromotionBean>() {
                    @Override
                    public void onSuccess(PromotionBean result, int what) {
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(result, what);
                        }
                    }

                    @Override
                    public void onError(String str, int what) {
                        if (listener != null && mViewRef != null) {
                            listener.onError(str, what);
                        }
                    }
                });

            }
        });
    }

    @Override
    public void detachView() {
        if (getExecuterService() != null)
            getExecuterService().shutdownNow();
        super.detachView();
    }
}
