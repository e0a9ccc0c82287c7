/*
 * Holds the server's reply to a picture upload: a code, a success flag and a message, plus a
 * nested result whose url gives the stored picture's address.
 */
package com.mm.common.comuser.bean;

import java.io.Serializable;

public class UploadHeadBean implements Serializable {

    public String code;
    public boolean success;
    public String message;
    public ResultBean data;

    public static class ResultBean implements Serializable {
        /**
         * Address at which the uploaded picture is served.
         */
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
