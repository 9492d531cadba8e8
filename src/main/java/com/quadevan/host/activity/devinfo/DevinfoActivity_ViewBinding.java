/*
 * Connects DevinfoActivity's viewpage field to the pager in its layout. unbind clears that field
 * and then its own target.
 */
package com.quadevan.host.activity.devinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.ViewPagerCompat;
import com.quadevan.host.R;

public class DevinfoActivity_ViewBinding<T extends DevinfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DevinfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the view is missing or is not a ViewPagerCompat.
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPagerCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpage = null;

    this.target = null;
  }
}
