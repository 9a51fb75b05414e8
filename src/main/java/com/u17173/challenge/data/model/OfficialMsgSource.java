/*
 * Holds an official message's icon, title and jump target, filled by Jackson; JSON keys this class
 * does not declare are ignored on read.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfficialMsgSource {

    public String icon;

    public String title;

    /**
     * 目标跳转的url，有可能是http协议的url，也有可能是应用内路由协议的url
     */
    @JsonProperty("url")
    public String jumpUrl;

}
