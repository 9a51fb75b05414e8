/*
 * Plain mutable holder for one live room's details, with no Jackson annotations and no parcel
 * support of its own.
 */
package com.u17173.challenge.data.model;

public class CircleLive {
    public boolean isYouliaoLive;
    public int roomId; // 直播间的 id
    public String roomName; // 直播间的名字
    public String roomSrc;
    public int online; // 在线数量
    public int hn;
    public String ownerUid; // 主播 id
    public String nickname;
    public String url;

}
