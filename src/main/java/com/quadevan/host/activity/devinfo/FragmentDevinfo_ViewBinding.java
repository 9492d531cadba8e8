/*
 * Binds FragmentDevinfo's views from the inflated layout and routes clicks on five of them to
 * myClick, then undoes all of it in unbind. The constructor looks up each required view and casts
 * it into the target's field; for each clickable view it also keeps the view in a private field so
 * unbind can detach its listener. unbind nulls the target's fields, removes the listeners and
 * refuses a second call.
 */
package com.quadevan.host.activity.devinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quadevan.host.R;

public class FragmentDevinfo_ViewBinding<T extends FragmentDevinfo> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null target marks the bindings as already released.
   */
  protected T target;

  /**
   * These five fields hold the clickable views only so unbind can remove their listeners and drop
   * the references.
   */
  private View view2131230838;

  private View view2131230839;

  private View view2131230802;

  private View view2131230801;

  private View view2131230832;

  @UiThread
  public FragmentDevinfo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recyView, "field 'recyView'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'myClick'");
    target.btnTitleLeft = Utils.castView(view, R.id.btn_title_left, "field 'btnTitleLeft'", ImageView.class);
    view2131230838 = view;
    // DebouncingOnClickListener drops a click that comes while a previous one is still pending, so
    // a fast double tap reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'myClick'");
    target.btnTitleRight = Utils.castView(view, R.id.btn_title_right, "field 'btnTitleRight'", ImageView.class);
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_linkus, "field 'btnLinkus' and method 'myClick'");
    target.btnLinkus = Utils.castView(view, R.id.btn_linkus, "field 'btnLinkus'", TextView.class);
    view2131230802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_linkseller, "field 'btnLinkseller' and method 'myClick'");
    target.btnLinkseller = Utils.castView(view, R.id.btn_linkseller, "field 'btnLinkseller'", TextView.class);
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    // btn_shear has no field in the fragment, so it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_shear, "method 'myClick'");
    view2131230832 = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyView = null;
    target.btnTitleLeft = null;
    target.titleText = null;
    target.btnTitleRight = null;
    target.layoutTitle = null;
    target.btnLinkus = null;
    target.btnLinkseller = null;
    target.refreshLayout = null;
    target.layout_bottom = null;

    // Listeners are removed before the views are dropped, so the views no longer reach the
    // fragment through myClick.
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;

    this.target = null;
  }
}
