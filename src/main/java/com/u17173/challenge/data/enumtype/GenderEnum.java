/*
 * Gender as strings, where "1" is male and "0" is female, not the reverse.
 */
package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GenderEnum {
    // 未知
    String UNKNOWN = "";

    // 男
    String MALE = "1";

    // 女
    String FEMALE = "0";
}
