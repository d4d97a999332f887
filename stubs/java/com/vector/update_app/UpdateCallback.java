// Stand-in for update-app's UpdateCallback: the steps of an update check. The default parseJson reads
// update, new_version, apk_file_url, update_log and constraint from the response.
package com.vector.update_app;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCallback {
    protected void onBefore() {
    }

    protected void onAfter() {
    }

    /**
     * The library leaves parseJson abstract; this default with fixed keys has no counterpart
     * there.
     */
    protected UpdateAppBean parseJson(String json) {
        UpdateAppBean bean = new UpdateAppBean();
        try {
            JSONObject o = new JSONObject(json);
            bean.setUpdate(o.optString("update"))
                    .setNewVersion(o.optString("new_version"))
                    .setApkFileUrl(o.optString("apk_file_url"))
                    .setUpdateLog(o.optString("update_log"))
                    .setConstraint(o.optBoolean("constraint"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
    }

    protected void noNewApp(String error) {
    }
}
