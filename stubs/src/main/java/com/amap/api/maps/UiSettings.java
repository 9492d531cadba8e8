// Plain stand-in for AMap's UiSettings: map controls that nothing draws here.
package com.amap.api.maps;

public class UiSettings {
    public void setCompassEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setLogoLeftMargin(int margin) {
    }

    public void setLogoBottomMargin(int margin) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
