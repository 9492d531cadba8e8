/*
 * Binds SettingActivity's views with ButterKnife. The constructor fetches each id from source,
 * fills six activity fields, and attaches a debouncing click listener that forwards to myClick on
 * five views. Views with listeners are also kept in this object's fields so unbind can remove
 * those listeners. unbind then sets the activity fields to null and marks this binding as cleared.
 */
package com.quadevan.host.activity.perosonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.host.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    /**
     * Null after unbind, which makes a repeated unbind throw.
     */
    protected T target;

    /**
     * These five fields exist only so unbind can reach the views it gave listeners to.
     */
    private View view2131230835;

    private View view2131230836;

    private View view2131230842;

    private View view2131230793;

    private View view2131230838;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing id or a wrong view type fails here at bind time, not later
        // as a null field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        // btnSuggest, btnSupport, btnVersion and btnExit each use one lookup for both the field
        // and the listener.
        view = Utils.findRequiredView(source, R.id.btn_suggest, "field 'btnSuggest' and method 'myClick'");
        target.btnSuggest = Utils.castView(view, R.id.btn_suggest, "field 'btnSuggest'", TextView.class);
        view2131230835 = view;
        // Each listener calls the same myClick, which switches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_support, "field 'btnSupport' and method 'myClick'");
        target.btnSupport = Utils.castView(view, R.id.btn_support, "field 'btnSupport'", TextView.class);
        view2131230836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_version, "field 'btnVersion' and method 'myClick'");
        target.btnVersion = Utils.castView(view, R.id.btn_version, "field 'btnVersion'", RelativeLayout.class);
        view2131230842 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'myClick'");
        target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", TextView.class);
        view2131230793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // The back button in the title bar gets a listener but no activity field.
        view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
        view2131230838 = view;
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
        target.btnSuggest = null;
        target.btnSupport = null;
        target.btnVersion = null;
        target.tvVersion = null;
        target.btnExit = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // anonymous listener.
        view2131230835.setOnClickListener(null);
        view2131230835 = null;
        view2131230836.setOnClickListener(null);
        view2131230836 = null;
        view2131230842.setOnClickListener(null);
        view2131230842 = null;
        view2131230793.setOnClickListener(null);
        view2131230793 = null;
        view2131230838.setOnClickListener(null);
        view2131230838 = null;

        // Set last, so a later unbind call hits the already-cleared check.
        this.target = null;
    }
}
