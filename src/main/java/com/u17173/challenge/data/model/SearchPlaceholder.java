/*
 * Wraps one content string, the search hint text; unknown JSON keys are ignored.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchPlaceholder {

    //	String (optional): 内容，搜索提示文本
    public String content;
}
