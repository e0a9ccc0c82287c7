package com.mm.common.config;

import java.io.Serializable;

/**
 * Posted on "video_create" when the room lists are to reload.
 */
public class VideoEndedEvent implements Serializable {

    public String message;

    public VideoEndedEvent(String message) {
        this.message = message;
    }
}
