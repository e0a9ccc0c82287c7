/*
 * Describes one paid order: its number, the payer's nickname, the payment time and the list of
 * OderListBean product lines bought. The accessors only read or assign fields, with no copying or
 * checks.
 */
package com.mm.usercenter.cyvirel.bean;

import java.io.Serializable;
import java.util.List;

public class OderStatisticBean implements Serializable {

    public String orderNo;
    /**
     * Pay time is kept twice, as text and as a boxed Long. The two are set independently and may
     * be null, so unboxing getOrderPayTimeLong() into a long throws on null.
     */
    public String orderPayTime;
    public Long orderPayTimeLong;
    public String orderPayUserNickName;
    public List<OderListBean> sales;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderPayTime() {
        return orderPayTime;
    }

    public Long getOrderPayTimeLong() {
        return orderPayTimeLong;
    }

    public String getOrderPayUserNickName() {
        return orderPayUserNickName;
    }

    public List<OderListBean> getSales() {
        return sales;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderPayTime(String orderPayTime) {
        this.orderPayTime = orderPayTime;
    }

    public void setOrderPayTimeLong(Long orderPayTimeLong) {
        this.orderPayTimeLong = orderPayTimeLong;
    }

    public void setOrderPayUserNickName(String orderPayUserNickName) {
        this.orderPayUserNickName = orderPayUserNickName;
    }

    public void setSales(List<OderListBean> sales) {
        this.sales = sales;
    }
}
