/*
 * Holds only the header title text of a handpick module.
 */
package com.u17173.challenge.data.viewmodel;

/**
 * 精选模块标题
 */
public class HandpickTitleVm {

    public String title;        // 标题
}
