package com.mm.common.config;

/**
 * Posted on LiveEventBus "video_create"; message tells the list what to do (e.g. refresh).
 */
public class VideoEndedEvent {
    public String message;

    public VideoEndedEvent(String message) {
        this.message = message;
    }
}
