/*
 * Abstract base for message view models. It holds the id, sender, type, content and read flag,
 * plus optional references such as the source and target comment or reply, the challenge, the feed
 * and the mix.
 */
package com.u17173.challenge.data.viewmodel;

public abstract class BaseMessageVm {
    public long id;
    public String userId;
    public int type;
    public MessageRightSourceVm sourceComment;
    public MessageRightSourceVm sourceReply;
    public MessageRightSourceVm targetComment;
    public MessageRightSourceVm targetReply;
    public MessageRightSourceVm challenge;
    public MessageRightSourceVm feed;
    public MessageRightSourceVm mix;
    public String content;
    public boolean hasRead;
}
