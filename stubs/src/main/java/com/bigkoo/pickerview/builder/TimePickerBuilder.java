// Small replacement for Android-PickerView's TimePickerBuilder: builds a date picker dialog limited to a range.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final TimePickerView view;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        view = new TimePickerView(context, listener);
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        view.start = startDate;
        view.end = endDate;
        return this;
    }

    public TimePickerView build() {
        return view;
    }
}
