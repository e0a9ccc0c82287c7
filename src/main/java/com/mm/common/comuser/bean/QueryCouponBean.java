/*
 * Serializable response for a coupon query. The code, success flag and message describe the call,
 * and data carries a list of ResultBean coupons. QueryRoomCouponBean reuses the same ResultBean
 * type for room coupon lists.
 */
package com.mm.common.comuser.bean;

import java.io.Serializable;
import java.util.List;

public class QueryCouponBean implements Serializable {
    public String  code;
    public boolean success;
    public String  message;

    public String getCode() {
        return code;
    }

    /**
     * Returns the list as held, which is null until assigned.
     */
    public List<ResultBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * success is a separate field from code, so a caller can check either one; this class does not
     * link them.
     */
    public boolean isSuccess() {
        return success;
    }

    public List<ResultBean> data;

    /**
     * Describes one coupon. Its fields are public, but only grantStatus has a setter, so any other
     * change must go through the fields directly.
     */
    public static class ResultBean implements Serializable{
        public String  currencyCode;
        public String  couponCode;
        public String  couponRuleName;
        public int couponType;
        /**
         * discount and maxDiscount are doubles, so amounts carry binary floating-point rounding.
         */
        public double discount;
        public double maxDiscount;
        /**
         * The receive and use windows are four longs, receiveBeginTime to receiveEndTime and
         * useBeginTime to useEndTime. No unit or ordering is enforced here.
         */
        public long receiveBeginTime;
        public long receiveEndTime;
        public String receiveInfo;
        public long useBeginTime;
        public long useEndTime;
        public double useThresholdPrice; //使用金额阈值
        public String  languageCode;//语言 code
        public int totalLimitCount; //最大领取数量
        /**
         * marginCount, bindStatus and grantStatus are raw integers that stay 0 when unset; this
         * class gives them no meaning.
         */
        public  int marginCount;
        public  int bindStatus;
        public  int grantStatus;
        public  int userLimitCount;//最大领券数量
        public int getBindStatus() {
            return bindStatus;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponRuleName() {
            return couponRuleName;
        }

        public int getCouponType() {
            return couponType;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public double getDiscount() {
            return discount;
        }

        public int getGrantStatus() {
            return grantStatus;
        }

        public String getLanguageCode() {
            return languageCode;
        }

        public int getMarginCount() {
            return marginCount;
        }

        public double getMaxDiscount() {
            return maxDiscount;
        }

        public long getReceiveBeginTime() {
            return receiveBeginTime;
        }

        public long getReceiveEndTime() {
            return receiveEndTime;
        }

        public String getReceiveInfo() {
            return receiveInfo;
        }

        public int getTotalLimitCount() {
            return totalLimitCount;
        }

        public long getUseBeginTime() {
            return useBeginTime;
        }

        public long getUseEndTime() {
            return useEndTime;
        }

        public double getUseThresholdPrice() {
            return useThresholdPrice;
        }

        public int getUserLimitCount() {
            return userLimitCount;
        }

        /**
         * The only setter, which lets a caller update the grant state on an existing coupon
         * object.
         */
        public void setGrantStatus(int grantStatus) {
            this.grantStatus = grantStatus;
        }
    }
}
