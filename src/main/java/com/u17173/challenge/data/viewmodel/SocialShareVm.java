/*
 * Describes one share target: the Umeng SHARE_MEDIA value, its shown name and its icon drawable.
 */
package com.u17173.challenge.data.viewmodel;

import android.graphics.drawable.Drawable;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 表述：第三方社交平台类型
 */
public class SocialShareVm {
    public SHARE_MEDIA platformType;
    public String platformName;
    public Drawable platformIcon;

    public SocialShareVm(SHARE_MEDIA platformType, String platformName, Drawable platformIcon) {
        this.platformType = platformType;
        this.platformName = platformName;
        this.platformIcon = platformIcon;
    }

    /**
     * The no-argument constructor leaves all three fields null until a caller assigns them.
     */
    public SocialShareVm() {
    }
}
