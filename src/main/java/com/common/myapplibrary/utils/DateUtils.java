package com.common.myapplibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtils {

    /**
     * True when date1 is not after date2 (both in the given pattern); false if either does not parse.
     */
    public static boolean compareDate(String date1, String date2, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            return !format.parse(date1).after(format.parse(date2));
        } catch (ParseException e) {
            return false;
        }
    }
}
