// Small replacement for Android-PickerView's OptionsPickerView: a single-choice dialog that returns the chosen index to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    public String title;
    private CharSequence[] items = new CharSequence[0];
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<?> options) {
        items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) items[i] = String.valueOf(options.get(i));
    }

    public void setSelectOptions(int option) {
        selected = option;
    }

    public void show() {
        new AlertDialog.Builder(context).setTitle(title)
                .setSingleChoiceItems(items, selected, (dialog, which) -> {
                    dialog.dismiss();
                    // A tap reports the choice at once, with 0 for the second and third levels and
                    // a null view; the library reports from its wheel's confirm button.
                    listener.onOptionsSelect(which, 0, 0, null);
                }).show();
    }
}
