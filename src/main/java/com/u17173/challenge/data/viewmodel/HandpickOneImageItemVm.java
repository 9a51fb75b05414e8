package com.u17173.challenge.data.viewmodel;

/**
 * 精选模块图片 itemView
 */
public class HandpickOneImageItemVm extends HandpickImageItemVm{
}
