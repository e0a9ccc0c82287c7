/*
 * Delivers a user list query's outcome: error code, info text and the users found.
 */
package app.room.callback;

import com.mm.common.trtcmodel.model.impl.base.TXUserInfo;

import java.util.List;

/**
 * 用户列表查询回调
 */
public interface UserListCallback {
    void onUserListResult(int errorCode, String info, List<TXUserInfo> userInfoList);
}
