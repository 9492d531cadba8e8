/*
 * Banner view built in code: a ViewPager filling the frame with a row of dots laid over its
 * bottom. The pager's private scroller is swapped for one whose duration is used only by automatic
 * moves, and a self-posting Runnable advances the page until the view is detached. setPages must
 * run before start's first tick, because the loop and the adapter read the data list it stores.
 */
package com.common.myapplibrary.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.common.myapplibrary.mzbanner.holder.MZHolderCreator;
import com.common.myapplibrary.mzbanner.holder.MZViewHolder;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Banner on a support ViewPager: one page per item, dot indicator, and after start() moves to the next
 * page every delayed time, wrapping from the last page to the first.
 */
public class MZBannerView<T> extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final BannerScroller scroller;
    /**
     * Created on the constructing thread's looper, which for inflated views is the main thread.
     */
    private final Handler handler = new Handler();
    private List<T> datas;
    private int delayedTime = 3000;
    private BannerPageClickListener clickListener;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            int count = datas.size();
            // With 0 or 1 page nothing moves, but the loop keeps rescheduling. With 3 pages,
            // current 2 goes to (2+1)%3 = 0, a smooth scroll back to the first page.
            if (count > 1) {
                // The ViewPager starts the scroll inside setCurrentItem, so raising fixed only
                // around this call gives automatic moves the banner duration while swipes keep the
                // pager's own.
                scroller.fixed = true;
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                scroller.fixed = false;
            }
            // Posted even when no move happened; only removeCallbacks in start or
            // onDetachedFromWindow stops it.
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // A view without an id does not save its state, so the pager gets a fresh unique id.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int pad = dp(12);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        scroller = new BannerScroller(context);
        try {
            // If the private field is missing, the stack trace is printed and the pager keeps its
            // own scroller, so setDuration has no effect.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public void addPageChangeLisnter(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        indicator.setGravity(align == IndicatorAlign.LEFT ? Gravity.LEFT
                : align == IndicatorAlign.RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Scroll time in ms of the automatic page moves.
     */
    public void setDuration(int duration) {
        scroller.duration = duration;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    public void setPages(List<T> datas, MZHolderCreator creator) {
        this.datas = datas;
        indicator.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            View dot = new View(getContext());
            // Each dot is 8 dp square with 4 dp on each side, so it takes 16 dp of the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.setMargins(dp(4), 0, dp(4), 0);
            indicator.addView(dot, lp);
        }
        viewPager.setAdapter(new BannerAdapter(creator));
        // onPageSelected does not fire for the page shown after a new adapter is set, so the dots
        // are coloured here.
        updateIndicator(viewPager.getCurrentItem());
    }

    public void start() {
        // Removing first keeps a second start call from running two loops at once.
        handler.removeCallbacks(loop);
        handler.postDelayed(loop, delayedTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The loop stops here and is not restarted on reattach; start must be called again.
        handler.removeCallbacks(loop);
        super.onDetachedFromWindow();
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // The current dot is white, the rest are white at half alpha (0x80).
            d.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int v) {
        // Rounds to the nearest pixel: 4 dp at density 2.625 is 10.5, plus 0.5 truncates to 11.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {
        private final MZHolderCreator creator;

        BannerAdapter(MZHolderCreator creator) {
            this.creator = creator;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new holder and view are made for every page instantiated; nothing is recycled.
            MZViewHolder holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, datas.get(position));
            // clickListener is read at click time, so a listener set after the pages were built
            // still receives clicks.
            view.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onPageClick(v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Uses the banner's duration for automatic moves and the ViewPager's own for swipes.
     */
    private static class BannerScroller extends Scroller {
        int duration = 800;
        boolean fixed;

        BannerScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int d) {
            // d is the duration the ViewPager computed for this scroll.
            super.startScroll(startX, startY, dx, dy, fixed ? duration : d);
        }
    }

    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
