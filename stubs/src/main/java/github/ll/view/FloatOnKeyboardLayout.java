// Small replacement for FloatOnKeyboardLayout: shifts its content up so the anchor view stays above the soft keyboard.
package github.ll.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FloatOnKeyboardLayout extends FrameLayout {
    private View anchor;

    public FloatOnKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (anchor == null) return;
            Rect visible = new Rect();
            getWindowVisibleDisplayFrame(visible);
            int[] loc = new int[2];
            anchor.getLocationOnScreen(loc);
            int hidden = loc[1] - (int) getTranslationY() + anchor.getHeight() - visible.bottom;
            float shift = hidden > 0 ? -hidden : 0;
            if (shift != getTranslationY()) setTranslationY(shift);
        });
    }

    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }
}
