/*
 * Bundles what a challenge topic share needs: a cover bitmap plus title, challenge id, intro and
 * circle title. Fields can be set one by one after the empty constructor, or all at once through
 * the five-argument constructor.
 */
package com.u17173.challenge.data.viewmodel;

import android.graphics.Bitmap;

public class ChallengeTopicShareVm {
    public Bitmap cover;
    public String title;
    public String challengeId;
    public String intro;
    public String circleTitle;

    public ChallengeTopicShareVm() {
    }

    public ChallengeTopicShareVm(Bitmap cover, String title, String challengeId, String intro, String circleTitle) {
        this.cover = cover;
        this.title = title;
        this.challengeId = challengeId;
        this.intro = intro;
        this.circleTitle = circleTitle;
    }
}
