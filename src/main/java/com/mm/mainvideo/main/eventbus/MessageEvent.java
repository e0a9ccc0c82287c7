/*
 * Carries a text message and, optionally, one product item between parts of the app. It is
 * Serializable, so it can also travel in a Bundle.
 */
package com.mm.mainvideo.main.eventbus;

import com.mm.common.comuser.bean.VideoProductBean;

import java.io.Serializable;

public class MessageEvent implements Serializable {
    public String message;
    public VideoProductBean.ResultBean.DataBean product;

    /**
     * With this constructor product stays null, so a receiver must check getProduct before using
     * it.
     */
    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, VideoProductBean.ResultBean.DataBean product) {
        this.message = message;
        this.product = product;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public VideoProductBean.ResultBean.DataBean getProduct() {
        return product;
    }

    public void setProduct(VideoProductBean.ResultBean.DataBean product) {
        this.product = product;
    }
}
