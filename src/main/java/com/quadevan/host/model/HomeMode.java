/*
 * Issues home requests for location upload, unread count, message list and removal, device list,
 * device detail list and login-state keeping, then parses each reply by its request code. sendGet
 * or sendPost shows the indicator and passes the code along. onResponse hides the indicator, picks
 * the HttpResult payload type for the code and passes the parsed result to the listener. Failures
 * and a missing network go to onError and onNet.
 */
package com.quadevan.host.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.host.entity.DevDetailsListEntity;
import com.quadevan.host.entity.DevlistEntity;
import com.quadevan.host.entity.MessageEntity;

import java.lang.reflect.Type;
import java.util.HashMap;

public class HomeMode extends BaseModel {

   /**
    * DO_MSG_DEL is declared first, but the values 10 to 16 are still each used once. Only the
    * number matters, not the order of declaration.
    */
   public final static int DO_MSG_DEL=13;
    public final static int DO_UPLOAD_LOCATION=10;
    public final static int GET_READ_NUM=11;
    public final static int GET_MSG_LIST=12;
    public final static int GET_DEV_LIST=14;
    public final static int GET_DEV_DETAILSLIST=15;
    public final static int DO_LOGIN_STATE=16;//登录状态保持

    public HomeMode(Context context) {
        super(context);
    }

    public void sendGet(int msgWhat, String url, HashMap<String, String> params) {
        startLoading(true);
        excutGet(msgWhat, url, params);
    }


    /**
     * With isloading false the indicator is hidden. stopLoading still runs on reply, failure or no
     * network.
     */
    public void sendGet(int msgWhat, String url, HashMap<String, String> params, boolean isloading) {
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

        // Location upload and the read count parse scalar data, String and Integer, so the JSON
        // data field must be a primitive for these codes.
        if(DO_UPLOAD_LOCATION==msgWhat){
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            // With no listener, or with a null parse, the reply is discarded after the indicator
            // is already hidden.
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }  else if(GET_READ_NUM==msgWhat){
            Type type = new TypeToken<HttpResult<Integer>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }else if(GET_MSG_LIST==msgWhat){
            // The message list and device list come wrapped in entities, not Lists, so their JSON
            // data is an object.
            Type type = new TypeToken<HttpResult<MessageEntity>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }else if(DO_MSG_DEL==msgWhat){
            Type type = new TypeToken<HttpResult<Object>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }else if(GET_DEV_LIST==msgWhat){
            Type type = new TypeToken<HttpResult<DevlistEntity>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }else if(GET_DEV_DETAILSLIST==msgWhat){
            Type type = new TypeToken<HttpResult<DevDetailsListEntity>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }   else if(DO_LOGIN_STATE==msgWhat){
            // The login-state reply's data is left untyped. Only the HttpResult wrapper is
            // structured.
            Type type = new TypeToken<HttpResult<Object>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }
    }


    @Override
    protected void onFailure(int msgWhat, Exception e) {
        // A failure also clears the indicator before it is reported, the same as a reply does.
        stopLoading();
        if (null != lisener)
            lisener.onError(e, msgWhat);
    }

    @Override
    protected void onNotnet() {
        // onNet gets no request code, so a screen sharing this model cannot tell which request
        // lacked a network.
        stopLoading();
        if (null != lisener)
            lisener.onNet();

    }
}
