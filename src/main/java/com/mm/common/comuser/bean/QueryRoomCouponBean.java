/*
 * Serializable response for a live room's coupons: a code, success flag and message around a
 * DataBean that holds the room's liveState and its coupon list.
 */
package com.mm.common.comuser.bean;

import java.io.Serializable;
import java.util.List;

public class QueryRoomCouponBean implements Serializable {

    public boolean success;
    public String code;
    public String message;
    public DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataBean implements Serializable {
        public int liveState;
        /**
         * Reuses QueryCouponBean.ResultBean, so room coupons carry the same fields as coupons from
         * a plain coupon query.
         */
        public List<QueryCouponBean.ResultBean> liveCouponList;

        public List<QueryCouponBean.ResultBean> getLiveCouponList() {
            return liveCouponList;
        }

        public int getLiveState() {
            return liveState;
        }
    }
}
