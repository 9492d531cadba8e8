/*
 * Makes an activity draw under a transparent status bar. The two-argument form sets the window
 * flags and system UI flags; the three-argument form runs it, then pushes a title view down by the
 * bar height that getStatusBarHeight reads from the framework resources.
 */
package com.common.myapplibrary.statusbar;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive status bar: content is laid out under a transparent status bar; dark=true asks for dark
 * status-bar icons.
 */
public class StatuBarUtils {

    public static void setImmerseLayout(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without this flag the window ignores setStatusBarColor, so the transparent colour below
        // would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Replaces every system UI flag on the decor view, so flags set earlier elsewhere are
        // dropped.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * setImmerseLayout, then grows titleView by the status-bar height so its content stays below the bar.
     */
    public static void setImmerseLayout(Activity activity, View titleView, boolean dark) {
        setImmerseLayout(activity, dark);
        int h = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = titleView.getLayoutParams();
        // Only a fixed height grows; MATCH_PARENT and WRAP_CONTENT are negative and are skipped.
        // E.g. 144 px plus a 72 px bar gives 216 px, and each call adds the bar height again.
        if (lp != null && lp.height > 0) {
            lp.height += h;
        }
        titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop() + h,
                titleView.getPaddingRight(), titleView.getPaddingBottom());
    }

    public static int getStatusBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
