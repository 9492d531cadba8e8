/*
 * Connects PersonalInfoActivity to its inflated layout through ButterKnife. The constructor looks
 * up each view by its R.id in source, stores the typed views in the activity's fields, and points
 * seven clickable views at the activity's single myClick handler. Views that carry a click handler
 * are also kept in this object's own fields so that unbind can detach their listeners later. The
 * constructor runs once against the laid-out view tree, before the activity reads its fields.
 * unbind may run only once after that, and it leaves the activity's view fields null again.
 */
package com.quadevan.host.activity.perosonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.itheima.roundedimageview.RoundedImageView;
import com.quadevan.host.R;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    protected T target;

    /**
     * Each of these seven fields holds a view that got a click listener. They are kept only so
     * unbind can clear that listener.
     */
    private View view2131230938;

    private View view2131230891;

    private View view2131230826;

    private View view2131230771;

    private View view2131230838;

    private View view2131230840;

    private View view2131230841;

    @UiThread
    public PersonalInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
        // One lookup serves both the ivHead field and its click listener. castView then checks the
        // type before the field is set.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'myClick'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
        view2131230938 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // re-enable step, so a fast double tap reaches myClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_userName, "field 'etUserName' and method 'myClick'");
        target.etUserName = Utils.castView(view, R.id.et_userName, "field 'etUserName'", TextView.class);
        view2131230891 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_Sex, "field 'tvSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sex, "field 'btnSex' and method 'myClick'");
        target.btnSex = Utils.castView(view, R.id.btn_sex, "field 'btnSex'", LinearLayout.class);
        view2131230826 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_Birthday, "field 'tvBirthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_Birthday, "field 'btnBirthday' and method 'myClick'");
        target.btnBirthday = Utils.castView(view, R.id.btn_Birthday, "field 'btnBirthday'", LinearLayout.class);
        view2131230771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // The title-bar back button, the second right-hand title button and the password button
        // get only a listener. The activity sees them solely through the view passed to myClick.
        view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
        view2131230838 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'myClick'");
        view2131230840 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_updatapsw, "method 'myClick'");
        view2131230841 = view;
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
        // Calling unbind a second time throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.baseTitle = null;
        target.ivHead = null;
        target.etUserName = null;
        target.tvSex = null;
        target.btnSex = null;
        target.tvBirthday = null;
        target.btnBirthday = null;

        // Each stored view has its listener removed before the reference is dropped. After that,
        // the views no longer hold the anonymous listeners that refer to the activity.
        view2131230938.setOnClickListener(null);
        view2131230938 = null;
        view2131230891.setOnClickListener(null);
        view2131230891 = null;
        view2131230826.setOnClickListener(null);
        view2131230826 = null;
        view2131230771.setOnClickListener(null);
        view2131230771 = null;
        view2131230838.setOnClickListener(null);
        view2131230838 = null;
        view2131230840.setOnClickListener(null);
        view2131230840 = null;
        view2131230841.setOnClickListener(null);
        view2131230841 = null;

        this.target = null;
    }
}
