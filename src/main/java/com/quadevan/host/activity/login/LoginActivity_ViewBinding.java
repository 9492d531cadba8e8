/*
 * Attaches LoginActivity to its layout. The constructor looks up the close button, tab strip,
 * forget-password text and pager, stores them in the activity's fields, and sends close and
 * forget-password clicks to myClick through debouncing listeners. unbind clears those fields and
 * listeners, and throws if the bindings were already cleared.
 */
package com.quadevan.host.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.ViewPagerCompat;
import com.quadevan.host.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View view2131230782;

  private View view2131230796;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes the lookup throw, and the quoted description names the
    // field and method in that message.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'myClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.magic = Utils.findRequiredViewAsType(source, R.id.magic, "field 'magic'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_psw, "field 'btnForgetPsw' and method 'myClick'");
    target.btnForgetPsw = Utils.castView(view, R.id.btn_forget_psw, "field 'btnForgetPsw'", TextView.class);
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPagerCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a repeat call throws here before touching the
    // views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnClose = null;
    target.magic = null;
    target.btnForgetPsw = null;
    target.viewpage = null;

    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;

    this.target = null;
  }
}
