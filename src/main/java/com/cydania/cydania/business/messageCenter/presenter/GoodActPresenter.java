/*
 * Runs the promotion-list request from the presenter's executor and relays the result to a UI
 * listener. bindModel supplies the GoodActModel that getModel returns. The inner ResultCallback
 * forwards success and error only while both the listener and mViewRef are non-null, so results
 * arriving after the view reference is gone are dropped. detachView shuts the executor down before
 * the base detach runs.
 */
package com.cydania.cydania.business.messageCenter.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.messageCenter.model.GoodActModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.PromotionBean;

public class GoodActPresenter extends BasePresenter<GoodActModel> {
    public GoodActPresenter(Context context) {
        super(context);
    }

    @Override
    protected GoodActModel bindModel() {
        return new GoodActModel(getContext());
    }

    /**
     * 获取活动列表数据
     * @param pageNum
     * @param pageSize
     * @param type
     * @param listener
     */
    public void getPromotionData(final int pageNum, final int pageSize, final int type, final OnUIListener<PromotionBean> listener) {
        // The model call starts on an executor thread. The listener is invoked on whichever thread
        // the model's callback uses; nothing here switches to the main thread.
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
