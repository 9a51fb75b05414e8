/*
 * Saved topic tags kept in a HashSet, deduplicated by SpecialTag equality, with the owning
 * challenge id.
 */
package com.u17173.challenge.data.model;

import java.util.HashSet;

public class SpecialTagSaveTag {
    /**
     * 已保存的话题
     */
    public HashSet<SpecialTag> specialTags;

    /**
     * 用于清除其他上次保存的接龙话题
     */
    public String challengeId;

}
