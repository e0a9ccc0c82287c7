/*
 * Reports an operation's outcome as an error code and info text.
 */
package app.room.callback;

/**
 * 通用结果回调
 */
public interface ResultCallback {
    void onResult(int errorCode, String info);
}
