/*
 * ButterKnife Unbinder for WebInfoActivity: the constructor looks up the title bar, web view and
 * progress indicator in source and stores them in the activity's fields; unbind nulls them again.
 */
package com.quadevan.host.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.coolindicator.sdk.CoolIndicator;
import com.quadevan.host.R;

public class WebInfoActivity_ViewBinding<T extends WebInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or the view has another type, naming the
    // field in the message.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", BaseTitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.coolIndic = Utils.findRequiredViewAsType(source, R.id.coolIndic, "field 'coolIndic'", CoolIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appBar = null;
    target.webView = null;
    target.coolIndic = null;

    this.target = null;
  }
}
