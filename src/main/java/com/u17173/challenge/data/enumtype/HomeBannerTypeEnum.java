/*
 * String constants for banner types, with a source-only annotation, so nothing of it exists at
 * runtime.
 */
package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HomeBannerTypeEnum {
    String CHALLENGE = "challenge";
    String CIRCLE = "circle";
    String STORE_HOME = "store-home";
}
