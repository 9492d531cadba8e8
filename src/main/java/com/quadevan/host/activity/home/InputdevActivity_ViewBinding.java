/*
 * Fills InputdevActivity's titleBar and etInput fields from the source view and sends clicks on
 * the title back button and the second right title button to target.myClick. unbind nulls both
 * fields, removes the two listeners and clears target, and a second call throws.
 */
package com.quadevan.host.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.host.R;

public class InputdevActivity_ViewBinding<T extends InputdevActivity> implements Unbinder {
  protected T target;

  private View viewBtnTitleLeft;

  private View viewBtnTitleRight2;

  @UiThread
  public InputdevActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // The back button gets only a listener; it has no field on the target.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    viewBtnTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // This is the submit button that initData labels and makes visible.
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'myClick'");
    viewBtnTitleRight2 = view;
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
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etInput = null;

    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
    viewBtnTitleRight2.setOnClickListener(null);
    viewBtnTitleRight2 = null;

    this.target = null;
  }
}
