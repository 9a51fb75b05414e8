/*
 * Holds a topic list and a mood URL. Each Item carries a topic id, name, numeric type and its
 * circle id.
 */
package com.u17173.challenge.data.viewmodel;

import java.util.List;

/**
 * vm：话题列表和心情vm
 */
public class TagVm {

    // 话题列表
    public List<Item> tags;
    // 心情地址
    public String moodUrl;

    public static class Item {

        public String id;
        public String name;
        public int type;// 1为自己使用，2为客服使用
        // 圈子信息
        public String circleId;
    }
}
