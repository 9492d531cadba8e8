/*
 * Shows a map that loads point data from the server and draws it as markers. initView creates the
 * ServerMode and addListener registers its callback. initData and every return to the visible
 * state send GET_SERVER_INFO, and a successful reply goes through onSuccess into addMareks, which
 * redraws all markers. onActivityCreated creates the map from the TextureMapView and sets up its
 * controls and the my-location dot, while the lifecycle overrides pass onResume, onPause,
 * onSaveInstanceState and onDestroy on to the map view. The aMap field is shared by map setup and
 * marker drawing, so addMareks needs onActivityCreated to have run first.
 */
package com.quadevan.host.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.host.R;
import com.quadevan.host.entity.ServerEntity;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.ServerMode;

import java.util.List;

/**
 * 地图
 */
public class ServeFragment extends BaseFrament {

    /**
     * Assigned by ServeFragment_ViewBinding from the view with id mapView; the lifecycle overrides
     * below call it without a null check.
     */
    @BindView(R.id.mapView)
    TextureMapView textureMapView;

    /**
     * Taken from textureMapView in onActivityCreated and null until then; addMareks calls clear
     * and addMarker on it.
     */
    private AMap aMap;
    /**
     * Created in initView; initData, addListener and onHiddenChanged all call methods on it, so
     * they need initView to have run first.
     */
    private ServerMode mode = null;

    private double[] lng = {104.075348, 104.064190, 104.082300, 104.057667,
            104.056551, 104.058611, 104.058010, 104.075262, 104.051401,
            104.058439, 104.071657, 104.083073, 104.060156, 104.077150,
            104.039986, 104.081785, 104.092257};
    private double[] lat = {30.551902, 30.575478, 30.561289, 30.559441, 30.569861,
            30.565132, 30.552715, 30.567866, 30.559293, 30.577104, 30.572596,
            30.570305, 30.549093, 30.558923, 30.574369, 30.578212, 30.573704};

    /**
     * The inflated layout must contain a TextureMapView with id mapView, or the binding
     * constructor throws.
     */
    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_main_server;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (textureMapView != null) {
            // The map view gets onCreate with the saved bundle before getMap is called; this
            // bundle holds what onSaveInstanceState stored.
            textureMapView.onCreate(savedInstanceState);
            aMap = textureMapView.getMap();
            UiSettings mUiSetting = aMap.getUiSettings();
            // 设置指南针是否显示
            mUiSetting.setCompassEnabled(false);
            // 设置缩放按钮是否显示
            mUiSetting.setZoomControlsEnabled(false);
            mUiSetting.setMyLocationButtonEnabled(true);
            // 设置logo显示的位置
            mUiSetting.setLogoLeftMargin(-200);
            mUiSetting.setLogoBottomMargin(-200);
            // 设置旋转手势
            mUiSetting.setRotateGesturesEnabled(false);

            MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            // 每 2 秒定位一次
            myLocationStyle.interval(2000);
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点
            // 显示我的位置
            myLocationStyle.showMyLocation(true);
            aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style

            aMap.setMyLocationEnabled(true);// 启动显示定位蓝点

            // Zooms to level 13.5 over 1000 ms; the null argument means no callback runs when the
            // animation ends.
            aMap.animateCamera(CameraUpdateFactory.zoomTo(13.5f), 1000, null);// 控制地图缩放


        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding turns the immersive layout off; showing turns it back on and requests the points
        // again, so the markers refresh each time the fragment comes back into view.
        if (hidden) {
            setImmerseLayout(false);
        } else {
            setImmerseLayout(true);
            mode.sendGet(ServerMode.GET_SERVER_INFO, InterfaceData.GET_SERVER_INFO, null);
        }
    }

    @Override
    protected void initView() {
        mode = new ServerMode(getActivity());
    }

    @Override
    protected void initData() {
        setImmerseLayout(true);
        mode.sendGet(ServerMode.GET_SERVER_INFO, InterfaceData.GET_SERVER_INFO, null);
    }

    @Override
    protected void addListener() {
        // Replies arrive here with their request code; onSuccess handles only GET_SERVER_INFO and
        // ignores any other code.
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object data, int request) {
                if (ServerMode.GET_SERVER_INFO == request) {
                    HttpResult result = (HttpResult) data;
                    // A state of "1" marks success, and the payload is then cast to ServerEntity;
                    // any other state shows the server's own message.
                    if ("1".equals(result.getState())) {
                        addMareks((ServerEntity) result.getData());
                    } else {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                }

            }

            @Override
            public void onError(Exception ex, int request) {
                // Request failures and the no-network case both show the same nonet text.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });


    }

    @Override
    public void onResume() {
        // Each of these overrides passes the fragment's lifecycle on to the map view so that it
        // starts, pauses, saves and releases together with the fragment.
        super.onResume();
        // 地图生命周期管理
        textureMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 地图生命周期管理
        textureMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Map state goes into outState and comes back as the savedInstanceState passed to
        // textureMapView.onCreate.
        super.onSaveInstanceState(outState);
        // 地图生命周期管理
        textureMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 地图生命周期管理
        textureMapView.onDestroy();
    }


    /**
     * Rebuilds the markers from one server reply. It returns at once on null; otherwise it clears
     * the map and adds one marker per spot from the online, offline and user lists, in that order.
     * All three lists must be non-null, because size() is called on each one directly.
     */
    private void addMareks(ServerEntity entitys) {
        if (entitys == null) return;

        List<ServerEntity.Spot> onlineSpots = entitys.getOnline();
        List<ServerEntity.Spot> offlineSpots = entitys.getOffline();
        List<ServerEntity.Spot> userSpots = entitys.getUser();
        // Each fetch shows the points anew, so the markers of an earlier one go first.
        aMap.clear(true);

        // All three groups use the same marker_icon and are all draggable and flat, so online,
        // offline and user spots look the same on the map; the bitmap is decoded again for every
        // spot.
        for (int i = 0; i < onlineSpots.size(); i++) {
            MarkerOptions markerOption = new MarkerOptions();
            // LatLng takes latitude first, so getLat comes before getLon.
            markerOption.position(new LatLng(onlineSpots.get(i).getLat(), onlineSpots.get(i).getLon()));
            markerOption.draggable(true);//设置Marker可拖动
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.marker_icon)));
            markerOption.setFlat(true);//设置marker平贴地图效果

            aMap.addMarker(markerOption);
        }

        for (int i = 0; i < offlineSpots.size(); i++) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(offlineSpots.get(i).getLat(), offlineSpots.get(i).getLon()));
            markerOption.draggable(true);//设置Marker可拖动
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.marker_icon)));
            markerOption.setFlat(true);//设置marker平贴地图效果
            aMap.addMarker(markerOption);
        }

        for (int i = 0; i < userSpots.size(); i++) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(userSpots.get(i).getLat(), userSpots.get(i).getLon()));
            markerOption.draggable(true);//设置Marker可拖动
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.marker_icon)));
            markerOption.setFlat(true);//设置marker平贴地图效果

            aMap.addMarker(markerOption);
        }


        // Returning true consumes each marker tap, so the map's default handling of a tap does not
        // run; the listener is set again on every reload.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });


    }

}
