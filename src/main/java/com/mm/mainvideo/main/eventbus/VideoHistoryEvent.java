/*
 * Carries a text message and, optionally, one history entry from VideoHistoryBean as an event
 * payload. It is Serializable, so it can also go into a Bundle.
 */
package com.mm.mainvideo.main.eventbus;

import com.mm.common.comuser.bean.VideoHistoryBean;

import java.io.Serializable;

public class VideoHistoryEvent implements Serializable {

    public String message;
    public VideoHistoryBean.ResultBean.DataBean product;

    /**
     * product stays null with this constructor, so a receiver must check for it before reading it.
     */
    public VideoHistoryEvent(String message) {
        this.message = message;
    }

    public VideoHistoryEvent(String message, VideoHistoryBean.ResultBean.DataBean product) {
        this.message = message;
        this.product = product;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public VideoHistoryBean.ResultBean.DataBean getProduct() {
        return product;
    }

    public void setProduct(VideoHistoryBean.ResultBean.DataBean product) {
        this.product = product;
    }
}
