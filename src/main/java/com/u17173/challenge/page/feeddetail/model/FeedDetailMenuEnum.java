/*
 * Source-retained annotation type whose only members are eight String menu-action constants. The
 * compiler drops the annotation and keeps only the constants for use.
 */
package com.u17173.challenge.page.feeddetail.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FeedDetailMenuEnum {
    String COLLECT = "";
    String CANCEL_COLLECT = "";
    String DELETE = "";
    String REPORT = "";
    String COPY = "";
    String FOLLOW = "";
    String CANCEL_FOLLOW = "";
    String SHARE = "";
}
