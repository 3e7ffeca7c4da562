/*
 * A grid of keys that edits a numeric string one press at a time and reports the whole new string
 * to a listener after every press. The constructor inflates the keys and makes the pad their click
 * handler. A caller seeds the starting text with setCurrentValue and receives updates through
 * setOnValueChangedListener.
 */
package com.elrino.tipcalculator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

public class NumberPad extends GridLayout implements View.OnClickListener {

    public interface OnValueChangedListener {
        void onValueChanged(String value);
    }

    private OnValueChangedListener onValueChangedListener;
    private String currentValue = "";

    public NumberPad(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.number_pad, this);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        onValueChangedListener = listener;
    }

    public void setCurrentValue(String value) {
        currentValue = value;
    }

    @Override
    public void onClick(View v) {
        // An empty value counts as "0", so "." pressed first gives "0." and the negative key on an
        // empty value gives "-0".
        String number = currentValue.isEmpty() ? "0" : currentValue;
        switch (v.getId()) {
            case R.id.btnDecimal:
                // A second point is ignored, so "1.5" stays "1.5", but the listener is still
                // called.
                if (!currentValue.contains(".")) {
                    currentValue = number + ".";
                }
                break;

            case R.id.btnNegative:
                currentValue = number.startsWith("-") ? number.substring(1) : "-" + number;
                break;

            default:
                // Any other key appends its own label, so every other child of the pad must be a
                // TextView.
                currentValue += ((TextView) v).getText();
                break;
        }
        if (onValueChangedListener != null) {
            onValueChangedListener.onValueChanged(currentValue);
        }
    }
}
