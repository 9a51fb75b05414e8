package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 发现页的圈子项（调用方不读取其内容）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChallengeDiscoverItem {
}
