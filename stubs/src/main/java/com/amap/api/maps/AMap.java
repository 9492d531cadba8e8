// Plain stand-in for AMap's map controller: keeps the markers, camera updates and settings it is given.
package com.amap.api.maps;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    public final List<CameraUpdate> cameraUpdates = new ArrayList<>();
    public MyLocationStyle myLocationStyle;
    public boolean myLocationEnabled;
    public OnMarkerClickListener onMarkerClickListener;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** The camera moves at once; the callback hears it finished. */
    public void animateCamera(CameraUpdate update, long duration, CancelableCallback callback) {
        cameraUpdates.add(update);
        if (callback != null) callback.onFinish();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker; the location dot stays when asked to. */
    public void clear(boolean keepMyLocationOverlay) {
        markers.clear();
    }

    public List<Marker> getMapScreenMarkers() {
        return markers;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
