/*
 * Connects MainActivity's fields to views found in a source view. It finds each required view by
 * id, casts it to the field's type and stores it on the target. Each of the five menu items gets a
 * debounced listener that calls myClick. The menu views are kept so that unbind can remove their
 * listeners before it clears the target's fields and its own reference to the target. A second
 * unbind throws IllegalStateException.
 */
package com.quadevan.host.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.host.R;

/**
 * Generic over T, so a subclass of MainActivity binds through this same code. target stays set
 * until unbind runs.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * These five menu fields exist so that unbind can detach the listeners the constructor sets.
   */
  private View menu1View;

  private View menu2View;

  private View menu3View;

  private View menu4View;

  private View menu5View;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted description, if the id is absent from source
    // or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.main_bottom_menu = Utils.findRequiredViewAsType(source, R.id.main_bottom_menu, "field 'main_bottom_menu'", LinearLayout.class);
    // Each menu view is both a field and a click source, so it is looked up once and then cast to
    // CheckedTextView.
    view = Utils.findRequiredView(source, R.id.menu_1, "field 'menu1' and method 'myClick'");
    target.menu1 = Utils.castView(view, R.id.menu_1, "field 'menu1'", CheckedTextView.class);
    menu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_2, "field 'menu2' and method 'myClick'");
    target.menu2 = Utils.castView(view, R.id.menu_2, "field 'menu2'", CheckedTextView.class);
    menu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_3, "field 'menu3' and method 'myClick'");
    target.menu3 = Utils.castView(view, R.id.menu_3, "field 'menu3'", CheckedTextView.class);
    menu3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_4, "field 'menu4' and method 'myClick'");
    target.menu4 = Utils.castView(view, R.id.menu_4, "field 'menu4'", CheckedTextView.class);
    menu4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_5, "field 'menu5' and method 'myClick'");
    target.menu5 = Utils.castView(view, R.id.menu_5, "field 'menu5'", CheckedTextView.class);
    menu5View = view;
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
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.main_bottom_menu = null;
    target.menu1 = null;
    target.menu2 = null;
    target.menu3 = null;
    target.menu4 = null;
    target.menu5 = null;

    // The listeners are removed so the views no longer call back into the activity after
    // unbinding.
    menu1View.setOnClickListener(null);
    menu1View = null;
    menu2View.setOnClickListener(null);
    menu2View = null;
    menu3View.setOnClickListener(null);
    menu3View = null;
    menu4View.setOnClickListener(null);
    menu4View = null;
    menu5View.setOnClickListener(null);
    menu5View = null;

    this.target = null;
  }
}
