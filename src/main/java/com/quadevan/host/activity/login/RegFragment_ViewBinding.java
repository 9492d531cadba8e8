/*
 * Connects a RegFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields and wires both buttons to the fragment's myClick through
 * debouncing listeners. unbind reverses this once by clearing the fields and detaching the
 * listeners; a second call throws IllegalStateException.
 */
package com.quadevan.host.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadevan.host.R;

public class RegFragment_ViewBinding<T extends RegFragment> implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * view2131230819 and view2131230815 keep the two clickable views, so unbind can still remove
   * their listeners after clearing the fragment's fields.
   */
  private View view2131230819;

  private View view2131230815;

  @UiThread
  public RegFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The send button is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_sendcode, "field 'btnCode' and method 'myClick'");
    target.btnCode = Utils.castView(view, R.id.btn_sendcode, "field 'btnCode'", TextView.class);
    view2131230819 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, before the
    // fragment's own FastDoubleClick check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.etPsw2 = Utils.findRequiredViewAsType(source, R.id.et_psw2, "field 'etPsw2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reg, "field 'btnReg' and method 'myClick'");
    target.btnReg = Utils.castView(view, R.id.btn_reg, "field 'btnReg'", TextView.class);
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.etPsw = null;
    target.etPsw2 = null;
    target.btnReg = null;
    target.tvProtocol = null;

    // The listeners are removed through the stored views because the fragment's fields were
    // cleared just above.
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;

    this.target = null;
  }
}
