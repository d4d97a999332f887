// Stand-in for Umeng push's UmengNotificationClickHandler: told about clicks on push notifications with a custom action.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
