/*
 * A Butter Knife binding that fills the fragment's textureMapView from the view with id mapView
 * and clears it again on unbind.
 */
package com.quadevan.host.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.quadevan.host.R;

public class ServeFragment_ViewBinding<T extends ServeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ServeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the source has no view with id mapView or if that view is not a
        // TextureMapView.
        target.textureMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'textureMapView'", TextureMapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textureMapView = null;

        this.target = null;
    }
}
