/*
 * Carries a text message and, optionally, one push record from VideoPushBean as an event payload.
 * It is Serializable, so it can also be put in a Bundle.
 */
package com.mm.mainvideo.main.eventbus;

import com.mm.common.comuser.bean.VideoPushBean;

import java.io.Serializable;

public class VideoPushEvent implements Serializable {

    public String message;
    public VideoPushBean.ResultBean.DataBean product;

    /**
     * With this constructor product is left null, so a receiver must test for it.
     */
    public VideoPushEvent(String message) {
        this.message = message;
    }

    public VideoPushEvent(String message, VideoPushBean.ResultBean.DataBean product) {
        this.message = message;
        this.product = product;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public VideoPushBean.ResultBean.DataBean getProduct() {
        return product;
    }

    public void setProduct(VideoPushBean.ResultBean.DataBean product) {
        this.product = product;
    }
}
