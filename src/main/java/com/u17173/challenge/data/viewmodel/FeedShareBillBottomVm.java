/*
 * Holds only the post id for the bottom part of the share image.
 */
package com.u17173.challenge.data.viewmodel;

public class FeedShareBillBottomVm {

    public String feedId;        // 动弹 ID
}
