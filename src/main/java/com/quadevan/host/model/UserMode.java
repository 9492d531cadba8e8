package com.quadevan.host.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.host.entity.SysoCodeEntity;
import com.quadevan.host.entity.UserEntity;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 用户数据模型
 */
public class UserMode extends BaseModel {

    public final static int GET_TIME=10;
    public final static int GET_VERIFCODE=11;
    public final static int DO_LOGIN=12;
    public final static int DO_REG=13;
    public final static int DO_UPDATE_PSW=14;
    public final static int DO_BAIND_WECHAT=15;
    public final static int DO_BAIND_TEL=16;
    public final static int GET_CODE=20;

    public UserMode(Context context) {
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

        Type type;
        if (GET_TIME == msgWhat || GET_VERIFCODE == msgWhat) {
            // data is the server time / the sms code, read as text
            type = new TypeToken<HttpResult<String>>() {
            }.getType();
        } else if (DO_LOGIN == msgWhat || DO_BAIND_TEL == msgWhat) {
            type = new TypeToken<HttpResult<UserEntity>>() {
            }.getType();
        } else if (DO_REG == msgWhat || DO_UPDATE_PSW == msgWhat || DO_BAIND_WECHAT == msgWhat) {
            type = new TypeToken<HttpResult<Object>>() {
            }.getType();
        } else if (GET_CODE == msgWhat) {
            type = new TypeToken<HttpResult<SysoCodeEntity>>() {
            }.getType();
        } else {
            return;
        }
        HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
        if (null != lisener && null != result) {
            lisener.onSuccess(result, msgWhat);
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
