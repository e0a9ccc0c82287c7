/*
 * Models the reply that lists live sessions in progress. The reply has a top-level code, message
 * and success flag, then data, which wraps a list of ResultBean groups. Each group has a liveType
 * and a list of DataBean rooms. A DataBean holds the room id, name, channel and language codes and
 * names, playback and title URLs, status and type codes, and its booked, start and end times, each
 * kept both as a string and as a long timestamp. Each nested class is Serializable as well, so the
 * whole tree can be written out. Fields are public, and liveBookStartTimestamp is the only one
 * with a setter.
 */
package com.mm.mainvideo.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播中数据接口实体类
 */
public class VideoingBean implements Serializable {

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

    public AResultBean getData() {
        return data;
    }

    /**
     * The fully qualified name points to the same nested AResultBean that getData returns.
     */
    public com.mm.mainvideo.main.bean.VideoingBean.AResultBean data;

    /**
     * This is the middle layer of the reply, and its only content is the list of groups.
     */
    public static class AResultBean implements Serializable {
        public List<ResultBean> data;

        public List<ResultBean> getData() {
            return data;
        }

        /**
         * A group of rooms that share a liveType. Each DataBean also carries its own liveType, and
         * nothing here keeps the two in step.
         */
        public static class ResultBean implements Serializable {
            public int liveType;

            public int getLiveType() {
                return liveType;
            }

            public List<DataBean> getQueryLiveRoomInnerResponse() {
                return queryLiveRoomInnerResponse;
            }

            public List<DataBean> queryLiveRoomInnerResponse;

            /**
             * One live room entry. The time fields come in pairs, such as liveStartTime with
             * liveStartTimeTimestamp, which hold the same moment as text and as a number.
             */
            public static class DataBean implements Serializable {
                public long liveBookStartTimestamp;
                public long liveStartTimeTimestamp;
                public long liveRoomId;
                public String liveName;
                public String liveBookTime;
                public String liveStartTime;
                public int liveType;
                public int liveStatus;
                public int isPlayback;
                public int videoType;
                public String playbackUrl;
                public String channelName;
                public long liveEndTimeTimestamp;
                public String channelCode;
                public String titleUrl;
                public String languageName;
                public String liveEndTime;
                public String languageCode;

                public String getChannelCode() {
                    return channelCode;
                }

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


                public long getLiveBookStartTimestamp() {
                    return liveBookStartTimestamp;
                }

                public String getLiveBookTime() {
                    return liveBookTime;
                }

                public String getLiveEndTime() {
                    return liveEndTime;
                }

                public long getLiveEndTimeTimestamp() {
                    return liveEndTimeTimestamp;
                }

                public String getLiveName() {
                    return liveName;
                }

                public long getLiveRoomId() {
                    return liveRoomId;
                }

                public String getLiveStartTime() {
                    return liveStartTime;
                }

                public long getLiveStartTimeTimestamp() {
                    return liveStartTimeTimestamp;
                }

                public int getLiveStatus() {
                    return liveStatus;
                }

                public int getLiveType() {
                    return liveType;
                }

                public String getPlaybackUrl() {
                    return playbackUrl;
                }

                public String getTitleUrl() {
                    return titleUrl;
                }

                public int getVideoType() {
                    return videoType;
                }

                /**
                 * This is the only setter in the tree. It lets a caller replace the booked start
                 * timestamp after the object has been parsed.
                 */
                public void setLiveBookStartTimestamp(long liveBookStartTimestamp) {
                    this.liveBookStartTimestamp = liveBookStartTimestamp;
                }
            }
        }
    }

}
