package com.quadevan.host.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadevan.host.R;

public class OfflineActivity_ViewBinding<T extends OfflineActivity> implements Unbinder {
  protected T target;

  private View viewBtnOk;

  @UiThread
  public OfflineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogContext = Utils.findRequiredViewAsType(source, R.id.tv_dialog_context, "field 'tvDialogContext'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'myClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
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

    target.tvDialogTitle = null;
    target.tvDialogContext = null;
    target.btnCancel = null;
    target.btnOk = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;

    this.target = null;
  }
}
