/*
 * Holds raw text with prepared collapsed and expanded styled versions, a title, an int state that
 * defaults to -1, and a flag for showing the pass mark.
 */
package com.u17173.challenge.data.viewmodel;

import android.text.SpannableStringBuilder;

public class ContentVm {
    public String content;
    public SpannableStringBuilder collapseContent;
    public SpannableStringBuilder expandContent;
    public String title;
    /**
     * 各种状态
     */
    public int state = -1;
    /**
     * 比赛结果 -通过，请上传最终作品 标记
     */
    public boolean isShowPassFlag;
}
