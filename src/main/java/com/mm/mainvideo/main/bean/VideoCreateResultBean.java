/*
 * Holds the reply to a request that creates a live session: a code, a message, a success flag, and
 * a nested ResultBean with the new room id and its creation timestamp. Every class here is
 * Serializable, so the reply can be stored whole in an Intent or Bundle.
 */
package com.mm.mainvideo.main.bean;

import java.io.Serializable;

/**
 * 创建直播成功后，返回的信息
 */
public class VideoCreateResultBean implements Serializable {
    public String code;
    public String message;
    public boolean success;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public ResultBean getData() {
        return data;
    }

    public ResultBean data;

    /**
     * Carries the new room's id and creation time. The time is kept as a long timestamp.
     */
    public static class ResultBean implements Serializable {
        public long liveCreateTimeTimestamp;
        public long liveRoomId;

        public long getLiveCreateTimeTimestamp() {
            return liveCreateTimeTimestamp;
        }

        public long getLiveRoomId() {
            return liveRoomId;
        }
    }
}
