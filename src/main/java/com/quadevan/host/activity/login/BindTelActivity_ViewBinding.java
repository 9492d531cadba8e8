/*
 * Connects BindTelActivity to its inflated layout. The constructor finds each view by id, stores
 * it in the activity's fields and routes the back, send-code and commit clicks to myClick through
 * debouncing listeners. unbind reverses this by nulling the fields and detaching the listeners,
 * and it throws if called a second time.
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

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.host.R;

public class BindTelActivity_ViewBinding<T extends BindTelActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View view2131230819;

  private View view2131230838;

  private View view2131230783;

  @UiThread
  public BindTelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has the wrong type; the quoted text names
    // the field in that error.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // btn_sendcode is both a field and a click target, so it is found once, cast for the field,
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_sendcode, "field 'btnCode' and method 'myClick'");
    target.btnCode = Utils.castView(view, R.id.btn_sendcode, "field 'btnCode'", TextView.class);
    view2131230819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.etPsw2 = Utils.findRequiredViewAsType(source, R.id.et_psw2, "field 'etPsw2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'myClick'");
    view2131230783 = view;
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
    // A second call finds target already null and throws here, before it can touch the cleared
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitle = null;
    target.etTel = null;
    target.etCode = null;
    target.btnCode = null;
    target.etPsw = null;
    target.etPsw2 = null;

    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;

    this.target = null;
  }
}
