package com.common.myapplibrary.httpclient;

import android.content.Context;

import com.common.myapplibrary.utils.ToolNetwork;
import com.common.myapplibrary.utils.Wating;

import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Base of the models: requests run on a background thread and onResponse/onFailure/onNotnet arrive on the
 * main thread. With no network, onNotnet is called and nothing is sent.
 */
public abstract class BaseModel {
    protected Context context;
    protected BackDataLisener lisener;
    private Wating wating = new Wating();

    public BaseModel(Context context) {
        this.context = context;
    }

    public void setBackDataLisener(BackDataLisener lisener) {
        this.lisener = lisener;
    }

    /**
     * show=false shows nothing, so it is safe off the main thread.
     */
    protected void startLoading(boolean show) {
        if (show) {
            wating.startProgressDialog(context);
        }
    }

    protected void stopLoading() {
        wating.stopProgressDialog();
    }

    /**
     * params (may be null) go in the query string.
     */
    protected void excutGet(int msgWhat, String url, HashMap<String, String> params) {
        send(msgWhat, () -> HttpUtils.read(HttpUtils.open(HttpUtils.withQuery(url, params))));
    }

    /**
     * params are sent as a UTF-8 url-encoded form.
     */
    protected void excutPost(int msgWhat, String url, HashMap<String, String> params) {
        send(msgWhat, () -> HttpUtils.postForm(url, params));
    }

    private void send(int msgWhat, Callable<String> request) {
        if (!ToolNetwork.isOpenNetwork()) {
            HttpUtils.runOnMain(this::onNotnet);
            return;
        }
        new Thread(() -> {
            try {
                String res = request.call();
                HttpUtils.runOnMain(() -> onResponse(msgWhat, res));
            } catch (Exception e) {
                HttpUtils.runOnMain(() -> onFailure(msgWhat, e));
            }
        }).start();
    }

    protected abstract void onResponse(int msgWhat, String res);

    protected abstract void onFailure(int msgWhat, Exception e);

    protected abstract void onNotnet();

    public interface BackDataLisener<T> {
        void onSuccess(T data, int tag);

        void onError(Exception e, int tag);

        void onNet();
    }
}
