// Stand-in for Umeng share's WXCallbackActivity: the screen WeChat returns to after a share; with no share
// SDK there is nothing to deliver, so it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
