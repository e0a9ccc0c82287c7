/*
 * Declares a room service: setup with a context and an event handler, room lifecycle calls
 * (create, join, request to join, exit, clear, release), member, role and audio control,
 * messaging, and queries about the current session. Operations that report back use ResultCallback
 * with an error code and info text, or UserListCallback and RoomListCallback for lists. Methods
 * such as getUserId, getRoomId, isInRoom and isMicOn answer directly. Pushed events reach the
 * RoomEventHandler given to setEventHandler.
 */
package app.room.api;

import android.content.Context;

import app.room.callback.ResultCallback;
import app.room.callback.RoomListCallback;
import app.room.callback.UserListCallback;

import java.util.List;

public interface RoomApi {

    void init(Context context);

    void setEventHandler(RoomEventHandler handler);

    void setRoomCallback(ResultCallback callback);

    void createRoom(String roomId, String roomName, ResultCallback callback);

    void joinRoom(String roomId, ResultCallback callback);

    void exitRoom(String roomId, ResultCallback callback);

    void changeRole(String roomId, String role, ResultCallback callback);

    void getUserList(UserListCallback callback);

    void getRoomInfo(ResultCallback callback);

    void queryUsers(List<String> userIdList, UserListCallback callback);

    void removeUser(String userId, ResultCallback callback);

    void sendMessage(String command, String message, String payload, ResultCallback callback);

    void setAudioState(String userId, boolean muted, String tip);

    void muteRemoteAudio(String userId, boolean muted, String tip);

    boolean isMicOn();

    boolean isCameraOn();

    void updateRoomInfo(String roomId, String newRoomName, ResultCallback callback);

    void setRoomName(String newRoomName, ResultCallback callback);

    String getUserId();

    String getToken();

    void logout(ResultCallback callback);

    boolean isLoggedIn();

    boolean isInRoom();

    void clearRoom(ResultCallback callback);

    void sendCommand(int command, String userId, String message, ResultCallback callback);

    void queryRoomList(List<String> roomIdList, RoomListCallback callback);

    void requestJoin(String roomId, ResultCallback callback);

    String getRoomId();

    void release();

    String getCachedValue(String key);
}
