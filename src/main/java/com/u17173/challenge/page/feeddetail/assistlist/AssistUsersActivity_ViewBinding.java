/*
 * Looks up the toolbar back icon of AssistUsersActivity, stores it in mIvToolbarLeftIcon, and
 * clears it again on unbind. The one-argument constructor uses the activity window's decor view as
 * the root for the lookup.
 */
package com.u17173.challenge.page.feeddetail.assistlist;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.u17173.challenge.R;

public class AssistUsersActivity_ViewBinding implements Unbinder {
    private AssistUsersActivity target;

    @UiThread
    public AssistUsersActivity_ViewBinding(AssistUsersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssistUsersActivity_ViewBinding(AssistUsersActivity target, View source) {
        this.target = target;

        target.mIvToolbarLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left_icon, "field 'mIvToolbarLeftIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssistUsersActivity target = this.target;
        // unbind works only once; a second call throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvToolbarLeftIcon = null;
    }
}
