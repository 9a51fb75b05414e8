package com.u17173.challenge.page.main.home.follow.model

/**
 * 推荐页顶部提示
 */
class NoFollowTipItem
