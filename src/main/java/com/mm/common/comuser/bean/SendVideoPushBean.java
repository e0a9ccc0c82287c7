/*
 * Serializable response for a video push request: a code, success flag and message, plus a
 * ResultBean that gives the live room id and an integer status.
 */
package com.mm.common.comuser.bean;

import java.io.Serializable;

public class SendVideoPushBean implements Serializable {


    public String code;
    public boolean success;
    public String message;

    public String getCode() {
        return code;
    }

    public ResultBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public ResultBean data;

    public static class ResultBean implements Serializable {
        /**
         * Both values are ints, so room ids above the int range do not fit here.
         */
        public int liveRoomId;
        public int status;

        public int getLiveRoomId() {
            return liveRoomId;
        }

        public int getStatus() {
            return status;
        }
    }
}
