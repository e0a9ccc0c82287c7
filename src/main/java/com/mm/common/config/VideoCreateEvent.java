package com.mm.common.config;

import java.io.Serializable;

/**
 * Posted on "video_create" when the room lists are to reload.
 */
public class VideoCreateEvent implements Serializable {

    public String message;

    public VideoCreateEvent(String message) {
        this.message = message;
    }
}
