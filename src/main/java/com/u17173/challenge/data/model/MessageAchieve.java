/*
 * Achievement message: a type code and a data object that extends Achieve with a description and a
 * rule limit.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageAchieve {
    public int type;
    @JsonProperty("data")
    public Data achieve;

    public static class Data extends Achieve{
        public String describe;
        public long ruleLimit;
    }
}
