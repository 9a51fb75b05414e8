/*
 * Rule data for a challenge. Any JSON properties it does not declare are ignored when parsed.
 */
package com.u17173.challenge.data.viewmodel;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChallengeRuleVm {
    public String intro; // 玩法介绍
    public String image; // 作品要求，图片一张
    public VideoVm video; // 作品要求，视频
    public List<String> requires; // 评分规则

    /**
     * @return 是否有玩法详情
     */
    public boolean hasMoreIntro() {
        // True when a non-empty image or any video is present. The intro text and the requires
        // list play no part in this check.
        return !TextUtils.isEmpty(image) || this.video != null;
    }
}
