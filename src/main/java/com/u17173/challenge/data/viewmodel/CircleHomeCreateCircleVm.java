/*
 * Holds no data; an instance carries meaning only through its type.
 */
package com.u17173.challenge.data.viewmodel;

/**
 * 圈子首页下部分我的圈子列表内容最上方创建圈子item
 */
public class CircleHomeCreateCircleVm {

    public CircleHomeCreateCircleVm() {
    }
}
