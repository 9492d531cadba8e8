/*
 * Handles the device requests: details, info updates, sharing lists and removal, ZHILENG and
 * on/off settings, lights, operation logs, alerts and alert times, article details, device
 * operations, codes and share info. A caller picks a code below and calls sendGet or sendPost, and
 * that code comes back with the raw JSON or the error. onResponse maps the code to the payload
 * type to parse. The listener gets the untyped HttpResult together with the code, so it has to
 * switch on the same code to know which entity the data holds.
 */
package com.quadevan.host.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.host.entity.AlertDetailsEntity;
import com.quadevan.host.entity.AlertEntity;
import com.quadevan.host.entity.DevdetailsEntity;
import com.quadevan.host.entity.LightListEntity;
import com.quadevan.host.entity.OplogEntity;
import com.quadevan.host.entity.ShareDevEntity;
import com.quadevan.host.entity.SharelistEntity;
import com.quadevan.host.entity.SysoCodeEntity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class DeviceMode extends BaseModel {

    /**
     * Codes 10 to 27 are each used once here. They collide with codes in the other models, so a
     * code only has meaning together with the model that sent it.
     */
    public final static int DO_DEV_REFRESH=11;
    public final static int GET_DEV_DETAILS=10;
    public final static int DO_UPDATA_DEVINFO=12;
    public final static int GET_SHARE_LIST=13;
    public final static int DO_SHARE_DEL=14;
    public final static int DO_SET_ZHILENG=15;
    public final static int DO_SET_ONOFF=16;
    public final static int GET_LIGHT_LIST=17;
    public final static int DO_LIGHT_ADDEDIT=18;
    public final static int DO_LIGHT_DEL=19;
    public final static int GET_OPLOG_LIST=20;
    public final static int GET_ALERT_LIST=21;
    public final static int GET_ALERT_DETAILS=22;
    public final static int DO_ALERT_SETTIME=23;
    public final static int GET_DEV_ARTICLEDETAILS=24;
    public final static int DO_DEV_OPER=25;
    public final static int GET_CODE=26;
    public final static int GET_DEV_SHARE=27;

    public DeviceMode(Context context) {
        super(context);
    }

    /**
     * This overload always shows the indicator. The overload below lets the caller skip it, and
     * stopLoading still runs for every outcome.
     */
    public void sendGet(int msgWhat, String url, HashMap<String, String> params) {
        startLoading(true);
        excutGet(msgWhat, url, params);
    }

    /**
     * With isloding false the indicator is not started, but every outcome below still calls
     * stopLoading.
     */
    public void sendGet(int msgWhat, String url, HashMap<String, String> params,boolean isloding) {
        startLoading(isloding);
        excutGet(msgWhat, url, params);
    }

    public void sendPost(int msgWhat, String url, HashMap<String, String> params) {
        startLoading(true);
        excutPost(msgWhat, url, params);
    }




    @Override
    protected void onResponse(int msgWhat, String res) {
        // The raw reply is logged verbatim before parsing, so a reply that fails to parse can
        // still be seen in the verbose log.
        LogUtil.v("TAG-RES=", res);
        // Stopping the indicator first means it is hidden for every code, including a code with no
        // branch below and a reply that parses to null.
        stopLoading();

        // The branches differ only in their TypeToken. The anonymous subclass keeps the full
        // generic type at runtime so Gson can build the nested entity, here
        // HttpResult<DevdetailsEntity>.
        if(GET_DEV_DETAILS==msgWhat){
            Type type = new TypeToken<HttpResult<DevdetailsEntity>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            // A null result is dropped without notifying the listener, and so is every reply when
            // no listener is set.
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }  else if(DO_UPDATA_DEVINFO==msgWhat){
            // Acknowledgement replies use Object, so whatever data the server sends stays in
            // Gson's generic JSON form instead of becoming a typed entity.
            Type type = new TypeToken<HttpResult<Object>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }else if(GET_SHARE_LIST==msgWhat){
            // List payloads need the nested List type. A plain SharelistEntity token would fail on
            // a JSON array.
            Type type = new TypeToken<HttpResult<List<SharelistEntity>>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        } else if(DO_SHARE_DEL==msgWhat){
            Type type = new TypeToken<HttpResult<Object>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }else if(DO_SET_ZHILENG==msgWhat){
            Type type = new TypeToken<HttpResult<Object>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }else if(DO_SET_ONOFF==msgWhat){
            Type type = new TypeToken<HttpResult<Object>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }else if(GET_LIGHT_LIST==msgWhat){
            // The light list also arrives as a JSON array, hence List<LightListEntity>.
            Type type = new TypeToken<HttpResult<List<LightListEntity>>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }else if(DO_LIGHT_DEL==msgWhat){
            Type type = new TypeToken<HttpResult<Object>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }else if(DO_LIGHT_ADDEDIT==msgWhat){
            Type type = new TypeToken<HttpResult<Object>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }else if(GET_OPLOG_LIST==msgWhat){
            // The operation log and alert list use a single wrapper entity rather than a List, so
            // their JSON data must be an object.
            Type type = new TypeToken<HttpResult<OplogEntity>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }else if(GET_ALERT_LIST==msgWhat){
            Type type = new TypeToken<HttpResult<AlertEntity>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }else if(GET_ALERT_DETAILS==msgWhat){
            Type type = new TypeToken<HttpResult<AlertDetailsEntity>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }  else if(DO_ALERT_SETTIME==msgWhat){
            Type type = new TypeToken<HttpResult<Object>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }  else if(GET_DEV_ARTICLEDETAILS==msgWhat){
            // Article details are parsed as Object, so the listener gets untyped JSON data for
            // this code.
            Type type = new TypeToken<HttpResult<Object>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }  else if(DO_DEV_OPER==msgWhat){
            Type type = new TypeToken<HttpResult<Object>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        } else if(GET_CODE==msgWhat){
            // GET_CODE is 26 here, unlike 13 in AdddeviceMode and 20 in SysCodeMode, but all three
            // parse the same SysoCodeEntity payload.
            Type type = new TypeToken<HttpResult<SysoCodeEntity>>() {
            }.getType();
            HttpResult result = GsonUtils.getInstance().gsonJson(res, type);
            if (null != lisener && null!=result) {
                lisener.onSuccess(result, msgWhat);
            }
        }else if(GET_DEV_SHARE==msgWhat){
            Type type = new TypeToken<HttpResult<ShareDevEntity>>() {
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
