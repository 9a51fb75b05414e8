/*
 * Recommended circles, plus subscription news entries that each pair a circle with a user.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendCircleInfo {

    /**
     * Both lists start empty, so they stay non-null when the JSON omits them; an explicit JSON
     * null still replaces them.
     */
    public List<Circle> circles = new ArrayList<>();

    public List<SubscribedNew> subscribedNews = new ArrayList<>();


    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SubscribedNew {

        public Circle circle;

        public User user;
    }
}
