// Stand-in for the WeChat Open SDK factory. WeChat is not here, so by default sendReq answers false: the
// request is not sent and nothing is paid. Only a test may call setTestPaid(true); then a pay request is
// answered as WeChat would, by opening <package>.wxapi.WXPayEntryActivity with a successful result, which
// handleIntent hands to the activity's onResp.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String EXTRA_ERRCODE = "standin_wx_errcode";
    private static final String EXTRA_TRANSACTION = "standin_wx_transaction";
    private static boolean testPaid;

    /** Test hook only. */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        final Context appContext = context.getApplicationContext();
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Always true here; the SDK's registerApp reports false when it cannot register
                // with WeChat.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!testPaid || req.getType() != 5) {
                    return false;
                }
                String pkg = appContext.getPackageName();
                Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity")
                        .putExtra(EXTRA_ERRCODE, 0)
                        .putExtra(EXTRA_TRANSACTION, req.transaction)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERRCODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, -1);
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
