// Stand-in for Umeng push's PushAgent: no push service is reachable, so registering and alias calls
// report failure.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final String UNAVAILABLE = "push service unavailable";
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", UNAVAILABLE);
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, UNAVAILABLE);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, UNAVAILABLE);
    }
}
