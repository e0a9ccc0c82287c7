/*
 * Carries statistics for one broadcast session as plain data: counts, money and time values as
 * strings, plus a paged list of per-product sales. LBStatisticsBean holds a ProductResponses page,
 * whose data list holds Date entries with one product's name, image link and sales figures.
 * Nothing is computed here; every accessor only reads or writes its field. All the types are
 * Serializable, so the whole tree can be passed in one piece.
 */
package com.mm.usercenter.cyvirel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * All fields are public and mirrored by accessors, so values can arrive through either path, and
 * unset String fields stay null.
 */
public class LBStatisticsBean implements Serializable {

    public String clickLikeCount;// 点赞数量
    /**
     * Stored as text like the other counters, so any sum or ratio with clickLikeCount must parse
     * both values and handle null.
     */
    public String clickLikeUv;
    /**
     * Kept apart from the amount fields; nothing in this class combines the symbol with any
     * amount.
     */
    public String currencySymbol;
    public String peakValueNumber; // 峰值人数
    public String peopleNumber;// 累计直播人数
    public String perTicketSalesPrice; // 每单平均销售额
    /**
     * Nested page of product sales; it is null until set, so callers must check it before reading
     * getData().
     */
    public ProductResponses productResponses;
    public String totalNumber; // 累计人次
    public String totalSalesMoney; // 累计销售额
    public String totalSalesNumber; // 累计销售件数
    public String viewingBeginTime; // 开播时间
    /**
     * viewingEndTime and viewingTime are separate strings, and nothing here derives a duration
     * from the begin and end times, so the values can disagree if they are set independently.
     */
    public String viewingEndTime;
    public String viewingTime;

    public String getClickLikeCount() {
        return clickLikeCount;
    }

    public String getClickLikeUv() {
        return clickLikeUv;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getPeakValueNumber() {
        return peakValueNumber;
    }

    public String getPeopleNumber() {
        return peopleNumber;
    }

    public String getPerTicketSalesPrice() {
        return perTicketSalesPrice;
    }

    public ProductResponses getProductResponses() {
        return productResponses;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public String getTotalSalesMoney() {
        return totalSalesMoney;
    }

    public String getTotalSalesNumber() {
        return totalSalesNumber;
    }

    public String getViewingBeginTime() {
        return viewingBeginTime;
    }

    public String getViewingEndTime() {
        return viewingEndTime;
    }

    public String getViewingTime() {
        return viewingTime;
    }

    public void setClickLikeCount(String clickLikeCount) {
        this.clickLikeCount = clickLikeCount;
    }

    public void setClickLikeUv(String clickLikeUv) {
        this.clickLikeUv = clickLikeUv;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setPeakValueNumber(String peakValueNumber) {
        this.peakValueNumber = peakValueNumber;
    }

    public void setPeopleNumber(String peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public void setPerTicketSalesPrice(String perTicketSalesPrice) {
        this.perTicketSalesPrice = perTicketSalesPrice;
    }

    public void setProductResponses(ProductResponses productResponses) {
        this.productResponses = productResponses;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setTotalSalesMoney(String totalSalesMoney) {
        this.totalSalesMoney = totalSalesMoney;
    }

    public void setTotalSalesNumber(String totalSalesNumber) {
        this.totalSalesNumber = totalSalesNumber;
    }

    public void setViewingBeginTime(String viewingBeginTime) {
        this.viewingBeginTime = viewingBeginTime;
    }

    public void setViewingEndTime(String viewingEndTime) {
        this.viewingEndTime = viewingEndTime;
    }

    public void setViewingTime(String viewingTime) {
        this.viewingTime = viewingTime;
    }

    /**
     * Page wrapper: pageNumber and pageSize describe which slice data holds, and total gives the
     * full count. Because they are ints they default to 0 when never set, so a zero total cannot
     * be told apart from a missing value.
     */
    public static final class ProductResponses implements Serializable {

        /**
         * Date here is the nested LBStatisticsBean.Date product row, not java.util.Date; with no
         * such import, the simple name resolves to the nested class.
         */
        public List<Date> data;
        public int pageNumber;
        public int pageSize;
        public int total;

        public List<Date> getData() {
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

        public void setData(List<Date> data) {
            this.data = data;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * One product's sales row; its name clashes with java.util.Date, so code that imports both
     * must qualify one of them.
     */
    public static final class Date implements Serializable{

        public String productName;
        public String productUrl;
        /**
         * salesVolume and totalSalesVolume are text, so parse them before comparing or summing
         * across rows.
         */
        public String salesVolume;
        public String totalSalesVolume;

        public String getProductName() {
            return productName;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public String getSalesVolume() {
            return salesVolume;
        }

        public String getTotalSalesVolume() {
            return totalSalesVolume;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductUrl(String productUrl) {
            this.productUrl = productUrl;
        }

        public void setSalesVolume(String salesVolume) {
            this.salesVolume = salesVolume;
        }

        public void setTotalSalesVolume(String totalSalesVolume) {
            this.totalSalesVolume = totalSalesVolume;
        }
    }
}
