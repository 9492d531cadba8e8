/*
 * Binds WifiActivity's views and clicks. The constructor fills seven view fields on the target
 * from source and routes clicks on the confirm and back buttons to target.myClick through
 * debouncing listeners. unbind clears those fields and listeners; a second call finds target null
 * and throws.
 */
package com.quadevan.host.activity.perosonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.host.R;

import github.ll.view.FloatOnKeyboardLayout;

public class WifiActivity_ViewBinding<T extends WifiActivity> implements Unbinder {
  protected T target;

  private View btnSureView;

  private View btnTitleLeftView;

  @UiThread
  public WifiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.etInputPsw = Utils.findRequiredViewAsType(source, R.id.et_input_psw, "field 'etInputPsw'", EditText.class);
    View view;
    // The confirm button is both a field and a click target. It is looked up once as a plain View
    // for the listener, then cast for the field, and castView throws if that view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.btn_Sure, "field 'btnSure' and method 'myClick'");
    target.btnSure = Utils.castView(view, R.id.btn_Sure, "field 'btnSure'", TextView.class);
    btnSureView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, which keeps a quick double tap on confirm from reaching myClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.layout_yes_wifi = Utils.findRequiredViewAsType(source, R.id.layout_yes_wifi, "field 'layout_yes_wifi'", LinearLayout.class);
    target.layout_no_wifi = Utils.findRequiredViewAsType(source, R.id.layout_no_wifi, "field 'layout_no_wifi'", LinearLayout.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", FloatOnKeyboardLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvWifiName = null;
    target.etInputPsw = null;
    target.btnSure = null;
    target.layout_yes_wifi = null;
    target.layout_no_wifi = null;
    target.root_view = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind; nulling the
    // views drops this binding's hold on them.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;

    this.target = null;
  }
}
