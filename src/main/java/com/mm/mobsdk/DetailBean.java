/*
 * A serializable holder for one live room's share details, all set at once by the constructor. It
 * carries the live state, the room and anchor names, the booked start time as a string, the viewer
 * count, the avatar and cover URLs and the anchor id.
 */
package com.mm.mobsdk;

import java.io.Serializable;

/**
 * What the share sheet shows of a live room.
 */
public class DetailBean implements Serializable {

    public long liveState;
    public String roomName;
    public String anchorName;
    public String liveBookStartTimestamp;
    public long showNumber;
    public String anchorHeadUrl;
    public String liveCover;
    public long anchorId;

    public DetailBean(long liveState, String roomName, String anchorName, String liveBookStartTimestamp,
                      long showNumber, String anchorHeadUrl, String liveCover, long anchorId) {
        this.liveState = liveState;
        this.roomName = roomName;
        this.anchorName = anchorName;
        this.liveBookStartTimestamp = liveBookStartTimestamp;
        this.showNumber = showNumber;
        this.anchorHeadUrl = anchorHeadUrl;
        this.liveCover = liveCover;
        this.anchorId = anchorId;
    }
}
