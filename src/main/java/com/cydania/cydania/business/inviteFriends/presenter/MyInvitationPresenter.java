/*
 * Runs the share-info lookup for the invitation screen on the base presenter's executor. bindModel
 * supplies a MyInvitationModel, and getShareInfo relays that model's ResultCallback to a UI
 * listener. detachView calls shutdownNow on the executor before the base class detaches.
 */
package com.cydania.cydania.business.inviteFriends.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.inviteFriends.model.MyInvitationModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.ShareInfoEntity;

public class MyInvitationPresenter extends BasePresenter<MyInvitationModel> {
    public MyInvitationPresenter(Context context) {
        super(context);
    }

    @Override
    protected MyInvitationModel bindModel() {
        return new MyInvitationModel(getContext());
    }

    public void getShareInfo(final OnUIListener<ShareInfoEntity> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getShareInfo(new ResultCallback<ShareInfoEntity>() {

                    @Override
                    public void onSuccess(ShareInfoEntity s, int tag) {
                        // A result is dropped when the listener is null or mViewRef is null, so a
                        // reply that arrives after the view reference is gone never reaches the
                        // UI.
                        if(listener!=null&&mViewRef!=null){
                            listener.onSuccess(s,tag);
                        }
                    }

                    @Override
                    public void onError(String error, int tag) {
                        if(listener!=null&&mViewRef!=null){
                            listener.onError(error,tag);
                        }
                    }
                });
            }
        });
    }


    @Override
    public void detachView() {
        if(getExecuterService()!=null){
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
