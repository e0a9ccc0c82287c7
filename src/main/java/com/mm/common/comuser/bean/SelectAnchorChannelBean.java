/*
 * Serializable response for selecting an anchor channel: a code, success flag, message and a list
 * of ResultBean channels, each with a code and a name.
 */
package com.mm.common.comuser.bean;

import java.io.Serializable;
import java.util.List;

public class SelectAnchorChannelBean implements Serializable {


    public String code;
    public boolean success;
    public String message;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<ResultBean> data;

    /**
     * Exposes only getters, but its public fields can still be assigned directly.
     */
    public static class ResultBean implements Serializable {
        public String channelCode;
        public String channelName;

        public String getChannelCode() {
            return channelCode;
        }

        public String getChannelName() {
            return channelName;
        }
    }
}
