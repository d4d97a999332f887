// Stand-in for Umeng push's PushAgent: no push service is reachable, so registering and alias calls
// report failure; a notification click is handed to the app's click handler.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {
    private static final String UNAVAILABLE = "push service unavailable";
    private static PushAgent instance;
    private UmengNotificationClickHandler notificationClickHandler;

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
        notificationClickHandler = handler;
    }

    /** The push service's part: the user tapped a notification carrying this message. */
    public void notificationClicked(Context context, UMessage msg) {
        if (notificationClickHandler != null) {
            // Every click reaches dealWithCustomAction; Umeng's handler calls it only for
            // custom-action messages and otherwise opens the app, a URL or an activity.
            notificationClickHandler.dealWithCustomAction(context, msg);
        }
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, UNAVAILABLE);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, UNAVAILABLE);
    }
}
