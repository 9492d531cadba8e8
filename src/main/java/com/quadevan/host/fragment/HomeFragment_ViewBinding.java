/*
 * Binds HomeFragment's views from the inflated layout. Three buttons get both a field and a click
 * listener that forwards to HomeFragment.myClick, and six more views are only assigned to fields.
 * The constructor must run on the UI thread once the layout exists. unbind reverses everything and
 * may be called only once. The three btn*View fields exist so unbind can detach the listeners the
 * constructor installed.
 */
package com.quadevan.host.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quadevan.host.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept with btnSerachView and btnAddView so that unbind can reach each view whose listener it
   * must remove.
   */
  private View btnMsgView;

  private View btnSerachView;

  private View btnAddView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the quoted description names
    // the field and the method in that error; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'myClick'");
    target.btnMsg = Utils.castView(view, R.id.btn_msg, "field 'btnMsg'", ImageView.class);
    btnMsgView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // then passes the view to myClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_serach, "field 'btnSerach' and method 'myClick'");
    target.btnSerach = Utils.castView(view, R.id.btn_serach, "field 'btnSerach'", TextView.class);
    btnSerachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'myClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", FrameLayout.class);
    target.listDev = Utils.findRequiredViewAsType(source, R.id.list_dev, "field 'listDev'", ListView.class);
    target.tvNodev = Utils.findRequiredViewAsType(source, R.id.tv_nodev, "field 'tvNodev'", TextView.class);
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", LinearLayout.class);
    // viewRed is taken as a plain View, so no type check is made for it.
    target.viewRed = Utils.findRequiredView(source, R.id.view_red, "field 'viewRed'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnMsg = null;
    target.btnSerach = null;
    target.btnAdd = null;
    target.layoutTitle = null;
    target.listDev = null;
    target.tvNodev = null;
    target.layout_nodata = null;
    target.viewRed = null;
    target.refreshLayout = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // target, after the fragment lets go of the views.
    btnMsgView.setOnClickListener(null);
    btnMsgView = null;
    btnSerachView.setOnClickListener(null);
    btnSerachView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;

    this.target = null;
  }
}
