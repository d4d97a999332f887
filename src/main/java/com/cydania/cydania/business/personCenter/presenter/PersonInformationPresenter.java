/*
 * Loads the customer's profile through PersonInformationModel on the presenter's executor, caches
 * it in the user-info SharedPreferences, and then hands it to the view listener. The cache is
 * written whether or not a view is attached; only the listener call depends on mViewRef.
 * detachView shuts the executor down before the base class detaches.
 */
package com.cydania.cydania.business.personCenter.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydania.cydania.base.App;
import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.personCenter.model.PersonInformationModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.CustomersEntity;
import com.cydania.cydania.utils.SharedPreferencesManager;
import com.google.gson.Gson;

public class PersonInformationPresenter extends BasePresenter<PersonInformationModel> {
    /**
     * Taken from the application object rather than the presenter's context, so it does not depend
     * on the view's context.
     */
    private SharedPreferences mSharedPreferences;
    public PersonInformationPresenter(Context context) {
        super(context);
        mSharedPreferences = SharedPreferencesManager.getUserInfoPreferences(App.getApplication());
    }

    @Override
    protected PersonInformationModel bindModel() {
        return new PersonInformationModel(getContext());
    }
    /**
     * 获取用户信息
     */
    public void getPersonInfo(final OnUIListener<CustomersEntity> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getPersonInfo(new ResultCallback<CustomersEntity>() {
                    @Override
                    public void onSuccess(CustomersEntity customersEntity, int code) {
                        // The values are written before the listener is notified. Because apply
                        // updates the in-memory preferences at once and writes to disk in the
                        // background, code reacting to onSuccess already sees the new values.
                        String strUserInfo = new Gson().toJson(customersEntity);
                        SharedPreferences.Editor editor = mSharedPreferences.edit();
                        editor.putString("UserInfo",strUserInfo);
                        // IsLogin is stored as the string "true", not as a boolean, so readers
                        // must use getString.
                        editor.putString("IsLogin","true");
                        // A null entity would throw NullPointerException here on getCusToken,
                        // after Gson has already turned it into "null".
                        editor.putString("CusToken",customersEntity.getCusToken());
                        editor.apply();
                        if (listener!=null&&mViewRef!=null){
                            listener.onSuccess(customersEntity,code);
                        }
                    }
                    @Override
                    public void onError(String msg, int code) {
                        if (listener!=null&&mViewRef!=null){
                            listener.onError(msg,code);
                        }
                    }
                });
            }
        });
    }
    @Override
    public void detachView() {
        if (getExecuterService()!=null) {
            // shutdownNow interrupts a running task and drops queued ones, so a request submitted
            // just before detach may never run.
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
