/*
 * Fills AdddevInfoActivity's @BindView fields from the source view and sends clicks on the two
 * action buttons and the title back button to target.myClick. The constructor looks up each id,
 * checks its type, stores it on the target, and keeps the clickable views in local fields. unbind
 * undoes this: it nulls every field, removes the three listeners and clears target, so a second
 * call throws. Each binding lives for one bind and unbind pair.
 */
package com.quadevan.host.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.itheima.roundedimageview.RoundedImageView;
import com.quadevan.host.R;

public class AdddevInfoActivity_ViewBinding<T extends AdddevInfoActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the back button has no field on the target.
   */
  private View viewBtnTitleLeft;

  private View viewBtnAction1;

  private View viewBtnAction2;

  @UiThread
  public AdddevInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not the given
    // type; the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.ivDevImg = Utils.findRequiredViewAsType(source, R.id.iv_dev_img, "field 'ivDevImg'", RoundedImageView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_useTime, "field 'tvUseTime'", TextView.class);
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_curTime, "field 'tvCurTime'", TextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_userHead, "field 'ivUserHead'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    // Looked up once as a plain View, then cast, so the same view gets both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_action_1, "field 'btnAction1' and method 'myClick'");
    target.btnAction1 = Utils.castView(view, R.id.btn_action_1, "field 'btnAction1'", TextView.class);
    viewBtnAction1 = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
    // thread, so a fast double tap reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action_2, "field 'btnAction2' and method 'myClick'");
    target.btnAction2 = Utils.castView(view, R.id.btn_action_2, "field 'btnAction2'", TextView.class);
    viewBtnAction2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvNodev = Utils.findRequiredViewAsType(source, R.id.tv_nodev, "field 'tvNodev'", TextView.class);
    target.tvDevNum = Utils.findRequiredViewAsType(source, R.id.tv_dev_num, "field 'tvDevNum'", TextView.class);
    target.tvDevName = Utils.findRequiredViewAsType(source, R.id.tv_dev_name, "field 'tvDevName'", TextView.class);
    target.tvFixData = Utils.findRequiredViewAsType(source, R.id.tv_fixData, "field 'tvFixData'", TextView.class);
    target.tvUserTel = Utils.findRequiredViewAsType(source, R.id.tv_user_tel, "field 'tvUserTel'", TextView.class);
    target.layoutDev = Utils.findRequiredViewAsType(source, R.id.layout_dev, "field 'layoutDev'", ScrollView.class);
    target.layoutNodev = Utils.findRequiredViewAsType(source, R.id.layout_nodev, "field 'layoutNodev'", LinearLayout.class);
    target.layoutUser = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'layoutUser'", RelativeLayout.class);
    // Only the listener is bound here; no target field holds this view.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    viewBtnTitleLeft = view;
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
    // Calling unbind twice fails here rather than clearing a target that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.ivDevImg = null;
    target.tvUseTime = null;
    target.tvCurTime = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.btnAction1 = null;
    target.btnAction2 = null;
    target.tvNodev = null;
    target.tvDevNum = null;
    target.tvDevName = null;
    target.tvFixData = null;
    target.tvUserTel = null;
    target.layoutDev = null;
    target.layoutNodev = null;
    target.layoutUser = null;

    // Removing the listeners drops their references to target along with the fields.
    viewBtnAction1.setOnClickListener(null);
    viewBtnAction1 = null;
    viewBtnAction2.setOnClickListener(null);
    viewBtnAction2 = null;
    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;

    this.target = null;
  }
}
