/*
 * Requests code data on its own, with code 20, and parses replies into an HttpResult holding a
 * SysoCodeEntity. AdddeviceMode and DeviceMode parse the same payload under their own GET_CODE
 * values. The four-argument sendGet lets the caller skip the indicator, but onResponse, onFailure
 * and onNotnet still call stopLoading.
 */
package com.quadevan.host.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.host.entity.SysoCodeEntity;

import java.lang.reflect.Type;
import java.util.HashMap;

public class SysCodeMode extends BaseModel {

    public final static int GET_CODE=20;

    public SysCodeMode(Context context) {
        super(context);
    }

    public void sendGet(int msgWhat, String url, HashMap<String, String> params) {
        startLoading(true);
        excutGet(msgWhat, url, params);
    }

    /**
     * For example, sendGet(GET_CODE, url, params, false) starts no indicator. It still reaches
     * onResponse with code 20, and reaches the listener's onSuccess if the reply parses.
     */
    public void sendGet(int msgWhat, String url, HashMap<String, String> params,boolean isloading) {
        startLoading(isloading);
        excutGet(msgWhat, url, params);
    }

    public void sendPost(int msgWhat, String url, HashMap<String, String> params) {
        startLoading(true);
        excutPost(msgWhat, url, params);
    }




    @Override
    protected void onResponse(int msgWhat, String res) {
        LogUtil.v("TAG-RES=", res);
        stopLoading();

        if(GET_CODE==msgWhat){
            Type type = new TypeToken<HttpResult<SysoCodeEntity>>() {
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
