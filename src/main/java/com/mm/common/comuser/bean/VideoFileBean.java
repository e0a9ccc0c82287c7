/*
 * Serializable response for a page of video files: a code, success flag and message around a
 * ResultBean with one page of DataBean entries plus pageSize, pageNumber and total. Each entry
 * describes one file, and isChecked is its only field with a setter.
 */
package com.mm.common.comuser.bean;

import java.io.Serializable;
import java.util.List;

public class VideoFileBean implements Serializable {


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

        public int pageSize;
        public int pageNumber;
        public int total;

        public static class DataBean implements Serializable {

            public String channelCode;
            public String videoFileUrl;

            /**
             * videoFileCode is an int id, while the URL and name are Strings.
             */
            public int videoFileCode;
            public String videoFileName;
            /**
             * duration is a long whose unit this class does not fix.
             */
            public long duration;
            /**
             * isHorizontalScreen is an int, not a boolean, so callers compare it with the values
             * sent.
             */
            public int isHorizontalScreen;
            public int videoFileStatus;
            /**
             * Defaults to false and is changed through setChecked, whose name drops the is prefix.
             */
            public boolean isChecked;

            public String getChannelCode() {
                return channelCode;
            }

            public long getDuration() {
                return duration;
            }

            public int getIsHorizontalScreen() {
                return isHorizontalScreen;
            }

            public int getVideoFileCode() {
                return videoFileCode;
            }

            public String getVideoFileName() {
                return videoFileName;
            }

            public int getVideoFileStatus() {
                return videoFileStatus;
            }

            public String getVideoFileUrl() {
                return videoFileUrl;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }
        }
    }
}
