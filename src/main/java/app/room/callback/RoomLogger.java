/*
 * Sends each message to the platform log at its level, then repeats it to an optional listener
 * that is held weakly, prefixed with level and tag.
 */
package app.room.callback;

import com.tencent.liteav.basic.log.TXCLog;

import app.room.LogListener;

import java.lang.ref.WeakReference;

public class RoomLogger {

    /**
     * Held weakly, so a listener that nothing else keeps alive can be collected; messages then
     * simply stop reaching it.
     */
    public static WeakReference<LogListener> logListener;

    public static void notifyListener(String level, String tag, String message) {
        if (logListener != null) {
            LogListener listener = logListener.get();
            if (listener != null) {
                // logDebug("Room", "joined") reaches the listener as [d][Room ] joined, with a
                // space before the second closing bracket.
                listener.log("[" + level + "][" + tag + " ] " + message);
            }
        }
    }

    public static void logDebug(String tag, String message) {
        TXCLog.d(tag, message);
        notifyListener("d", tag, message);
    }

    public static void logError(String tag, String message) {
        TXCLog.e(tag, message);
        notifyListener("e", tag, message);
    }

    public static void logInfo(String tag, String message) {
        TXCLog.i(tag, message);
        notifyListener("i", tag, message);
    }

    public static void setListener(LogListener listener) {
        if (listener != null) {
            logListener = new WeakReference<>(listener);
        } else {
            logListener = null;
        }
    }

    public static void logWarn(String tag, String message) {
        TXCLog.w(tag, message);
        notifyListener("w", tag, message);
    }
}
