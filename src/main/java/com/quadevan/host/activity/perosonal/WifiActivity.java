/*
 * Sends the connected Wi-Fi network's name and a typed password to devices through an
 * xEspTouchTask smart-config task. A WifiReceiver registered in initData fills in the network name
 * and switches between the connected and not-connected layouts as broadcasts arrive. The confirm
 * button reads those fields, starts the task, and the task's callback reports the outcome as
 * toasts. The receiver lives from initData to onDestroy and changes bound views directly, so view
 * binding must have run before it is registered.
 */
package com.quadevan.host.activity.perosonal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.host.R;
import com.xuhong.xsmartconfiglib.api.xEspTouchTask;

import github.ll.view.FloatOnKeyboardLayout;

public class WifiActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;
    @BindView(R.id.et_input_psw)
    EditText etInputPsw;
    @BindView(R.id.btn_Sure)
    TextView btnSure;
    @BindView(R.id.layout_yes_wifi)
    LinearLayout layout_yes_wifi;
    @BindView(R.id.layout_no_wifi)
    LinearLayout layout_no_wifi;

    @BindView(R.id.root_view)
    FloatOnKeyboardLayout root_view;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setImmerseLayout(titleBar.layout_title, false);

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new WifiReceiver();
        registerReceiver(receiver, filter);

        root_view.setAnchor(btnSure);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_wifi;
    }

    @OnClick({R.id.btn_title_left, R.id.btn_Sure})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_Sure:
                // Appending "" turns each CharSequence into a String. The receiver sets this name
                // on each CONNECTED broadcast, and an empty name is treated as not connected,
                // showing a prompt instead of starting the task.
                String apSsid = tvWifiName.getText() + "";
                // An empty password is passed on unchanged; only the SSID is checked.
                String appwd = etInputPsw.getText() + "";
                if (TextUtils.isEmpty(apSsid)) {
                    ToastUtils.showToast("请连接Wifi", 100);
                } else {
                    wifiIni(apSsid, appwd);
                }
                break;
        }
    }

    private void wifiIni(String apSsid, String appwd) {
        // Pairs with stopLoading at the top of the callback, which runs for every result code,
        // including 3, which shows nothing.
        startLoading();
        xEspTouchTask.Builder builder = new xEspTouchTask.Builder(this)
                .setSsid(apSsid)//设置预连接WIFI的SSID
                .setPassWord(appwd)//设置预连接WiFi的密码
                .setDeviceCount(100);//设置期望连接数量
        final xEspTouchTask task = builder.creat();
        task.startSmartConfig();
        //设置连接监听
        task.setEspTouchTaskListener(new xEspTouchTask.EspTouchTaskListener() {
            @Override
            public void EspTouchTaskCallback(int res, String deviceName) {
                stopLoading();
                // Result 0 shows overall success and leaves the screen. Result 1 names one
                // configured device and keeps the screen open. Results 2 and 4 show failure and
                // timeout messages. Result 3, and any other value, only clears the loading state.
                switch (res) {
                    case 0:
                        ToastUtils.showToast("一键配网成功！", 100);
                        onBackPressed();
                        break;
                    case 1:
                        ToastUtils.showToast("设备" + deviceName + "配网成功！", 100);
                        break;
                    case 2:
                        ToastUtils.showToast("一键配网失败！", 100);
                        break;
                    case 3:
                        break;
                    case 4:
                        ToastUtils.showToast("配网超时！", 100);
                        break;
                }
            }
        });
    }

    private WifiReceiver receiver = null;

    /**
     * An inner class, so its handlers can reach the activity's bound views. It is registered
     * without a handler, so onReceive runs on the main thread, which lets it change visibility
     * directly.
     */
    public class WifiReceiver extends BroadcastReceiver {

        private final static String TAG = "TAG-wifiReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
                Log.i(TAG, "wifi信号强度变化");
            }
            //监听网络连接状态
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                // Only DISCONNECTED and CONNECTED change the screen; in-between states such as
                // CONNECTING leave both layouts as they were.
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    Log.v(TAG, "wifi断开");
                    layout_yes_wifi.setVisibility(View.GONE);
                    layout_no_wifi.setVisibility(View.VISIBLE);
                } else if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // getSSID wraps a UTF-8 name in double quotes, so HomeNet comes back as
                    // "HomeNet". The quotes are stripped here because this text is later read back
                    // as the SSID passed to the task.
                    tvWifiName.setText(wifiInfo.getSSID().replace("\"", ""));
                    Log.v(TAG, "连接到网络 " + wifiInfo.getSSID());
                    layout_yes_wifi.setVisibility(View.VISIBLE);
                    layout_no_wifi.setVisibility(View.GONE);
                }
            }
            //监听wifi的打开与关闭，与wifi的连接无关
            if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // With WIFI_STATE_DISABLED as the default, a broadcast missing the extra is logged
                // as disabled; this branch only logs and never touches the layouts.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    Log.v(TAG, "系统关闭wifi");
                } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    Log.v(TAG, "系统开启wifi");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
