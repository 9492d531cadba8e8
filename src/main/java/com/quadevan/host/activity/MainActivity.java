/*
 * Runs the app's main screen, where a bottom bar of five checkable menu items switches between tab
 * fragments that share one container. The second item does not switch tabs; it opens
 * WebInfoActivity on a shop page instead. initView creates the HomeMode that sends this screen's
 * network requests. initData shows the first tab and registers a local receiver. addListener wires
 * HomeMode's callbacks and requests runtime permissions. Once permissions are granted and a token
 * is stored, a one-shot location fix is uploaded through that same HomeMode. A second back press
 * within one second finishes the activity.
 */
package com.quadevan.host.activity;

import android.Manifest;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.update.UpdataAPP;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.host.R;
import com.quadevan.host.activity.login.LoginActivity;
import com.quadevan.host.fragment.HallFragment;
import com.quadevan.host.fragment.HomeFragment;
import com.quadevan.host.fragment.MallFragment;
import com.quadevan.host.fragment.PersonalFragment;
import com.quadevan.host.fragment.ServeFragment;
import com.quadevan.host.info.Constants;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.jpush.OfflineReceiver;
import com.quadevan.host.model.HomeMode;

import java.util.HashMap;

/**
 * 首页
 */
public class MainActivity extends BaseFragmentActivity {
    /**
     * Filled in by MainActivity_ViewBinding from the activity_main layout. These fields are null
     * before binding runs and again after unbind.
     */
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    //底部菜单
    @BindView(R.id.main_bottom_menu)
    LinearLayout main_bottom_menu;
    /**
     * menu1 to menu5 form the bottom bar. Each one forwards its clicks to myClick. showFragment
     * unchecks all five and then checks the one for the index it shows.
     */
    @BindView(R.id.menu_1)
    CheckedTextView menu1;
    @BindView(R.id.menu_2)
    CheckedTextView menu2;
    @BindView(R.id.menu_3)
    CheckedTextView menu3;
    @BindView(R.id.menu_4)
    CheckedTextView menu4;
    @BindView(R.id.menu_5)
    CheckedTextView menu5;
    /**
     * Assigned in initData. It is then used by showFragment and HideFragment, so neither can run
     * before initData.
     */
    private FragmentManager fragmentManager;
    /**
     * Each tab fragment is created the first time its tab is shown and kept afterwards.
     * HideFragment can also refill a null field by looking up the fragment's tag.
     */
    private HomeFragment homeFragment;
    private MallFragment mallFragment;
    private ServeFragment serveFragment;
    private HallFragment hallFragment;
    private PersonalFragment personalFragment;
    //动态权限申请
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            //存储
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,

    };
    /**
     * Created in initView. addListener and the location callback both use it, so initView must
     * have run before either of them.
     */
    private HomeMode mode = null;

    @Override
    protected int findViewByLayout() {
        // Turns off the enter animation. It runs when the base class asks for the layout id.
        overridePendingTransition(0, 0);
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mode = new HomeMode(this);
    }

    /**
     * 退出广播
     */
    private OfflineReceiver offlineReceiver = null;
    /**
     * Kept so that onDestroy unregisters the receiver from the same manager it was registered
     * with.
     */
    private LocalBroadcastManager localBroadcastManager = null;

    /**
     * fragmentManager must be assigned before showFragment(0), which uses it. The local
     * "com.quadevan.exit" receiver registered here is unregistered in onDestroy.
     */
    @Override
    public void initData() {
        setSwipeBackEnable(false);
        fragmentManager = getSupportFragmentManager();
        setImmerseLayout(titleBar.layout_title, false);
        showFragment(0);
        offlineReceiver = new OfflineReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Only broadcasts with OfflineReceiver.ACTION_FLAG sent through LocalBroadcastManager
        // reach this receiver. LocalBroadcastManager delivers only within the app's own process.
        IntentFilter intentFilter = new IntentFilter(OfflineReceiver.ACTION_FLAG);
        localBroadcastManager.registerReceiver(offlineReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        // The shop tab is hidden only when the stored "isShowshop" value equals "0". A missing
        // value, which reads as the default "", or any other value shows it. The check runs on
        // every resume, so a value saved elsewhere takes effect when the user comes back to this
        // screen.
        if ("0".equals(SharedPreferencesUtils.getParam("isShowshop", ""))) {
            menu2.setVisibility(View.GONE);
        } else {
            menu2.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fields are set in initData, so this unregister depends on initData having run.
        localBroadcastManager.unregisterReceiver(offlineReceiver);
    }

    @Override
    protected void addListener() {
        // Only successful results for DO_UPLOAD_LOCATION are acted on here. A success for any
        // other request code is ignored.
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object data, int requestCode) {
                // DO_UPLOAD_LOCATION is the location upload sent from getLoaction. A state other
                // than "1" shows the server's message. A successful upload is silent.
                if (HomeMode.DO_UPLOAD_LOCATION == requestCode) {
                    HttpResult result = (HttpResult) data;
                    if (!"1".equals(result.getState())) {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int requestCode) {
                // Every error and the no-network callback show the same nonet string, whatever the
                // request code.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
        /**
         * 申请权限
         */
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                // Location is fetched only when a u_token is stored, and only if coarse location is
                // among the granted permissions. The update check runs on every granted callback.
                if (!isLoggedOut()) {
                    // getLoaction runs once for each matching entry, and each run creates a new
                    // AMapLocationClient.
                    for (String s : permissions) {
                        if (s.equals(Manifest.permission.ACCESS_COARSE_LOCATION)){
                            getLoaction();
                        }
                    }
                }
                // The path is appended to Constants.SERVERIP with no separator added. This call
                // runs whether or not a token is stored.
                UpdataAPP.updataApp(MainActivity.this, Constants.SERVERIP + "app/codeApi/checkUpdate.app");
            }

            // A denial does nothing at all. There is no location fetch and no update check,
            // because both happen only in permissionGranted.
            @Override
            public void permissionDenied(@NonNull String[] permissions) {

            }
        }, permissions);

    }

    /**
     * A missing or empty stored u_token counts as logged out. myClick repeats the same test inline
     * for menu_5.
     */
    private boolean isLoggedOut() {
        String u_token = (String) SharedPreferencesUtils.getParam("u_token", "");
        return TextUtils.isEmpty(u_token);
    }

    /**
     * The binding class wraps these clicks in ButterKnife's DebouncingOnClickListener, so a second
     * tap that comes quickly after the first may be ignored.
     */
    @OnClick({R.id.menu_1, R.id.menu_2, R.id.menu_3, R.id.menu_4, R.id.menu_5})
    public void myClick(View view) {
        // This value is read on every click, but only the menu_5 branch uses it.
        String u_token = (String) SharedPreferencesUtils.getParam("u_token", "");
        switch (view.getId()) {
            case R.id.menu_1:
                showFragment(0);
                break;
            case R.id.menu_2:
                // typeurl "url" makes WebInfoActivity.initWebView pass the address to loadUrl
                // instead of wrapping it as HTML. The checked tab does not change.
                Bundle bundle = new Bundle();
                bundle.putString("typeurl", "url");
                bundle.putString("title", "商城");
                bundle.putString("url", "http://shop.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile");
                mystartActivity(WebInfoActivity.class, bundle);
                break;
            case R.id.menu_3:
                showFragment(2);
                break;
            case R.id.menu_4:
                showFragment(3);
                break;
            case R.id.menu_5:
                // Without a stored token the login screen opens, and the currently shown tab and
                // its checked item stay as they were.
                if (TextUtils.isEmpty(u_token)) {
                    mystartActivity(LoginActivity.class);
                } else {
                    showFragment(4);
                }
                return;

        }
    }

    //隐藏Fragment
    private void HideFragment(FragmentTransaction fragmentTransaction) {
        // Hides every tab that exists. If a field is null, for example after the activity is
        // recreated, it first recovers the existing fragment by tag.
        // showFragment then calls show() rather than adding a duplicate. Tags tag1–tag5 must match
        // those used in showFragment.
        if (homeFragment == null) {
            homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("tag1");
        }
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }

        if (mallFragment == null) {
            mallFragment = (MallFragment) fragmentManager.findFragmentByTag("tag2");
        }
        if (mallFragment != null) {
            fragmentTransaction.hide(mallFragment);
        }

        if (serveFragment == null) {
            serveFragment = (ServeFragment) fragmentManager.findFragmentByTag("tag3");
        }
        if (serveFragment != null) {
            fragmentTransaction.hide(serveFragment);
        }

        if (hallFragment == null) {
            hallFragment = (HallFragment) fragmentManager.findFragmentByTag("tag4");
        }
        if (hallFragment != null) {
            fragmentTransaction.hide(hallFragment);
        }

        if (personalFragment == null) {
            personalFragment = (PersonalFragment) fragmentManager.findFragmentByTag("tag5");
        }
        if (personalFragment != null) {
            fragmentTransaction.hide(personalFragment);
        }

    }

    //选择Fragment
    private void showFragment(int index) {
        // Unchecking all five first leaves exactly one checked for indexes 0 to 4. Any other index
        // leaves none checked, but the hides are still committed.
        menu1.setChecked(false);
        menu2.setChecked(false);
        menu3.setChecked(false);
        menu4.setChecked(false);
        menu5.setChecked(false);
        // The hides and the add or show go into one transaction, so the tab swap is committed as a
        // single step.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //点击任何一个先隐藏Fragment
        HideFragment(fragmentTransaction);
        // Indexes map to tabs as 0 home, 1 mall, 2 serve, 3 hall and 4 personal. Each tag added
        // here must match the tag HideFragment looks up.
        switch (index) {
            case 0:
                // On a first visit the fragment is added to main_content with its tag. On later
                // visits show() reverses the hide that HideFragment queued in this same
                // transaction.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.main_content, homeFragment, "tag1");
                } else {
                    fragmentTransaction.show(homeFragment);
                }
                menu1.setChecked(true);
                break;
            case 1:
                if (mallFragment == null) {
                    mallFragment = new MallFragment();
                    fragmentTransaction.add(R.id.main_content, mallFragment, "tag2");
                } else {
                    fragmentTransaction.show(mallFragment);
                }
                menu2.setChecked(true);
                break;
            case 2:
                if (serveFragment == null) {
                    serveFragment = new ServeFragment();
                    fragmentTransaction.add(R.id.main_content, serveFragment, "tag3");
                } else {
                    fragmentTransaction.show(serveFragment);
                }
                menu3.setChecked(true);
                break;
            case 3:
                if (hallFragment == null) {
                    hallFragment = new HallFragment();
                    fragmentTransaction.add(R.id.main_content, hallFragment, "tag4");
                } else {
                    fragmentTransaction.show(hallFragment);
                }
                menu4.setChecked(true);
                break;
            case 4:

                if (personalFragment == null) {
                    personalFragment = new PersonalFragment();
                    fragmentTransaction.add(R.id.main_content, personalFragment, "tag5");
                } else {
                    fragmentTransaction.show(personalFragment);
                }
                menu5.setChecked(true);
                break;

        }
        // commit() schedules the transaction on the main thread rather than running it
        // immediately.
        fragmentTransaction.commit();

    }


    /**
     * Time in ms of the last back press that showed the hint. Its starting value of 0 means the
     * first press always shows the hint.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // Example: a press at t=5000 sets firstTime to 5000 and shows the hint. A press at
            // t=5800 is 800 ms later, which is not over 1000, so the activity finishes. A press at
            // t=6200 would be 1200 ms later and would only restart the window.
            if (secondTime - firstTime > 1000) {
                firstTime = secondTime;
                ToastUtils.showToast("再按一次回到桌面", 50);
            } else {
                finish();
                overridePendingTransition(0, 0);
            }
            // Every back key event is consumed, so the default back handling never runs for this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    //*****************获取经纬度***************************
    public AMapLocationClient mlocationClient;
    /**
     * Both are public, and getLoaction replaces them each time it runs.
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 获取高德地图经纬度
     */
    private void getLoaction() {
        //声明AMapLocationClient类对象
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
        // With once-location set, a single result is expected. A fix with error code 0 is posted
        // as "lat"/"lon" strings under DO_UPLOAD_LOCATION. A null result is ignored. Errors are only
        // logged.
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    if (aMapLocation.getErrorCode() == 0) {
                        double latitude = aMapLocation.getLatitude();//获取纬度
                        double longitude = aMapLocation.getLongitude();//获取经度
                        HashMap<String, String> map = new HashMap<>();
                        // Coordinates are sent as the decimal strings from String.valueOf, so a
                        // latitude of 30.5 is sent as "30.5".
                        map.put("lat", String.valueOf(latitude));
                        map.put("lon", String.valueOf(longitude));
                        // This request code is the one addListener's callback checks, so a non-"1"
                        // reply shows the server message as a toast.
                        mode.sendPost(HomeMode.DO_UPLOAD_LOCATION, InterfaceData.DO_UPLOAD_LOCATION, map);
                    } else {
                        Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    }
                }
            }
        });
    }

}
