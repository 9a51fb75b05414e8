package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 圈子分类项（调用方不读取其内容）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CircleCategoryItem {
}
