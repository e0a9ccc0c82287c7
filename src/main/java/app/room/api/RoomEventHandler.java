package app.room.api;

import com.mm.common.trtcmodel.model.impl.base.TXRoomInfo;
import com.mm.common.trtcmodel.model.impl.base.TXUserInfo;

/**
 * Each method is one room event. Where a user is involved, that user is passed as TXUserInfo.
 */
public interface RoomEventHandler {

    /**
     * 事件：连接服务器成功
     */
    void onConnected();

    /**
     * 事件：房间已被解散
     *
     * @param roomId 被解散的房间号
     */
    void onRoomDestroyed(String roomId);

    /**
     * 事件：被踢出房间
     */
    void onKickedOut();

    /**
     * 事件：错误通知
     *
     * @param errorMessage 错误的详细描述
     */
    void onError(String errorMessage);

    /**
     * 事件：收到文本消息
     *
     * @param message 消息内容
     */
    void onTextMessage(String message);

    void onRoomMessage(String message);

    void onMessageReceived(String command, String message, TXUserInfo userInfo);
    /**
     * 事件：收到自定义消息
     *
     * @param message 消息内容
     */
    void onCustomMessage(String message);
    /**
     * 事件：房间信息修改
     *
     * @param roomInfo 房间信息
     */
    void onRoomInfoChanged(TXRoomInfo roomInfo);

    void onInviteReceived(String requestId, String inviter, String roomId, TXUserInfo userInfo);

    /**
     * Unlike onInviteReceived, this carries no room id.
     */
    void onRequestReceived(String command, String requestId, TXUserInfo userInfo);

    /**
     * 事件：有成员加入房间的通知
     *
     * @param user 用户信息
     */
    void onUserEntered(TXUserInfo user);

    /**
     * 事件：有成员离开房间的通知
     *
     * @param user 用户信息
     */
    void onUserLeft(TXUserInfo user);

    void onUserStateChanged(TXUserInfo user, String command, int value);

    /**
     * The mic state arrives as an int rather than a boolean.
     */
    void onMicStateChanged(TXUserInfo user, int isMicOpened);
}
