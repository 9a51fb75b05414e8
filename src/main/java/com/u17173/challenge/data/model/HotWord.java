/*
 * A hot search word with a jump type and extra data that holds a jump URL and a resource id.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HotWord {
    public String id;
    public String content;
    public int jumpType;   //0  search , 1 activityrule
    public ExtraData extraData;


    public class ExtraData {
        public String jumpUrl;
        public String resourceId;
    }
}
