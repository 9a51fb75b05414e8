// Stand-in for the unserved databinding-runtime library: only the members this app calls.
package androidx.databinding;

import android.view.View;

/** A generated binding of a layout's root view. */
public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
