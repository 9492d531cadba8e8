/*
 * Connects DevRemarksActivity to its inflated layout. It fills titleBar and etInput, and it sends
 * clicks on both title buttons to myClick. It keeps the two button views in fields so that unbind
 * can remove their listeners and clear every reference it set.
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

public class DevRemarksActivity_ViewBinding<T extends DevRemarksActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button view so unbind can detach its listener.
   */
  private View view2131230838;

  /**
   * Holds the submit button view for the same reason.
   */
  private View view2131230840;

  @UiThread
  public DevRemarksActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131230838 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a quick double tap does not
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'myClick'");
    view2131230840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etInput = null;

    view2131230838.setOnClickListener(null);
    view2131230838 = null;
    view2131230840.setOnClickListener(null);
    view2131230840 = null;

    this.target = null;
  }
}
