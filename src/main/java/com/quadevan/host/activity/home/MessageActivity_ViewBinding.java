/*
 * Connects MessageActivity to its layout: looks up the four views it declares with @BindView in
 * the given root view and stores them in its fields, and sends clicks on the back and clear-all
 * title buttons to myClick through debouncing listeners. unbind undoes this by nulling those
 * fields, detaching both click listeners and dropping the target. A second unbind call throws
 * IllegalStateException.
 */
package com.quadevan.host.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quadevan.host.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewBtnTitleLeft;

  private View viewBtnTitleRight2;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the view is missing or is not of
    // the requested type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    viewBtnTitleLeft = view;
    // The debouncing listener ignores rapid repeat taps before forwarding the click to myClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.list = null;
    target.layoutNodata = null;
    target.refreshLayout = null;

    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
    viewBtnTitleRight2.setOnClickListener(null);
    viewBtnTitleRight2 = null;

    this.target = null;
  }
}
