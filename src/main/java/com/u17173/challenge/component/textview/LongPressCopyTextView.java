/*
 * Makes the text selectable with a custom copy action-mode callback and a link colour from
 * resources, and swallows any ACTION_DOWN arriving within 300 ms of the previous one so rapid
 * repeated taps never reach TextView's own touch handling.
 */
package com.u17173.challenge.component.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.u17173.challenge.R;

/**
 * 开启长按菜单的 TextView
 */
public class LongPressCopyTextView extends AppCompatTextView {
    
    /**
     * Wall-clock time of the last ACTION_DOWN; starting at 0 lets the first press always pass.
     */
    private long lastClickTime = 0;
    
    public LongPressCopyTextView(Context context) {
        super(context);
        init();
    }
    
    public LongPressCopyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public LongPressCopyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    private void init() {
        setTextIsSelectable(true);
        setCustomSelectionActionModeCallback(new CopyActionModeCallback(this));
        setLinkTextColor(ContextCompat.getColor(getContext(), R.color.base_link_text_color));
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // Example: downs at 1000 and 1250 ms differ by 250, so the second is swallowed.
            if (currentTime - lastClickTime < 300) {
                // Duplicate tap event, ignore
                lastClickTime = currentTime;
                return true;
            } else {
                lastClickTime = currentTime;
            }
        }
        return super.onTouchEvent(event);
    }
    
}
