/*
 * Receives a typed response or an error message, each with its request tag.
 */
package com.cydania.cydania.http.callback;

public interface OnUIListener<T> {
    void onSuccess(T response, int tag);
    void onError(String error, int tag);

}
