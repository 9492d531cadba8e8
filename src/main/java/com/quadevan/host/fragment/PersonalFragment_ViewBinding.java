/*
 * Binds PersonalFragment's views. Ten fields are assigned from the inflated layout, and eight
 * views get a debouncing click listener that forwards to myClick. Six of those eight are also
 * fields, while layout_info and btn_Maillist get only a listener, so their descriptions mention
 * just the method. The *View fields keep the clickable views so unbind can remove the listeners;
 * unbind nulls the fields and may be called only once.
 */
package com.quadevan.host.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.itheima.roundedimageview.RoundedImageView;
import com.quadevan.host.R;

public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  protected T target;

  /**
   * There is one field per view with a listener, because unbind must also reach layout_info and
   * btn_Maillist, which the fragment has no fields for.
   */
  private View btnWifiView;

  private View btnWxBindView;

  private View btnLinkusView;

  private View btnFeedbackView;

  private View btnSettingView;

  private View btnAdddevView;

  private View layoutInfoView;

  private View btnMaillistView;

  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which finds and type-checks the view in one call;
    // its failure message carries the quoted field name.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_userHead, "field 'ivUserHead'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    // Views that are both a field and a click target are found once and then cast, so a
    // missing-view error names both the field and myClick.
    view = Utils.findRequiredView(source, R.id.btn_wifi, "field 'btnWifi' and method 'myClick'");
    target.btnWifi = Utils.castView(view, R.id.btn_wifi, "field 'btnWifi'", TextView.class);
    btnWifiView = view;
    // Clicks pass through this debouncing listener and then through FastDoubleClick in myClick, so
    // repeated taps are filtered by two separate checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wx_bind, "field 'btnWxBind' and method 'myClick'");
    target.btnWxBind = Utils.castView(view, R.id.btn_wx_bind, "field 'btnWxBind'", TextView.class);
    btnWxBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_linkus, "field 'btnLinkus' and method 'myClick'");
    target.btnLinkus = Utils.castView(view, R.id.btn_linkus, "field 'btnLinkus'", TextView.class);
    btnLinkusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback' and method 'myClick'");
    target.btnFeedback = Utils.castView(view, R.id.btn_feedback, "field 'btnFeedback'", TextView.class);
    btnFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'myClick'");
    target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", TextView.class);
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // tvIsbind only shows text and gets no listener.
    target.tvIsbind = Utils.findRequiredViewAsType(source, R.id.tv_isbind, "field 'tvIsbind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_adddev, "field 'btnAdddev' and method 'myClick'");
    target.btnAdddev = Utils.castView(view, R.id.btn_adddev, "field 'btnAdddev'", TextView.class);
    btnAdddevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // No cast is made here, because the fragment keeps no field for this view, only the click
    // handler.
    view = Utils.findRequiredView(source, R.id.layout_info, "method 'myClick'");
    layoutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Maillist, "method 'myClick'");
    btnMaillistView = view;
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
    // Clearing target at the end of the first unbind makes a second call throw here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.btnWifi = null;
    target.btnWxBind = null;
    target.btnLinkus = null;
    target.btnFeedback = null;
    target.btnSetting = null;
    target.tvIsbind = null;
    target.btnAdddev = null;

    // The listeners are removed after the fields are cleared; these anonymous listeners hold
    // target, so leaving them in place would keep the fragment reachable from its views.
    btnWifiView.setOnClickListener(null);
    btnWifiView = null;
    btnWxBindView.setOnClickListener(null);
    btnWxBindView = null;
    btnLinkusView.setOnClickListener(null);
    btnLinkusView = null;
    btnFeedbackView.setOnClickListener(null);
    btnFeedbackView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
    btnAdddevView.setOnClickListener(null);
    btnAdddevView = null;
    layoutInfoView.setOnClickListener(null);
    layoutInfoView = null;
    btnMaillistView.setOnClickListener(null);
    btnMaillistView = null;

    this.target = null;
  }
}
