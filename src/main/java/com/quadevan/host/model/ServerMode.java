/*
 * Fetches server information with a single request code and parses the reply into an HttpResult
 * holding a ServerEntity. sendGet and sendPost both show the indicator. onResponse hides it, and
 * only a GET_SERVER_INFO reply is handed to the listener. Failures and a missing network go to
 * onError and onNet.
 */
package com.quadevan.host.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.host.entity.ServerEntity;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ServerMode extends BaseModel {

    public final static int GET_SERVER_INFO=10;

    public ServerMode(Context context) {
        super(context);
    }

    public void sendGet(int msgWhat, String url, HashMap<String, String> params) {
        startLoading(true);
        excutGet(msgWhat, url, params);
    }

    public void sendPost(int msgWhat, String url, HashMap<String, String> params) {
        startLoading(true);
        excutPost(msgWhat, url, params);
    }




    @Override
    protected void onResponse(int msgWhat, String res) {
        LogUtil.v("TAG-RES=", res);
        // The indicator is stopped before the code check, so a reply under any other code just
        // hides it and reaches no listener.
        stopLoading();

        if(GET_SERVER_INFO==msgWhat){
            Type type = new TypeToken<HttpResult<ServerEntity>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }
    }


    @Override
    protected void onFailure(int msgWhat, Exception e) {
        stopLoading();
        if (null != lisener)
            lisener.onError(e, msgWhat);
    }

    @Override
    protected void onNotnet() {
        stopLoading();
        if (null != lisener)
            lisener.onNet();

    }
}
