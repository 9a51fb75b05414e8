package com.u17173.challenge.component.dialog;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evnolin.android.arch.base.app.Smart;

/**
 * 在当前前台页面上显示对话框，页面已保存状态时也不抛异常
 */
public final class DialogShowHelper {

    private DialogShowHelper() {
    }

    public static void showDialogSafely(DialogFragment dialog) {
        Activity activity = Smart.getApp().getCurrentResumedActivity();
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(dialog, dialog.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }
}
