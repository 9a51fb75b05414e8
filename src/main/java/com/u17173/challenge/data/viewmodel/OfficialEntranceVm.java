/*
 * Holds the unread official-message count and the newest message text for the entrance.
 */
package com.u17173.challenge.data.viewmodel;

/**
 * 系统通知 view model
 */
public class OfficialEntranceVm {

    public long officialUnreadCount;
    public String newestMessageContent;
}
