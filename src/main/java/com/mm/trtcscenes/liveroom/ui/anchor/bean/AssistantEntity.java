/*
 * Immutable Serializable record of an assistant: nickname, avatar URL, phone, unique sign and user
 * id, all fixed in the constructor. The public final fields and the getters expose the same
 * values.
 */
package com.mm.trtcscenes.liveroom.ui.anchor.bean;

import java.io.Serializable;

public class AssistantEntity implements Serializable {

    public final String nickName;
    public final String headUrl;
    public final String userPhone;
    public final String uniqueSign;
    public final String userId;

    /**
     * No argument is checked, so any field may be null.
     */
    public AssistantEntity(String nickName, String headUrl, String userPhone, String uniqueSign, String userId) {
        this.nickName = nickName;
        this.headUrl = headUrl;
        this.userPhone = userPhone;
        this.uniqueSign = uniqueSign;
        this.userId = userId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUniqueSign() {
        return uniqueSign;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPhone() {
        return userPhone;
    }


}
