/*
 * Parses the response body into an ACXJsonObject and routes it to listeners as success data, as a
 * business error, or as a parse error. mType decides how the data is extracted: a String type gets
 * the string data from Common.getStringData, and any other type goes through getData(mType). A
 * failed response goes through Common.checkLogin first and reaches listeners only when that
 * returns false. The finally block calls super.onSuccess on every path, including the early
 * returns, so the request is always finished with HttpManager.
 */
package com.cydania.cydania.http.callback;

import android.util.Log;

import com.cydania.cydania.base.App;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.request.ACXHttpRequest;
import com.cydania.cydania.model.entity.ACXJsonObject;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.LogTools;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.ResponseInfo;

import java.lang.reflect.Type;

import org.json.JSONException;

public class ACXHttpRequsetCallback extends ACXBaseRequestCallback {
    /**
     * Target type for the response data; it is also instantiated once to test whether the result
     * type is String.
     */
    private Type mType;

    public ACXHttpRequsetCallback(Object userTag, Type type) {
        super(userTag);
        mType = type;
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        log(Log.INFO, "onSuccess: " + responseInfo.result.toString());

        try {
            TypeToken<?> typeToken = TypeToken.get(mType);
            ACXJsonObject jsonObject = new ACXJsonObject(responseInfo.result.toString());


            // result type is String
            try {
                // Builds a throwaway instance of the raw type only to test for String; a type with
                // no accessible no-arg constructor throws an exception, which is caught below, and
                // control falls through to the generic path.
                Object instance = typeToken.getRawType().newInstance();
                if(instance instanceof String){
                    log(Log.INFO, "onRequestSuccess");
                    for (ACXResponseListener listener : mListeners) {
                        // This check sits inside the loop, so for a failed response checkLogin
                        // runs once per listener.
                        if(jsonObject.isSucceed()){
                            String o = Common.getStringData(responseInfo.result.toString());
                            try {
                                listener.onRequestSuccess(getRequestTag(), o);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            if(!Common.checkLogin(App.getApplication(),jsonObject.getErrCode(),jsonObject.getErrMsg())){
                                listener.onRequestError(getRequestTag(), jsonObject.getErrCode(),jsonObject.getErrMsg());
                            }
                        }
                    }
                    return;
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            if (jsonObject.isSucceed()) {
                //有data数据
                Object o = jsonObject.getData(mType);
                // A null data value still counts as success: listeners get onRequestSuccess with
                // null, not an error.
                if(o != null){
                    log(Log.INFO, "onRequestSuccess");
                    for (ACXResponseListener listener : mListeners) {
                        try {
                            listener.onRequestSuccess(getRequestTag(), o);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    log(Log.INFO, "onRequestSuccess");
                    for (ACXResponseListener listener : mListeners) {
                        try {
                            listener.onRequestSuccess(getRequestTag(), null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            } else {
                log(Log.WARN, "onRequestError");

                // When checkLogin returns true, no listener gets any callback for this response.
                if(!Common.checkLogin(App.getApplication(),jsonObject.getErrCode(),jsonObject.getErrMsg())){
                    for (ACXResponseListener listener : mListeners) {
                        listener.onRequestError(getRequestTag(), jsonObject.getErrCode(),jsonObject.getErrMsg());
                    }
                }
                return;
            }
        }catch (JsonSyntaxException e){
            e.printStackTrace();
            log(Log.WARN, "onRequestError JsonException");
            for (ACXResponseListener listener : mListeners) {
                listener.onRequestError(getRequestTag(), "0000", responseInfo.result.toString());
            }
        } finally {
            super.onSuccess(responseInfo);
        }
    }

    @Override
    int getRequestTag() {
        // The user tag must be an ACXHttpRequest, or the cast throws ClassCastException.
        return ((ACXHttpRequest) getUserTag()).getTag();
    }

    @Override
    void log(int level, String msg) {
        ACXHttpRequest request = (ACXHttpRequest) getUserTag();
        LogTools.log(level, "http " + msg + " : [" + request.toString() + "]");
    }
}
