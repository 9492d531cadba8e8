/*
 * Runs the launch screen. It asks the server for an ad image, shows that image over the logo, and
 * then routes onward. The first launch goes to the guide; a later launch with an image shows a
 * countdown ad banner; otherwise it goes straight to MainActivity. getSpash sends the request
 * through SysCodeMode, and the reply arrives at onSuccess, onError or onNet, each of which calls
 * lancherActivity, which waits TIME ms before deciding. The decision, the countdown and the skip
 * button share image, count and the "First" preference, and the countdown and routing run on
 * handler so onDestroy can cancel them.
 */
package com.quadevan.host.activity.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.utils.FileUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToolNetwork;
import com.quadevan.host.R;
import com.quadevan.host.activity.MainActivity;
import com.quadevan.host.entity.SysoCodeEntity;
import com.quadevan.host.info.Constants;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.SysCodeMode;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoActivity extends Activity implements View.OnClickListener, BaseModel.BackDataLisener {
    private ImageView iv_logo;
    private RelativeLayout layout_banner;
    private TextView btn_skip;
    /**
     * Delay in ms between a reply arriving and the routing decision in lancherActivity.
     */
    private static int TIME = 3000;
    /**
     * Path of the ad image relative to Constants.SERVERIP. It stays empty unless a reply supplies
     * one, and an empty value means no ad banner.
     */
    private String image = "";
    private Context context;

    private SharedPreferences shared;
    private final static String NAME = "appini";
    /**
     * Read from the "First" preference, which defaults to true and is written false after the
     * first routing, so only the first launch goes to GuideActivity.
     */
    private boolean first;
    private Animation animation;
    private SysCodeMode mode;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Appending "" turns msg.obj into a String. Case 1 expects a JSON reply with "flag"
            // and "data" fields, case 0 is the countdown tick, and cases 2 and 3 restore the
            // default logo and route without an ad.
            String json = msg.obj + "";
            switch (msg.what) {
                case 1:
                    LogUtil.e("启动页", json);
                    //解析
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            JSONObject obj = new JSONObject(json);
                            // When flag is not "200", image keeps its old value; the load and the
                            // routing still follow. An empty json skips both, and a parse error is
                            // printed without any routing.
                            if ("200".equals(obj.getString("flag"))) {
                                image = obj.getString("data");
                            }
                            ImageLoadUtils.showImageView(LogoActivity.this, R.drawable.img_logo, Constants.SERVERIP + image, iv_logo);
                            lancherActivity();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 0:
                    // Each tick updates the label and posts itself again after 1000 ms; skip or
                    // onDestroy removing what 0 is what ends the loop.
                    btn_skip.setText(getCount() + "s跳过");
                    handler.sendEmptyMessageDelayed(0, 1000);
                    animation = AnimationUtils.loadAnimation(LogoActivity.this, R.anim.scale_time);
                    animation.reset();
                    break;
                case 2:
                    iv_logo.setImageResource(R.drawable.img_logo);
                    lancherActivity();
                    break;
                case 3:
                    iv_logo.setImageResource(R.drawable.img_logo);
                    lancherActivity();
                    break;
            }

        }
    };
    /**
     * Countdown value. getCount decrements it before use, so the skip label reads 3s, 2s, then 1s.
     */
    private int count = 4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏虚拟按键
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onCreate(savedInstanceState);
        // A launch whose intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT closes at once, before the
        // model and views are set up, so no request or routing starts for it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // The model needs its listener set before getSpash sends through it at the end of
        // onCreate.
        mode = new SysCodeMode(this);
        mode.setBackDataLisener(this);

        context = this;
        setContentView(R.layout.activity_logo);
        iv_logo = findViewById(R.id.welcome_ad);
        layout_banner = findViewById(R.id.layout_banner);
        btn_skip = findViewById(R.id.btn_skip);
        shared = getSharedPreferences(NAME, MODE_PRIVATE);
        btn_skip.setOnClickListener(this);
        setImmerseLayout();

        //获取广告图
        getSpash();


    }

    //获取ip
    private void initIp() {
        // Requests WRITE_EXTERNAL_STORAGE. When granted, it creates ip.txt at the external storage
        // root holding the current Constants.IP if the file is missing, then reads the file back
        // and replaces Constants.IP with its content when that content is non-empty. A denial
        // leaves Constants.IP unchanged.
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                //权限获取成功
                String ipPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ip.txt";
                File file = new File(ipPath);
                if (!file.isFile()) {
                    try {
                        file.createNewFile();
                        FileUtils.writeString(ipPath, Constants.IP);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                StringBuffer ip = FileUtils.readText(ipPath, "utf-8");
                if (!TextUtils.isEmpty(ip))
                    Constants.IP = ip.toString();
                LogUtil.v("TAG---", ip + "===");
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                //权限获取被拒绝
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(context);
    }

    public void onPause() {
        super.onPause();
        JPushInterface.onPause(context);
    }

    private void lancherActivity() {
        // A splash closed before its request answered routes nowhere.
        if (isFinishing()) {
            return;
        }
        // Decides after TIME ms. A non-empty image on a later launch shows the ad banner through
        // into. Otherwise the first launch goes to GuideActivity and a later one to MainActivity,
        // after which this screen finishes and "First" is stored as false.
        handler.postDelayed(new Runnable() {
            public void run() {
                first = shared.getBoolean("First", true);
                if (!TextUtils.isEmpty(image) && !first) {
                    into();
                } else {
                    Intent i;
                    if (first) {
                        i = new Intent(LogoActivity.this, GuideActivity.class);
                    } else {
                        i = new Intent(LogoActivity.this, MainActivity.class);
                    }
                    startActivity(i);
                    finish();
                    shared.edit().putBoolean("First", false).commit();
                }
            }
        }, TIME);
    }

    //有网络时显示广告页，否则提示设置网络
    @SuppressLint("NewApi")
    private void into() {
        // With a network, the banner fades in and the first countdown tick is queued 1000 ms
        // later. Without one, a dialog offers the wireless settings or, on cancel, finishes the
        // screen; choosing settings leaves this screen open, since no route was started.
        if (ToolNetwork.isOpenNetwork()) {
            animation = AnimationUtils.loadAnimation(LogoActivity.this, R.anim.activity_alpha);
            layout_banner.setVisibility(View.VISIBLE);
            layout_banner.startAnimation(animation);
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builder.setTitle("没有可用的网络");
            builder.setMessage("是否对网络进行设置?");
            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Build.VERSION.SDK is the API level as a string. Above 10 the
                                // settings action is used; at 10 and below the settings component
                                // is named explicitly. Any exception from starting it is printed.
                                String sdkVersion = Build.VERSION.SDK;
                                Intent intent;
                                if (Integer.valueOf(sdkVersion) > 10) {
                                    intent = new Intent(
                                            android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                                } else {
                                    intent = new Intent();
                                    ComponentName comp = new ComponentName(
                                            "com.android.settings",
                                            "com.android.settings.WirelessSettings");
                                    intent.setComponent(comp);
                                    intent.setAction("android.intent.action.VIEW");
                                }
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            finish();
                        }
                    });
            builder.show();
        }
    }

    /**
     * Trace from count 4: the first tick returns 3, the second 2, and the third returns 1 after
     * starting MainActivity and finishing. The ad therefore shows for about three seconds after
     * into, and the last tick still queues one more message, which onDestroy removes.
     */
    private int getCount() {
        count--;
        if (count == 1) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        return count;
    }

    protected void onDestroy() {
        super.onDestroy();
        // Removes the countdown and the pending routing, so neither runs for a closed splash.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取广告
     */
    private void getSpash() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "sys");
        map.put("codeKey", "adPage");
        // GET_CODE must match the case in onSuccess; the reply arrives through
        // BackDataLisener.
        mode.sendGet(SysCodeMode.GET_CODE, InterfaceData.GET_SYS_CODE, map, false);
    }

    @Override
    public void onClick(View v) {
        // Skip button stops the countdown, starts MainActivity and finishes this screen 1500 ms
        // later.
        handler.removeMessages(0);
        startActivity(new Intent(this, MainActivity.class));
        // This runs on a new Handler, so onDestroy's cleanup of handler does not cancel this
        // finish.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                LogoActivity.this.finish();
            }
        }, 1500);
    }

    /**
     * 设置状态栏全屏显示---侵入值最大
     */
    protected void setImmerseLayout() {
        // On API 21 and up, the layout extends under a transparent status bar and navigation bar.
        // On 19 and 20, only the status bar becomes translucent. Below 19, nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            //去除半透明状态栏和导航栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //View.SYSTEM_UI_FLAG_LAYOUT_STABLE和View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN一起使用可以把status bar完全显示出
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS此标识能为statusbar和navigationBar设置背景颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);
            //设置导航栏颜色
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onSuccess(Object obj, int type) {
        switch (type) {
            case SysCodeMode.GET_CODE:
                // The cast is unchecked, so it relies on SysCodeMode delivering an
                // HttpResult<SysoCodeEntity> for GET_CODE; any other type falls to default and
                // routes nowhere.
                HttpResult<SysoCodeEntity> httpResult = (HttpResult<SysoCodeEntity>) obj;
                // Needs state "1" and non-null data to take the image path, and a splash still
                // open to show it in. Routing follows in every case, as it does from onError and
                // onNet, so the splash always moves on after TIME ms.
                if ("1".equals(httpResult.getState())) {
                    if (httpResult.getData() != null && !isFinishing()) {
                        SysoCodeEntity entity = httpResult.getData();
                        image = entity.getCodeValue();
                        ImageLoadUtils.showImageView(LogoActivity.this, R.drawable.img_logo, Constants.SERVERIP + image, iv_logo);
                    }
                }
                lancherActivity();
                break;
            default:
        }
    }

    @Override
    public void onError(Exception ex, int type) {
        // Routes with image unchanged, so a later launch gets no ad banner unless an earlier reply
        // had already set one.
        lancherActivity();
    }

    @Override
    public void onNet() {
        // The same fallback as onError.
        lancherActivity();
    }
}
