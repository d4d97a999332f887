/*
 * Receives a typed response or an error message, plus the caller's request tag.
 */
package com.cydania.cydania.http.callback;

/**
 * 返回接口封装
 */
public interface ResultCallback<T>{
    void onSuccess(T response, int tag);

    void onError(String message, int tag);
}
