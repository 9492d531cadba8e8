// Small replacement for update-app's UpdateCallback: parses the answer and is told whether a new version exists.
package com.vector.update_app;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCallback {
    protected UpdateAppBean parseJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        UpdateAppBean bean = new UpdateAppBean();
        bean.update = o.optString("update");
        bean.newVersion = o.optString("new_version");
        bean.apkFileUrl = o.optString("apk_file_url");
        bean.updateLog = o.optString("update_log");
        bean.targetSize = o.optString("target_size");
        bean.constraint = o.optBoolean("constraint");
        bean.newMd5 = o.optString("new_md5");
        return bean;
    }

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    protected void noNewApp(String error) {
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }
}
