/*
 * Carries a text message and, optionally, one video file item from VideoFileBean as an event
 * payload. It is Serializable, so it can also be placed in a Bundle.
 */
package com.mm.mainvideo.main.eventbus;

import com.mm.common.comuser.bean.VideoFileBean;

import java.io.Serializable;

public class VideoFileEvent implements Serializable {

    public String message;
    public VideoFileBean.ResultBean.DataBean product;

    /**
     * product stays null with this constructor, so a receiver must handle a missing item.
     */
    public VideoFileEvent(String message) {
        this.message = message;
    }

    public VideoFileEvent(String message, VideoFileBean.ResultBean.DataBean product) {
        this.message = message;
        this.product = product;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public VideoFileBean.ResultBean.DataBean getProduct() {
        return product;
    }

    public void setProduct(VideoFileBean.ResultBean.DataBean product) {
        this.product = product;
    }
}
