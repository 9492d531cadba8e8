// Small replacement for CoolIndicator: a horizontal ProgressBar that creeps forward on start() and fills and hides on complete().
package com.coolindicator.sdk;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CoolIndicator extends ProgressBar {
    private ObjectAnimator animator;

    public CoolIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void start() {
        if (animator != null) animator.cancel();
        setVisibility(VISIBLE);
        animator = ObjectAnimator.ofInt(this, "progress", 0, getMax() * 9 / 10).setDuration(3000);
        animator.start();
    }

    public void complete() {
        if (animator != null) animator.cancel();
        setProgress(getMax());
        postDelayed(() -> setVisibility(GONE), 300);
    }
}
