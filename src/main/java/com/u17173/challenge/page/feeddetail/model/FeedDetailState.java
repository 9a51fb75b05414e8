/*
 * Mutable holder for one feed's text, images, share data, counters, id, type and content view. The
 * reply detail screen passes it to its popup helper in bindFeedDetail.
 */
package com.u17173.challenge.page.feeddetail.model;

import android.view.View;

import com.u17173.challenge.data.viewmodel.FeedShareVm;

public class FeedDetailState {
    public String title;
    public String content;
    public FeedShareVm shareVm;
    public String shareUrl;
    public String[] images;

    public int likeCount;
    public int commentCount;
    public int replyCount;

    public String feedId;

    public int type;

    public View contentView;
}
