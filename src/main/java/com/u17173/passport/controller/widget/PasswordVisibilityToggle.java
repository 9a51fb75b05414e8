/*
 * Binds an eye icon to a password field: each click flips the field between plain and masked text
 * and swaps the icon, and the field starts masked.
 */
package com.u17173.passport.controller.widget;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 点击图标切换密码明文/密文显示
 */
public class PasswordVisibilityToggle {
    private final EditText editText;
    private final ImageView toggle;
    private final int visibleIcon;
    private final int invisibleIcon;
    private boolean visible;

    public PasswordVisibilityToggle(EditText editText, ImageView toggle, int visibleIcon, int invisibleIcon) {
        this.editText = editText;
        this.toggle = toggle;
        this.visibleIcon = visibleIcon;
        this.invisibleIcon = invisibleIcon;
        // Applies the masked state at once, so the field and the icon agree before any click.
        show(false);
        toggle.setOnClickListener(v -> show(!visible));
    }

    private void show(boolean visible) {
        this.visible = visible;
        editText.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Puts the cursor back at the end of the text after the transformation changes, so typing
        // continues where it left off.
        editText.setSelection(editText.getText().length());
        // The visible icon shows while the text is plain, the other icon while it is masked.
        toggle.setImageResource(visible ? visibleIcon : invisibleIcon);
    }
}
