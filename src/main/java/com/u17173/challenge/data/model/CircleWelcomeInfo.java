/*
 * Welcome data for a circle as read from JSON: a convention text and a list of featured users,
 * each with id, avatar, nickname, introduction and a verified value.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CircleWelcomeInfo {
    public String convention;
    public List<User> kols;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class User {
        public String id;
        public String avatar;
        public String nickname;
        public String introduction;
        public String verified;
    }
}
