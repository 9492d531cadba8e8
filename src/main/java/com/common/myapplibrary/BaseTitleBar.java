/*
 * Compound title bar that inflates its own layout into this FrameLayout and keeps the four child
 * views for the setters, which forward straight to them. The constructor reads the title attribute
 * and supplies a default background when the layout gives none.
 */
package com.common.myapplibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Title bar: back image (btn_title_left), centred title, right image (btn_title_right, hidden) and right
 * text button (btn_title_right2, hidden). The title can come from the XML attribute app:lib_title.
 */
public class BaseTitleBar extends FrameLayout {
    /**
     * The view to pass to setImmerseLayout: the bar itself, so its background also fills the status bar.
     */
    public View layout_title;
    private ImageView btnLeft;
    private ImageView btnRight;
    private TextView btnRight2;
    private TextView tvTitle;

    /**
     * The single constructor has the (Context, AttributeSet) shape that layout inflation calls.
     */
    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lib_base_title_bar, this);
        layout_title = this;
        btnLeft = findViewById(R.id.btn_title_left);
        btnRight = findViewById(R.id.btn_title_right);
        btnRight2 = findViewById(R.id.btn_title_right2);
        tvTitle = findViewById(R.id.lib_tv_title);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseTitleBar);
        // getString gives null when lib_title is absent, and TextView shows null as empty text;
        // recycle returns the TypedArray to the system pool and must come after the read.
        tvTitle.setText(a.getString(R.styleable.BaseTitleBar_lib_title));
        a.recycle();
        // The super constructor has already applied any android:background from the layout, so
        // only a bar without one gets lib_title_bg.
        if (getBackground() == null) {
            setBackgroundResource(R.color.lib_title_bg);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setLeftLayoutVisibility(int visibility) {
        btnLeft.setVisibility(visibility);
    }

    public void setLeftLayoutClickListener(OnClickListener l) {
        btnLeft.setOnClickListener(l);
    }

    public void setRightLayoutVisibility(int visibility) {
        btnRight.setVisibility(visibility);
    }

    public void setRightImageResource(int resId) {
        btnRight.setImageResource(resId);
    }

    public void setRightLayoutClickListener(OnClickListener l) {
        btnRight.setOnClickListener(l);
    }

    /**
     * Methods ending in 2, setRightTxt and setTitleRigthColor act on the right text button; the
     * other right-side setters act on the right image.
     */
    public void setRightLayoutVisibility2(int visibility) {
        btnRight2.setVisibility(visibility);
    }

    public void setRightTxt(String text) {
        btnRight2.setText(text);
    }

    public void setTitleRigthColor(int color) {
        btnRight2.setTextColor(color);
    }
}
