/*
 * Sends device search, claim, claim-application and code requests, and turns each JSON reply into
 * an HttpResult whose payload type depends on the request code. Callers start a request with
 * sendGet or sendPost and pass one of the codes below. The same code comes back to onResponse,
 * onFailure or onNotnet. Each of these hides the loading indicator and then notifies the listener
 * if one is set.
 */
package com.quadevan.host.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.host.entity.AdddevinfoEntity;
import com.quadevan.host.entity.SysoCodeEntity;

import java.lang.reflect.Type;
import java.util.HashMap;

public class AdddeviceMode extends BaseModel {

    /**
     * These codes only need to be distinct within this model. The same numbers, such as 10 to 13,
     * are reused by the other models.
     */
    public final static int DO_ADDDEV_SERACH=10;
    public final static int DO_ADDDEV_CLAIM=11;
    public final static int DO_ADDDEV_APPLYCLAIM=12;
    public final static int GET_CODE=13;

    public AdddeviceMode(Context context) {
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
        stopLoading();

        if(DO_ADDDEV_SERACH==msgWhat){
            // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
            // parses the payload as AdddevinfoEntity. Without the subclass, the type argument
            // would be erased.
            Type type = new TypeToken<HttpResult<AdddevinfoEntity>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            // If parsing gives null, the reply is dropped. The indicator is already hidden, but
            // the listener hears nothing.
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }  else if(DO_ADDDEV_CLAIM==msgWhat){
            Type type = new TypeToken<HttpResult<Object>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }else if(DO_ADDDEV_APPLYCLAIM==msgWhat){
            Type type = new TypeToken<HttpResult<Object>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        } else if(GET_CODE==msgWhat){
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
