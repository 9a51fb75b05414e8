/*
 * Binds an EditText to a clear button. The button is shown while the field has text and hidden
 * when the field is empty, and tapping the button empties the field.
 */
package com.u17173.challenge.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 表述：清除文字，绑定EditText和清除图标
 */
public class ClearTextBinder {

    View clearButton;
    private EditText editText;

    public ClearTextBinder(EditText editText, View clearButton) {
        this.editText = editText;
        this.clearButton = clearButton;

        this.editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every text change, so clearing through the button also hides it:
                // setText with an empty string fires this with length 0.
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        clearButton.setOnClickListener(v -> editText.setText(""));
    }
}
