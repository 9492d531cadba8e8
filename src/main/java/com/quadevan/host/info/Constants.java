/*
 * Values shared across the app: server base URLs, an app id, a shared list of activities and three
 * result codes.
 */
package com.quadevan.host.info;

import android.app.Activity;

import com.quadevan.host.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    public static final String APPINFO = "appinfo";
    /**
     * Built when the class first loads, so MyApplication.getContext() must already return a
     * context by then.
     */
    public static final String LOAD_DRA = "android.resource://" + MyApplication.getContext().getPackageName() + "/drawable/";
    public static final String SHAEAR_URL = "http://www.share-site.example/";
    /**
     * Read from the server.ip system property, with a fallback default. SERVERIP and SERVERIP_DEV
     * copy it when the class loads, so a later change to IP does not reach them.
     */
    public static String IP = System.getProperty("server.ip", "203.0.113.10");
    public static final String SERVERIP = "http://" + IP + ":8080/bg/";
    public static final String SERVERIP_DEV = "http://" + IP + ":8080/bg/";

    public static final String WXID = "YOUR_WECHAT_APP_ID";

    public static List<Activity> activities = new ArrayList<Activity>();

    public static final int CODE_OK = 1;
    public static final int CODE_ERROR = 2;
    public static final int CODE_NONET = 3;

}
