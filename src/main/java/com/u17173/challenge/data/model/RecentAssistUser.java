/*
 * Pairs a user with a long createTime value; unknown JSON keys are ignored.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecentAssistUser {

    public User user;
    public long createTime;
}
