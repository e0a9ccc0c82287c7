/*
 * Holds one live-room chat message: sender name, text, an integer type, avatar and user id. It is
 * Serializable so it can be passed whole, and equality and hashing use only sender name, content
 * and type.
 */
package com.mm.trtcscenes.liveroom.ui.common.msg;

import java.io.Serializable;

public class TCChatEntity implements Serializable {
    public String grpSendName;  //消息发送方
    public String content;      //消息正文
    public int type;             // 消息类型
    public String userAvatar;
    public String userId;

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns an empty string in place of a null sender, unlike getGrpSendName, which returns the
     * field as stored.
     */
    public String getSenderName() {
        if(grpSendName == null){
            return "";
        }
        return grpSendName;
    }

    /**
     * Writes the same field as setGrpSendName, so the two setters are interchangeable.
     */
    public void setSenderName(String senderName) {
        this.grpSendName = senderName;
    }

    public String getGrpSendName(){
        return grpSendName;
    }

    public void setGrpSendName(String grpSendName){
        this.grpSendName = grpSendName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        // Built from the same three fields that equals compares, so equal messages hash alike;
        // avatar and userId play no part.
        int result = grpSendName != null ? grpSendName.hashCode() : 0;
        result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
        result = 31 * result + this.getType();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            return true;
        } else if (!(obj instanceof TCChatEntity)) {
            return false;
        } else {
            TCChatEntity other = (TCChatEntity) obj;
            // Two messages from different user ids still count as equal when sender name, content
            // and type match.
            return this.getType() == other.getType()
                    && (this.grpSendName == null ? other.grpSendName == null : this.grpSendName.equals(other.grpSendName))
                    && (this.getContent() == null ? other.getContent() == null : this.getContent().equals(other.getContent()));
        }
    }
}
