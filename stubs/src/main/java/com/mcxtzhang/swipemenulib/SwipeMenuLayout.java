// Small replacement for SwipeDelMenuLayout: first child is the row, the others are menu buttons revealed by swiping left.
package com.mcxtzhang.swipemenulib;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeMenuLayout extends ViewGroup {
    private final int slop;
    private float downX;
    private int downScroll;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int menuWidth() {
        int w = 0;
        for (int i = 1; i < getChildCount(); i++) w += getChildAt(i).getMeasuredWidth();
        return w;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int h = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.measure(getChildMeasureSpec(0, 0, c.getLayoutParams().width), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int w = i == 0 ? r - l : c.getMeasuredWidth();
            c.layout(x, 0, x + w, c.getMeasuredHeight());
            x += w;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downScroll = getScrollX();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > slop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int x = (int) Math.max(0, Math.min(menuWidth(), downScroll + downX - ev.getX()));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                scrollTo(x, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the menu opens only when dragged past half its width; speed is not
                // considered here, while the library also opens or closes on a fast fling.
                if (getScrollX() > menuWidth() / 2) smoothExpand();
                else smoothClose();
                break;
        }
        return true;
    }

    private void smoothExpand() {
        ObjectAnimator.ofInt(this, "scrollX", getScrollX(), menuWidth()).setDuration(200).start();
    }

    public void smoothClose() {
        ObjectAnimator.ofInt(this, "scrollX", getScrollX(), 0).setDuration(200).start();
    }
}
