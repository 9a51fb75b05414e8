/*
 * Shows the typed length against a fixed maximum of 500, for example "501/500". The counter is
 * given a warning colour once the count is over the limit and the normal colour otherwise.
 */
package com.u17173.challenge.component.edittext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * 输入字数计数：超过上限时计数变红
 */
public class TextCounterWatcher implements TextWatcher {

    public static final int MAX_COUNT = 500;

    private final TextView counterView;

    public TextCounterWatcher(Context context, TextView counterView) {
        this.counterView = counterView;
    }

    public void setCount(int count) {
        counterView.setText(count + "/" + MAX_COUNT);
        // Exactly 500 still uses the normal colour; only counts above MAX_COUNT switch to the
        // warning colour.
        counterView.setTextColor(count > MAX_COUNT ? Color.parseColor("#ff5b5b") : Color.parseColor("#999999"));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The count is the Editable's length in UTF-16 chars, so some emoji count as two.
        setCount(s.length());
    }
}
