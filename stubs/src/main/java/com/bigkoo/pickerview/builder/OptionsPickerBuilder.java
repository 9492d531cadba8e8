// Small replacement for Android-PickerView's OptionsPickerBuilder: builds a one-level options picker (styling calls are accepted and not applied).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final OptionsPickerView view;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        view = new OptionsPickerView(context, listener);
    }

    public OptionsPickerBuilder setTitleText(String title) {
        view.title = title;
        return this;
    }

    /**
     * This setter, setTextColorCenter and setContentTextSize ignore their argument here, while the
     * library applies them to the picker wheel.
     */
    public OptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        return this;
    }

    public OptionsPickerView build() {
        return view;
    }
}
