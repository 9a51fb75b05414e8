/*
 * Shows an AlertDialog with a confirm and a cancel button whose labels are string resource ids.
 * newInstance puts the ids in the fragment arguments, so they survive the fragment being
 * recreated. Both buttons are built with no handler and are rewired once the dialog shows, so
 * every tap goes to the ConfirmDialogListener, which decides whether to dismiss.
 */
package com.vincent.fileselector.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * 两个选项的对话框：确定、取消各交给监听器
 */
public class ConfirmDialog extends DialogFragment {

    private static final String KEY_CONFIRM = "confirm";
    private static final String KEY_CANCEL = "cancel";

    /**
     * Kept only in this field, not in the arguments: after the fragment is recreated it is null
     * until setListener is called again, and taps then do nothing.
     */
    private ConfirmDialogListener listener;

    public interface ConfirmDialogListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public static ConfirmDialog newInstance(int confirmTextId, int cancelTextId) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_CONFIRM, confirmTextId);
        args.putInt(KEY_CANCEL, cancelTextId);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setPositiveButton(args.getInt(KEY_CONFIRM), null)
                .setNegativeButton(args.getInt(KEY_CANCEL), null)
                .create();
        // getButton gives null before the dialog is shown, hence the show listener; click
        // listeners set here replace AlertDialog's own handling, which would otherwise dismiss the
        // dialog on either tap.
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (listener != null) listener.onConfirm(dialog);
            });
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                if (listener != null) listener.onCancel(dialog);
            });
        });
        return dialog;
    }
}
