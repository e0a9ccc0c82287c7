/*
 * Holds a coupon list as plain data: the outer object carries a list of CouponResponses records,
 * and each record stores every coupon attribute as a String with a matching getter and setter. No
 * method validates, parses or copies anything, so values stay exactly as set or deserialized, and
 * any field may be null.
 */
package com.mm.usercenter.cyvirel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券信息
 */
public final class CouponBean implements Serializable {

    /**
     * Public as well as exposed through getList/setList, so it can be read or replaced directly;
     * it is null until something assigns it, and callers iterating it must handle that.
     */
    public List<CouponResponses> liveCouponList;

    /**
     * Under JavaBeans naming these accessors describe a property called "list", not
     * "liveCouponList", so tools that map by bean property see a different name from tools that
     * map by field.
     */
    public List<CouponResponses> getList() {
        return liveCouponList;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list show through this
     * bean.
     */
    public void setList(List<CouponResponses> liveCouponList) {
        this.liveCouponList = liveCouponList;
    }

    /**
     * One coupon entry, declared static so it can be created and serialized without an enclosing
     * CouponBean instance.
     */
    public static class CouponResponses implements Serializable {
        public String couponCode;
        public String couponRuleName;
        public String couponType;
        public String currencyCode;
        /**
         * Amounts such as discount, maxDiscount and useThresholdPrice are strings, so any
         * arithmetic or comparison needs parsing by the caller, which must cope with null or
         * non-numeric text.
         */
        public String discount;
        public String languageCode;
        public String marginCount;
        public String maxDiscount;
        /**
         * Time values are kept as text with no format enforced here, so ordering the receive and
         * use windows requires parsing them first.
         */
        public String receiveBeginTime;
        /**
         * Counts and limits are strings too, and comparing them as text gives the wrong order:
         * "10".compareTo("9") is negative because '1' sorts before '9', so convert them to numbers
         * before comparing.
         */
        public String receiveCount;
        public String receiveEndTime;
        public String receiveInfo;
        public String receiveUserNum;
        public String totalLimitCount;
        public String useBeginTime;
        public String useCouponCount;
        public String useEndTime;
        public String useThresholdPrice;
        public String useUserNum;
        public String userLimitCount;

        /**
         * The getters and setters below only read or assign the matching public field, so direct
         * field access and accessor access always agree.
         */
        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponRuleName() {
            return couponRuleName;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getDiscount() {
            return discount;
        }

        public String getLanguageCode() {
            return languageCode;
        }

        public String getMarginCount() {
            return marginCount;
        }

        public String getMaxDiscount() {
            return maxDiscount;
        }

        public String getReceiveBeginTime() {
            return receiveBeginTime;
        }

        public String getReceiveCount() {
            return receiveCount;
        }

        public String getReceiveEndTime() {
            return receiveEndTime;
        }

        public String getReceiveInfo() {
            return receiveInfo;
        }

        public String getReceiveUserNum() {
            return receiveUserNum;
        }

        public String getTotalLimitCount() {
            return totalLimitCount;
        }

        public String getUseBeginTime() {
            return useBeginTime;
        }

        public String getUseCouponCount() {
            return useCouponCount;
        }

        public String getUseEndTime() {
            return useEndTime;
        }

        public String getUseThresholdPrice() {
            return useThresholdPrice;
        }

        public String getUseUserNum() {
            return useUserNum;
        }

        public String getUserLimitCount() {
            return userLimitCount;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setCouponRuleName(String couponRuleName) {
            this.couponRuleName = couponRuleName;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setLanguageCode(String languageCode) {
            this.languageCode = languageCode;
        }

        public void setMarginCount(String marginCount) {
            this.marginCount = marginCount;
        }

        public void setMaxDiscount(String maxDiscount) {
            this.maxDiscount = maxDiscount;
        }

        public void setReceiveBeginTime(String receiveBeginTime) {
            this.receiveBeginTime = receiveBeginTime;
        }

        public void setReceiveCount(String receiveCount) {
            this.receiveCount = receiveCount;
        }

        public void setReceiveEndTime(String receiveEndTime) {
            this.receiveEndTime = receiveEndTime;
        }

        public void setReceiveInfo(String receiveInfo) {
            this.receiveInfo = receiveInfo;
        }

        public void setReceiveUserNum(String receiveUserNum) {
            this.receiveUserNum = receiveUserNum;
        }

        public void setTotalLimitCount(String totalLimitCount) {
            this.totalLimitCount = totalLimitCount;
        }

        public void setUseBeginTime(String useBeginTime) {
            this.useBeginTime = useBeginTime;
        }

        public void setUseCouponCount(String useCouponCount) {
            this.useCouponCount = useCouponCount;
        }

        public void setUseEndTime(String useEndTime) {
            this.useEndTime = useEndTime;
        }

        public void setUseThresholdPrice(String useThresholdPrice) {
            this.useThresholdPrice = useThresholdPrice;
        }

        public void setUseUserNum(String useUserNum) {
            this.useUserNum = useUserNum;
        }

        public void setUserLimitCount(String userLimitCount) {
            this.userLimitCount = userLimitCount;
        }
    }
}
