/*
 * Butter Knife binding for FeedbackActivity. The constructor fills the activity's four view fields
 * from source and routes clicks on the picture, commit and back views to myClick. unbind reverses
 * all of this and may run only once, because it clears target and a second call throws.
 */
package com.quadevan.host.activity.perosonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.host.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept only so unbind can remove their click listeners.
   */
  private View view2131230783;

  private View view2131230950;

  private View view2131230838;

  /**
   * findRequiredView fails when the id is not found in source, and the quoted text names the field
   * or method in that error.
   */
  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_upload_img, "field 'ivUploadImg' and method 'myClick'");
    target.ivUploadImg = Utils.castView(view, R.id.iv_upload_img, "field 'ivUploadImg'", ImageView.class);
    view2131230950 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'myClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The back button has no field in the activity, only the click handler, so only its listener
    // is set.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Field references are set to null first, then the listeners are removed from the kept views,
   * and target is cleared last so that a repeated call is detected.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitle = null;
    target.etInput = null;
    target.ivUploadImg = null;
    target.btnCommit = null;

    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;

    this.target = null;
  }
}
