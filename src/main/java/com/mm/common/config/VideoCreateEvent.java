package com.mm.common.config;

/**
 * Posted on LiveEventBus "video_create"; message tells the list what to do (e.g. refresh).
 */
public class VideoCreateEvent {
    public String message;

    public VideoCreateEvent(String message) {
        this.message = message;
    }
}
