/*
 * Serializable response for an upload: a code, success flag and message, with a ResultBean that
 * has its own success and flag booleans.
 */
package com.mm.common.comuser.bean;

import java.io.Serializable;

public class UploadProjectsBean implements Serializable {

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
         * This inner success is a separate field from the outer one, so a caller must check each
         * on its own.
         */
        public boolean success;
        public boolean flag;

        public boolean isFlag() {
            return flag;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
