package com.common.myapplibrary.update;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.common.myapplibrary.utils.LogUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.yancy.gallerypick.utils.AppUtils;

import java.util.HashMap;

public class UpdataAPP {

    /**
     * The context is cast to Activity, so passing any other kind of context throws
     * ClassCastException.
     */
    public static void updataApp(Context context, String url) {

        // A null or empty url falls back to the built-in default update address.
        String updateUrl = TextUtils.isEmpty(url) ? "https://updates.example/json/json.txt" : url;
        HashMap<String, String> params = new HashMap<>();
        // The current version name is sent as the "version" parameter. Because setPost is false,
        // the check is made as a GET request.
        params.put("version", AppUtils.getVersionName(context));
        new UpdateAppManager
                .Builder()
                //必须设置，当前Activity
                .setActivity((Activity) context)
                //必须设置，实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil(context))
                .setPost(false)
                //必须设置，更新地址
                .setUpdateUrl(updateUrl)
                //请求参数
                .setParams(params)
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 有新版本
                     *
                     * @param updateApp        新版本信息
                     * @param updateAppManager app更新管理器
                     */
                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // The library's dialog takes over the download and install from here.
                        updateAppManager.showDialogFragment();
                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    public void onBefore() {
                    }

                    /**
                     * 网路请求之后
                     */
                    @Override
                    public void onAfter() {
                    }

                    /**
                     * 没有新版本
                     */
                    @Override
                    protected void noNewApp(String error) {
                        // Let the library's default handling run first, then log why no update was
                        // offered.
                        super.noNewApp(error);
                        LogUtil.e("error", error);
                    }
                });
    }

}
