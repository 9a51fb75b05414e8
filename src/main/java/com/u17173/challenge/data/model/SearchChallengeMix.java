/*
 * Search result for a collection, with cover, owning circle and topic tags; the tag list starts
 * empty, so it stays non-null when the key is absent.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchChallengeMix {

    public String id;

    public String title;

    public String cover;

    public Circle circle;

    public List<SpecialTag> specialTags = new ArrayList<>();

}
