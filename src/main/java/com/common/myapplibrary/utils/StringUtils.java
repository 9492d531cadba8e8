/*
 * Builds styled text with one part drawn in another colour.
 */
package com.common.myapplibrary.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class StringUtils {

    /**
     * text with [start, end) in the colour resource colorRes.
     */
    public static CharSequence changePartTextColor(Context context, String text, int colorRes, int start, int end) {
        SpannableString span = new SpannableString(text);
        // start and end must satisfy 0 <= start <= end <= text length or setSpan throws; for
        // "Total 100", 6 and 9 colour the 100.
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
