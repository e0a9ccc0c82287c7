/*
 * Serializable holder for one live room's details: anchor identity, cover, room name, live state,
 * audience and like counts, schedule and creation times, codes and announcement text. Each of its
 * 21 fields is public and also has a getter and setter, listed alphabetically. No checks are
 * applied, so Strings stay null and numbers stay 0 until set.
 */
package com.mm.common.comuser.bean;

import java.io.Serializable;

public class RoomDetailBean implements Serializable {

    public String anchorHeadUrl;
    public String liveCover;
    /**
     * anchorId is a long, like liveRoomId, so ids beyond the int range are kept intact.
     */
    public long anchorId;
    /**
     * liveEndTime, currentTime, createTime and liveBookStartTime are Strings, so callers must
     * parse them before comparing times.
     */
    public String liveEndTime;
    public String anchorName;
    public String roomName;
    /**
     * liveState is a long here, while QueryRoomCouponBean.DataBean stores a field of the same name
     * as an int.
     */
    public long liveState;
    /**
     * showNumber and clickLikeCount each sit beside a separate field, waterNumber and
     * clickLikeCountWater. This class keeps each pair apart and never combines them.
     */
    public long showNumber;
    public long clickLikeCount;
    public long clickLikeCountWater;
    public long waterNumber;
    /**
     * liveRoomId is a long here but an int in SendVideoPushBean.ResultBean, so only this class can
     * hold values beyond the int range.
     */
    public long liveRoomId;
    public String currentTime;
    public String accountAssociationCode;
    /**
     * Despite its name, liveBookStartTimestamp is a String. It is kept alongside
     * liveBookStartTime, and no link between the two is enforced.
     */
    public String liveBookStartTimestamp;
    public String liveBookStartTime;
    public String privateMapKey;
    public String invitationCode;
    public String createTime;
    public String announcementContent;
    /**
     * outputType is the only int field; its values are not interpreted here.
     */
    public int outputType;

    public String getAccountAssociationCode() {
        return accountAssociationCode;
    }

    public String getAnchorHeadUrl() {
        return anchorHeadUrl;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnnouncementContent() {
        return announcementContent;
    }

    /**
     * Returns only clickLikeCount; the separate count is read through getClickLikeCountWater.
     */
    public long getClickLikeCount() {
        return clickLikeCount;
    }

    public long getClickLikeCountWater() {
        return clickLikeCountWater;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getLiveBookStartTime() {
        return liveBookStartTime;
    }

    public String getLiveBookStartTimestamp() {
        return liveBookStartTimestamp;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public long getLiveRoomId() {
        return liveRoomId;
    }

    public long getLiveState() {
        return liveState;
    }

    public int getOutputType() {
        return outputType;
    }

    public String getPrivateMapKey() {
        return privateMapKey;
    }

    public String getRoomName() {
        return roomName;
    }

    public long getShowNumber() {
        return showNumber;
    }

    public long getWaterNumber() {
        return waterNumber;
    }

    public void setAccountAssociationCode(String accountAssociationCode) {
        this.accountAssociationCode = accountAssociationCode;
    }

    public void setAnchorHeadUrl(String anchorHeadUrl) {
        this.anchorHeadUrl = anchorHeadUrl;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setAnnouncementContent(String announcementContent) {
        this.announcementContent = announcementContent;
    }

    public void setClickLikeCount(long clickLikeCount) {
        this.clickLikeCount = clickLikeCount;
    }

    public void setClickLikeCountWater(long clickLikeCountWater) {
        this.clickLikeCountWater = clickLikeCountWater;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setLiveBookStartTime(String liveBookStartTime) {
        this.liveBookStartTime = liveBookStartTime;
    }

    public void setLiveBookStartTimestamp(String liveBookStartTimestamp) {
        this.liveBookStartTimestamp = liveBookStartTimestamp;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public void setLiveRoomId(long liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    /**
     * Setters assign without validation, so any long, including a negative one, is stored as
     * given.
     */
    public void setLiveState(long liveState) {
        this.liveState = liveState;
    }

    public void setOutputType(int outputType) {
        this.outputType = outputType;
    }

    public void setPrivateMapKey(String privateMapKey) {
        this.privateMapKey = privateMapKey;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setShowNumber(long showNumber) {
        this.showNumber = showNumber;
    }

    public void setWaterNumber(long waterNumber) {
        this.waterNumber = waterNumber;
    }
}
