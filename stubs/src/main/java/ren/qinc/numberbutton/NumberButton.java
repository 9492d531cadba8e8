// Small replacement for NumberButton: a - / number / + control (negative numbers allowed).
package ren.qinc.numberbutton;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberButton extends LinearLayout {
    private final TextView sub, add;
    private final EditText count;

    public NumberButton(Context context, AttributeSet attrs) {
        // The attributes only go to the superclass, while the library reads its own custom
        // attributes from them.
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        sub = button("-", -1);
        count = new EditText(context);
        count.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        count.setGravity(Gravity.CENTER);
        count.setPadding(0, 0, 0, 0); // the default padding leaves no room for two digits in a 36dp-high control
        count.setText("0");
        addView(count, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        add = button("+", 1);
    }

    private TextView button(String text, final int step) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setTextSize(20);
        b.setPadding(20, 0, 20, 0);
        // A click steps by one with no bounds, while the library stops at a minimum of one and at
        // its buy limit or inventory.
        b.setOnClickListener(v -> setCurrentNumber(getNumber() + step));
        addView(b);
        return b;
    }

    /** Lets the user change the number or not. */
    public void setEnabledButton(boolean enabled) {
        sub.setEnabled(enabled);
        add.setEnabled(enabled);
        count.setEnabled(enabled);
    }

    public NumberButton setCurrentNumber(int number) {
        count.setText(String.valueOf(number));
        return this;
    }

    public int getNumber() {
        try {
            return Integer.parseInt(count.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
