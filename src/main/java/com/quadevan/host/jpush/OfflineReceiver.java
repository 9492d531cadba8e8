/*
 * Forces a logout when a broadcast arrives while a session token is stored: it removes the push
 * alias, clears saved preferences and opens the offline screen. The action is never checked, so
 * any broadcast routed here triggers it, and an empty token makes it do nothing.
 */
package com.quadevan.host.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.host.activity.login.OfflineActivity;

public class OfflineReceiver extends BroadcastReceiver {
    public final static String ACTION_FLAG = "com.quadevan.exit";


    @Override
    public void onReceive(Context context, Intent intent) {
        String token = (String)SharedPreferencesUtils.getParam("u_token", "");
        if (!TextUtils.isEmpty(token)) {
            JPushInterface.deleteAlias(context, 1001);
            SharedPreferencesUtils.ClearData();
            Intent offlineIntent = new Intent(context, OfflineActivity.class);
            // NEW_TASK is required because a receiver's context is not an Activity.
            offlineIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(offlineIntent);
        }
    }
}
