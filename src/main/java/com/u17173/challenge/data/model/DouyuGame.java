package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 斗鱼游戏分类（调用方不读取其内容）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DouyuGame {
}
