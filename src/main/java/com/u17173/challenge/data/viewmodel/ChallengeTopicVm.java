/*
 * Display model for a challenge topic: counts, tab names, end and stop flags, take-on status, rule
 * and category, plus a trailer that may be null. Unknown JSON properties are ignored when Jackson
 * parses it.
 */
package com.u17173.challenge.data.viewmodel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.u17173.challenge.data.model.ChallengeTopic;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChallengeTopicVm {
    public String id;
    public String title;
    public String cover;
    public String type;
    public String typeName;
    public int joinCount;
    public int passedCount;
    public int passPoint;
    public String joinTabName;
    public String passTabName;
    public boolean hasEnd;
    public boolean hasStop;
    public boolean canTakeOnMultiple;
    public ChallengeTopic.TakeOnStatus takeOnStatus;
    /**
     * Nested rule model. Its hasMoreIntro reports whether an image or a video is attached.
     */
    public ChallengeRuleVm ruleVm;
    public ChallengeCategoryVm categoryVm;
    /** 未开始时的预告，否则为 null */
    public com.u17173.challenge.data.model.ChallengeTrailer trailer;
}
