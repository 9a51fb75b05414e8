/*
 * Text-selection action-mode callback that removes every item except the system copy action each
 * time the menu is prepared, and leaves that action to its default handling.
 */
package com.u17173.challenge.component.textview;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * 长按选中文字时只保留“复制”
 */
public class CopyActionModeCallback implements ActionMode.Callback {

    private final TextView textView;

    public CopyActionModeCallback(TextView textView) {
        this.textView = textView;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Walks from the end so that a removal never shifts the indexes still to be visited.
        for (int i = menu.size() - 1; i >= 0; i--) {
            if (menu.getItem(i).getItemId() != android.R.id.copy) {
                menu.removeItem(menu.getItem(i).getItemId());
            }
        }
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Returning false means the click is not consumed here, so copy runs its default behavior.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
