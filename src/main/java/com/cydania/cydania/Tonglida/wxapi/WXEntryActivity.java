/*
 * Receives WeChat callbacks; all handling is inherited from the Umeng WXCallbackActivity base.
 */
package com.cydania.cydania.Tonglida.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    
    
}
