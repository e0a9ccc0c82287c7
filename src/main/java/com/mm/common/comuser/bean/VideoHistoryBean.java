/*
 * Serializable model of a paged response: an outer wrapper with a code, message, success flag and
 * a ResultBean payload. The payload holds paging counters and a list of DataBean entries, each a
 * live-room record with URLs, cover, times and an output type. Every field is public and is read
 * through plain getters; the only value with a setter is isChecked on each entry. Serializing the
 * tree also needs the List instance held in data to be serializable.
 */
package com.mm.common.comuser.bean;

import java.io.Serializable;
import java.util.List;

public class VideoHistoryBean implements Serializable {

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

    /**
     * Page metadata and items travel together; nothing here checks total against the size of data.
     */
    public static class ResultBean implements Serializable{

        public int total;
        public int pageSize;
        public int pageNumber;
        /**
         * Left null when never assigned, so callers that iterate it should check first.
         */
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }

        public static class DataBean implements Serializable{

            public long liveRoomId;
            public String createTime;
            public String liveUrl;
            public String roomName;
            /**
             * Times appear both as longs (liveStartTime, liveEndTime, liveCreateTimeTimestamp,
             * liveTime) and as the createTime string; nothing here keeps the two forms in step.
             */
            public long liveStartTime;

            public long getLiveStartTime() {
                return liveStartTime;
            }

            public long liveEndTime;
            public long liveCreateTimeTimestamp;
            public long liveTime;
            public String liveCover;
            public int outputType;

            public boolean isChecked;

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getLiveCover() {
                return liveCover;
            }

            public long getLiveCreateTimeTimestamp() {
                return liveCreateTimeTimestamp;
            }

            public long getLiveEndTime() {
                return liveEndTime;
            }

            public long getLiveRoomId() {
                return liveRoomId;
            }

            public long getLiveTime() {
                return liveTime;
            }

            public String getLiveUrl() {
                return liveUrl;
            }

            public int getOutputType() {
                return outputType;
            }

            public String getRoomName() {
                return roomName;
            }

        }
    }
}
