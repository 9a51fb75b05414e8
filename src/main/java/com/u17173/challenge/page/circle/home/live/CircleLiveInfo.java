/*
 * Data holder for one live room: its cover, room id, title, stream address and whether it is live.
 */
package com.u17173.challenge.page.circle.home.live;

public class CircleLiveInfo {
    public String coverUrl;
    public String roomId;
    public String title;

    public String streamUrl;

    public boolean living;
}
