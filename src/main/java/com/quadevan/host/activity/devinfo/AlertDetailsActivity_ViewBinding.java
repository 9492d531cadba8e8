/*
 * Connects AlertDetailsActivity's annotated fields and its click handler to the views inside a
 * given root view. The constructor looks up each id in source, casts the view to the field's type
 * and stores it on target. It then wires btn_title_left to target.myClick through a debouncing
 * listener. unbind reverses all of this: it nulls every field, detaches the click listener and
 * clears target, so it can succeed only once per binding.
 */
package com.quadevan.host.activity.devinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.host.R;

/**
 * T lets one binding serve AlertDetailsActivity and its subclasses. target is kept so unbind can
 * clear the same fields later.
 */
public class AlertDetailsActivity_ViewBinding<T extends AlertDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button so unbind can remove the listener that captures target.
   */
  private View view2131230838;

  @UiThread
  public AlertDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException that quotes the description string
    // when the id is missing or the view is not of the given class. The quoted text is used only
    // in that message.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDianyaValue = Utils.findRequiredViewAsType(source, R.id.tv_dianya_value, "field 'tvDianyaValue'", TextView.class);
    target.tvDianyaState = Utils.findRequiredViewAsType(source, R.id.tv_dianya_state, "field 'tvDianyaState'", TextView.class);
    target.tvTongxunValue = Utils.findRequiredViewAsType(source, R.id.tv_tongxun_value, "field 'tvTongxunValue'", TextView.class);
    target.tvXinghaoValue = Utils.findRequiredViewAsType(source, R.id.tv_xinghao_value, "field 'tvXinghaoValue'", TextView.class);
    target.tvOffstate = Utils.findRequiredViewAsType(source, R.id.tv_offstate, "field 'tvOffstate'", TextView.class);
    target.tvFengjistate = Utils.findRequiredViewAsType(source, R.id.tv_fengjistate, "field 'tvFengjistate'", TextView.class);
    target.tvYasuojistate = Utils.findRequiredViewAsType(source, R.id.tv_yasuojistate, "field 'tvYasuojistate'", TextView.class);
    target.tvSanrestate = Utils.findRequiredViewAsType(source, R.id.tv_sanrestate, "field 'tvSanrestate'", TextView.class);
    target.tvZhilengstate = Utils.findRequiredViewAsType(source, R.id.tv_zhilengstate, "field 'tvZhilengstate'", TextView.class);
    target.tvOffstate2 = Utils.findRequiredViewAsType(source, R.id.tv_offstate2, "field 'tvOffstate2'", TextView.class);
    target.tvFengjistate2 = Utils.findRequiredViewAsType(source, R.id.tv_fengjistate2, "field 'tvFengjistate2'", TextView.class);
    target.tvYasuojistate2 = Utils.findRequiredViewAsType(source, R.id.tv_yasuojistate2, "field 'tvYasuojistate2'", TextView.class);
    target.tvSanrestate2 = Utils.findRequiredViewAsType(source, R.id.tv_sanrestate2, "field 'tvSanrestate2'", TextView.class);
    target.tvZhilengstate2 = Utils.findRequiredViewAsType(source, R.id.tv_zhilengstate2, "field 'tvZhilengstate2'", TextView.class);
    target.tvDevName1 = Utils.findRequiredViewAsType(source, R.id.tv_dev_name1, "field 'tvDevName1'", TextView.class);
    target.tvDevName2 = Utils.findRequiredViewAsType(source, R.id.tv_dev_name2, "field 'tvDevName2'", TextView.class);
    target.layout_host1 = Utils.findRequiredViewAsType(source, R.id.layout_host1, "field 'layout_host1'", LinearLayout.class);
    target.layout_host2 = Utils.findRequiredViewAsType(source, R.id.layout_host2, "field 'layout_host2'", LinearLayout.class);
    target.tvTongxunMode = Utils.findRequiredViewAsType(source, R.id.tv_tongxunMode, "field 'tvTongxunMode'", TextView.class);
    // The field name tvxinghaogState is matched as written. Renaming the activity field without
    // renaming it here breaks the build.
    target.tvxinghaogState = Utils.findRequiredViewAsType(source, R.id.tv_xinghaoState, "field 'tvxinghaogState'", TextView.class);
    target.tvOffname = Utils.findRequiredViewAsType(source, R.id.tv_offname, "field 'tvOffname'", TextView.class);
    target.tvFengjiname = Utils.findRequiredViewAsType(source, R.id.tv_fengjiname, "field 'tvFengjiname'", TextView.class);
    target.tvYasuojiname = Utils.findRequiredViewAsType(source, R.id.tv_yasuojiname, "field 'tvYasuojiname'", TextView.class);
    target.tvSanrename = Utils.findRequiredViewAsType(source, R.id.tv_sanrename, "field 'tvSanrename'", TextView.class);
    target.tvZhilengname = Utils.findRequiredViewAsType(source, R.id.tv_zhilengname, "field 'tvZhilengname'", TextView.class);
    target.tvOffname2 = Utils.findRequiredViewAsType(source, R.id.tv_offname2, "field 'tvOffname2'", TextView.class);
    target.tvFengjiname2 = Utils.findRequiredViewAsType(source, R.id.tv_fengjiname2, "field 'tvFengjiname2'", TextView.class);
    target.tvYasuojiname2 = Utils.findRequiredViewAsType(source, R.id.tv_yasuojiname2, "field 'tvYasuojiname2'", TextView.class);
    target.tvSanrename2 = Utils.findRequiredViewAsType(source, R.id.tv_sanrename2, "field 'tvSanrename2'", TextView.class);
    target.tvZhilengname2 = Utils.findRequiredViewAsType(source, R.id.tv_zhilengname2, "field 'tvZhilengname2'", TextView.class);
    // Here the description names the handler method rather than a field, for the error raised when
    // the button is missing.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131230838 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener passes the clicked view along, so myClick can tell buttons apart by id.
        target.myClick(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass override to call this method so the fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the view tree.
    target.baseTitle = null;
    target.tvTime = null;
    target.tvDianyaValue = null;
    target.tvDianyaState = null;
    target.tvTongxunValue = null;
    target.tvXinghaoValue = null;
    target.tvOffstate = null;
    target.tvFengjistate = null;
    target.tvYasuojistate = null;
    target.tvSanrestate = null;
    target.tvZhilengstate = null;
    target.tvOffstate2 = null;
    target.tvFengjistate2 = null;
    target.tvYasuojistate2 = null;
    target.tvSanrestate2 = null;
    target.tvZhilengstate2 = null;
    target.tvDevName1 = null;
    target.tvDevName2 = null;
    target.layout_host1 = null;
    target.layout_host2 = null;
    target.tvTongxunMode = null;
    target.tvxinghaogState = null;
    target.tvOffname = null;
    target.tvFengjiname = null;
    target.tvYasuojiname = null;
    target.tvSanrename = null;
    target.tvZhilengname = null;
    target.tvOffname2 = null;
    target.tvFengjiname2 = null;
    target.tvYasuojiname2 = null;
    target.tvSanrename2 = null;
    target.tvZhilengname2 = null;

    // The anonymous listener captures target, so it is detached before the button reference is
    // dropped.
    view2131230838.setOnClickListener(null);
    view2131230838 = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
