/*
 * Fetches one page of finance records through HttpRequestUtils.GetFinanceData and passes it on as
 * a RowsEntity<FinanceEntity>. Failures go to onError with a message and the Integer tag. Cancel,
 * start and progress events are ignored.
 */
package com.cydania.cydania.business.myWallet.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.FinanceEntity;
import com.cydania.cydania.model.entity.RowsEntity;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class FinanceModel extends BaseModel {
    public FinanceModel(Context mContext) {
        super(mContext);
    }

    /**
     * page and Rows are forwarded unchanged, with no range check, so the page numbering and size
     * rules come from the request helper.
     */
    public void getFinanceData(int page,int Rows, final ResultCallback<RowsEntity<FinanceEntity>> callback){
        HttpRequestUtils.GetFinanceData(mContext, page, Rows, new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object responseInfo) throws JSONException {
                if (callback!=null){
                    // Generics are erased, so this cast only checks for RowsEntity at runtime. If
                    // the rows are not FinanceEntity objects, the ClassCastException appears
                    // later, where the caller reads an element.
                    callback.onSuccess((RowsEntity<FinanceEntity>) responseInfo,(Integer) tag);
                }

                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                // A cancelled page request produces no callback.
                return false;
            }

            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException e, String msg) {
                if(callback!=null)
                {
                    callback.onError(msg,(Integer)tag);
                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errcode, String errmsg) {
                if(callback!=null)
                {
                    // Only errmsg is forwarded; errcode is not part of the callback.
                    callback.onError(errmsg,(Integer)tag);
                }
                return false;
            }
        });

    }
}
