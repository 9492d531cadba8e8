/*
 * Connects DevAliasActivity's title bar and input field, and its two click targets, to views found
 * in source. Both the back button and btn_title_right2 call target.myClick, which tells them apart
 * by view id. Each button is kept in a field so unbind can detach its listener before clearing
 * target.
 */
package com.quadevan.host.activity.devinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.host.R;

public class DevAliasActivity_ViewBinding<T extends DevAliasActivity> implements Unbinder {
  protected T target;

  private View view2131230838;

  private View view2131230840;

  @UiThread
  public DevAliasActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The local view variable is reused for the second button, but its reference goes to its own
    // field so unbind can detach it separately.
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'myClick'");
    view2131230840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etInput = null;

    view2131230838.setOnClickListener(null);
    view2131230838 = null;
    // Both listeners capture target, so each is removed before its reference is dropped.
    view2131230840.setOnClickListener(null);
    view2131230840 = null;

    this.target = null;
  }
}
