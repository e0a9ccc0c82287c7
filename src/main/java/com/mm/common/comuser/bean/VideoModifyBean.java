/*
 * Serializable model of a response whose payload is a single ResultBean, not a page. The payload
 * describes one live room's settings: scheduled start as text and as a long, stream addresses,
 * language code and name, cover, and several integer type codes. The wrapper carries the same
 * code, message and success fields as the other response beans. There are only getters, so values
 * reach these objects solely through direct writes to the public fields.
 */
package com.mm.common.comuser.bean;

import java.io.Serializable;

public class VideoModifyBean implements Serializable {

    public String code;
    public String message;
    public ResultBean data;
    public boolean success;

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

    public static class ResultBean implements Serializable{

        /**
         * The scheduled start is held twice, as liveBookStartTime text and as
         * liveBookStartTimestamp; nothing here keeps the two consistent.
         */
        public String liveBookStartTime;
        public String pullFlowAddress;
        public String videoFileCode;
        public String liveCover;
        public long liveBookStartTimestamp;
        public String languageCode;
        public String languageName;
        public long liveRoomId;
        public String roomName;
        public String secretKey;
        /**
         * liveType, videoType, outputType and isPlayback are plain integer codes; their allowed
         * values are not defined in this class.
         */
        public int liveType;
        public int videoType;
        public String urlName;
        public int outputType;
        /**
         * pullFlowAddress, rtmp and liveUrl are three separate address strings, each read on its
         * own through its own getter.
         */
        public String rtmp;
        public int isPlayback;
        public String liveUrl;
        public String channelName;

        public String getChannelName() {
            return channelName;
        }

        public int getIsPlayback() {
            return isPlayback;
        }

        public String getLanguageCode() {
            return languageCode;
        }

        public String getLanguageName() {
            return languageName;
        }

        public String getLiveBookStartTime() {
            return liveBookStartTime;
        }

        public long getLiveBookStartTimestamp() {
            return liveBookStartTimestamp;
        }

        public String getLiveCover() {
            return liveCover;
        }

        public long getLiveRoomId() {
            return liveRoomId;
        }

        public int getLiveType() {
            return liveType;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public int getOutputType() {
            return outputType;
        }

        public String getPullFlowAddress() {
            return pullFlowAddress;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getRtmp() {
            return rtmp;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public String getUrlName() {
            return urlName;
        }

        public String getVideoFileCode() {
            return videoFileCode;
        }

        public int getVideoType() {
            return videoType;
        }
    }
}
