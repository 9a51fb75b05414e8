/*
 * Hot search entry: display text, an integer jump type, an official flag, and extra data holding a
 * resource id and a jump URL.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchHot {
    public String content;

    public int jumpType;

    public boolean isOfficial;

    public ExtraData extraData;

    public class ExtraData {
        public String resourceId;
        public String jumpUrl;
    }

}
