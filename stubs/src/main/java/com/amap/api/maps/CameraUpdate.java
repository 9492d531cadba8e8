// Plain stand-in for AMap's CameraUpdate: the zoom asked for.
package com.amap.api.maps;

public class CameraUpdate {
    public final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
