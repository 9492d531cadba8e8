/*
 * Sends profile update, feedback and phone upload requests and parses every reply as an HttpResult
 * with String data. A call goes through sendGet or sendPost with a code below. The answer comes
 * back through onResponse, onFailure or onNotnet, and each of these hides the loading indicator
 * before telling the listener.
 */
package com.quadevan.host.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 个人数据模型
 */

public class PersonalMode extends BaseModel {

     /**
      * Values 10 to 12 overlap codes in the other models. They are only matched inside this class.
      */
     public final static int DO_UPDATE_USERINFO=10;
     public final static int DO_FEEDBACK=11;
     public final static int DO_UPLOAD_PHONE=12;

    public PersonalMode(Context context) {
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

        // All three branches use the same HttpResult<String> token, so the code only tells the
        // listener which action finished. An object or array in the data field would not parse as
        // String.
        if(DO_UPDATE_USERINFO==msgWhat){
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            // A null parse is dropped silently, after the indicator has already been hidden.
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }  else if(DO_FEEDBACK==msgWhat){
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }else if(DO_UPLOAD_PHONE==msgWhat){
            Type type = new TypeToken<HttpResult<String>>() {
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
