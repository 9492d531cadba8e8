// Small replacement for HappyBubble's BubbleDialog: a Dialog showing its content in a bubble below or above the clicked view.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {
    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private View content, clickedView;
    private Position position = Position.TOP;
    private BubbleLayout bubble;
    private int offsetY;
    private boolean calBar;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    public BubbleDialog addContentView(View view) {
        content = view;
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        this.position = position;
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        bubble = bubbleLayout;
        return this;
    }

    public BubbleDialog setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /** true: the window's y starts below the status bar. */
    public BubbleDialog calBar(boolean calBar) {
        this.calBar = calBar;
        return this;
    }

    @Override
    public void show() {
        if (bubble == null) bubble = new BubbleLayout(getContext());
        if (content.getParent() == null) {
            bubble.addView(content);
            setContentView(bubble);
        }
        bubble.lookUp = position == Position.BOTTOM;
        bubble.pad();
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = bubble.getMeasuredWidth(), h = bubble.getMeasuredHeight();
        int[] loc = new int[2];
        clickedView.getLocationOnScreen(loc);
        Resources res = getContext().getResources();
        int centre = loc[0] + clickedView.getWidth() / 2;
        int x = Math.max(0, Math.min(res.getDisplayMetrics().widthPixels - w, centre - w / 2));
        bubble.lookX = centre - x;
        int y = (position == Position.BOTTOM ? loc[1] + clickedView.getHeight() : loc[1] - h) + offsetY;
        int bar = res.getIdentifier("status_bar_height", "dimen", "android");
        if (calBar && bar > 0) y -= res.getDimensionPixelSize(bar);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = x;
        lp.y = y;
        lp.width = w;
        lp.height = h;
        getWindow().setAttributes(lp);
        super.show();
    }
}
