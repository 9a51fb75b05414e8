/*
 * Holds one hot reply's id, text, author nickname, like count and images, plus a
 * SpannableStringBuilder for styled content.
 */
package com.u17173.challenge.data.viewmodel;

import android.text.SpannableStringBuilder;

import java.util.List;

/**
 * 热门回复
 */
public class HotReplyVm {
    public String id;
	public String content;
	public String userNickname;
	public int likeCount;
	public List<ImageVm> imageVms;
	public SpannableStringBuilder contentCache;
}
