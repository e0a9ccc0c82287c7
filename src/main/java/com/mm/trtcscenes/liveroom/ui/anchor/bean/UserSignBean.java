/*
 * Mutable Serializable holder for signing data: expiry, RTMP domain, SDK app id, numeric user id
 * and user sign string. It has only the default constructor, so values are filled in through
 * setters or the public fields.
 */
package com.mm.trtcscenes.liveroom.ui.anchor.bean;

import java.io.Serializable;

public class UserSignBean implements Serializable {

    public long expire;
    public String rtmpDomain;
    public long sdkAppId;
    /**
     * This user id is a long, while AssistantEntity keeps its user id as a String.
     */
    public long userId;
    public String userSign;

    public long getExpire() {
        return expire;
    }

    public String getRtmpDomain() {
        return rtmpDomain;
    }

    public long getSdkAppId() {
        return sdkAppId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public void setRtmpDomain(String rtmpDomain) {
        this.rtmpDomain = rtmpDomain;
    }

    public void setSdkAppId(long sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }
}
