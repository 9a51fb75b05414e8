/*
 * Holds the assist toggle and count, plus a cached styled string for the rendered content.
 */
package com.u17173.challenge.data.viewmodel;

import android.text.SpannableStringBuilder;

public class AssistVm {
    public boolean isEnableAssist;
    public int count;
    public SpannableStringBuilder contentCache;
}
