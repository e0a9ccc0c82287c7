/*
 * Serializable model of a paged list of stream entries: the wrapper holds code, message, success
 * and a ResultBean with total, pageSize, pageNumber and a list of DataBean items. Each item pairs
 * a push URL and stream key with a pull URL, under an id, a pushPullStreamId, a name, a remark,
 * and create and update times as text. isChecked is the only value with a setter.
 */
package com.mm.common.comuser.bean;

import java.io.Serializable;
import java.util.List;

public class VideoPushBean implements Serializable {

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

    public static class ResultBean implements Serializable {

        public int total;
        public int pageSize;
        public int pageNumber;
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

        public static class DataBean implements Serializable {

            /**
             * Two separate long identifiers, id and pushPullStreamId; this class does not relate
             * them.
             */
            public long pushPullStreamId;
            /**
             * createTime and updateTime are plain strings, not parsed or compared here.
             */
            public String createTime;
            public String pushStreamUrl;
            public long id;
            public String streamKey;
            public String pullStreamUrl;
            public String updateTime;
            public String urlName;
            public String remark;

            public String getCreateTime() {
                return createTime;
            }

            public long getId() {
                return id;
            }

            public String getPullStreamUrl() {
                return pullStreamUrl;
            }

            public long getPushPullStreamId() {
                return pushPullStreamId;
            }

            public String getPushStreamUrl() {
                return pushStreamUrl;
            }

            public String getRemark() {
                return remark;
            }

            public String getStreamKey() {
                return streamKey;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUrlName() {
                return urlName;
            }

            /**
             * Declared after the getters but still part of each item; because it is not transient,
             * it is serialized with the other fields.
             */
            public boolean isChecked;

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }
        }
    }
}
