// Stand-in for the unserved BadgeView library: only the members this app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A red badge over the top right corner of its target view: the number, a dot for -1, hidden for 0. */
public class QBadgeView extends TextView implements Badge {
    public QBadgeView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    /** Puts the target and this badge in a FrameLayout that takes the target's place in its parent. */
    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(target);
            int size = (int) (16 * getResources().getDisplayMetrics().density);
            container.addView(this, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            parent.addView(container, index, lp);
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        setVisibility(badgeNumber == 0 ? GONE : VISIBLE);
        setText(badgeNumber > 0 ? (badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber)) : "");
        float scale = badgeNumber < 0 ? 0.5f : 1f;
        setScaleX(scale);
        setScaleY(scale);
        return this;
    }
}
