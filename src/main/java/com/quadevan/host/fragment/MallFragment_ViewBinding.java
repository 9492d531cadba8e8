/*
 * Assigns MallFragment's single bound field, baseTitle, from the inflated view after checking that
 * it is a BaseTitleBar, and clears it again in unbind. unbind may run only once, because a second
 * call finds target null and throws.
 */
package com.quadevan.host.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.host.R;

public class MallFragment_ViewBinding<T extends MallFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MallFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.baseTitle, and the quoted field name appears in that error.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitle = null;

    this.target = null;
  }
}
