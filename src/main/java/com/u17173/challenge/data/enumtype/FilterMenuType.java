/*
 * Snake-case strings naming the filter menu kinds: tag, special tag and mood.
 */
package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FilterMenuType {
    String TAG = "tag";
    String SPECIAL_TAG = "special_tag";
    String MOOD = "mood";
}
