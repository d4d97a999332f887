/*
 * Wraps the share-info request in a ResultCallback: getShareInfo hands
 * HttpRequestUtils.getShareInfo the model's context and a listener that ignores start, loading and
 * cancel events. Success and both kinds of failure are forwarded to the caller's callback.
 * MyInvitationPresenter calls it from a worker task and relays the outcome to the view.
 */
package com.cydania.cydania.business.inviteFriends.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.ShareInfoEntity;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

/** 
 * 邀请好友
 **/
public class MyInvitationModel extends BaseModel {

    public MyInvitationModel(Context context){
        super(context);
    }


    /**获取分享信息*/
    public void getShareInfo(final ResultCallback<ShareInfoEntity> callback) {
        HttpRequestUtils.getShareInfo(mContext, new ACXResponseListener(){

            @Override
            public boolean onRequestStart(Object tag) {

                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {

                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {

                return false;
            }

            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if(callback!=null){
                    // The tag is unboxed with (int) and the result is cast, so they must arrive as
                    // an Integer and a ShareInfoEntity; with a null callback the outcome is simply
                    // dropped.
                    callback.onSuccess((ShareInfoEntity)result,(int)tag);

                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException error, String msg) {
                if(callback!=null){
                    callback.onError(msg,(int)tag);

                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errorCode, String messsage) {
                // The errorCode is not passed on: only the message and tag reach onError, the same
                // shape as a transport failure in onRequestFailure.
                if(callback!=null){
                    callback.onError(messsage,(int)tag);
                }
                return false;
            }
        });
    }
}
