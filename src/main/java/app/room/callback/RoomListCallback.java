/*
 * Delivers a room list query's outcome: error code, info text and the rooms found.
 */
package app.room.callback;

import com.mm.common.trtcmodel.model.impl.base.TXRoomInfo;

import java.util.List;

/**
 * 房间列表查询回调
 */
public interface RoomListCallback {
    void onRoomListResult(int errorCode, String info, List<TXRoomInfo> roomInfoList);
}
