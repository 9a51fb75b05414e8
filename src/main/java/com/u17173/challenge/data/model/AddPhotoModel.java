package com.u17173.challenge.data.model;

/**
 * 发布页图片列表末尾的“添加图片”项
 */
public class AddPhotoModel {
}
