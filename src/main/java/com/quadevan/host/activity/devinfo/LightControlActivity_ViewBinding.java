/*
 * ButterKnife Unbinder for LightControlActivity: it fills the activity's title bar, switch and
 * list fields from source and routes clicks on the title bar's left button and second right button
 * to target.myClick. unbind nulls the fields and removes both listeners, and may run only once.
 */
package com.quadevan.host.activity.devinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.suke.widget.SwitchButton;
import com.quadevan.host.R;

public class LightControlActivity_ViewBinding<T extends LightControlActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners it set.
   */
  private View viewBtnTitleLeft;

  private View viewBtnTitleRight2;

  @UiThread
  public LightControlActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
    target.switchLight = Utils.findRequiredViewAsType(source, R.id.switch_light, "field 'switchLight'", SwitchButton.class);
    target.lvLight = Utils.findRequiredViewAsType(source, R.id.lv_light, "field 'lvLight'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    viewBtnTitleLeft = view;
    // The debouncing listener filters rapid repeat clicks before doClick passes the clicked view
    // to myClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // Same handler for the second right button; myClick receives the view, so the two can be told
    // apart by id.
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

    target.baseTitle = null;
    target.switchLight = null;
    target.lvLight = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
    viewBtnTitleRight2.setOnClickListener(null);
    viewBtnTitleRight2 = null;

    this.target = null;
  }
}
