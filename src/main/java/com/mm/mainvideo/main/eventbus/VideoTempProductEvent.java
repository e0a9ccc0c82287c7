/*
 * Wraps the list of chosen product items. AddProductFragment observes it on the
 * "video_temp_product" channel and rebuilds its added spu ids from it. The constructor keeps the
 * given list reference.
 */
package com.mm.mainvideo.main.eventbus;

import com.mm.common.comuser.bean.VideoProductBean;

import java.io.Serializable;
import java.util.List;

public class VideoTempProductEvent implements Serializable {

    public List<VideoProductBean.ResultBean.DataBean> data;

    public VideoTempProductEvent(List<VideoProductBean.ResultBean.DataBean> data) {
        this.data = data;
    }

    public List<VideoProductBean.ResultBean.DataBean> getData() {
        return data;
    }

    public void setData(List<VideoProductBean.ResultBean.DataBean> data) {
        this.data = data;
    }

}
