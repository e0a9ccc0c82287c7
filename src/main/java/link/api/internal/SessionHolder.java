/*
 * Holds a static instance slot and a listener interface for session start and end.
 */
package link.api.internal;

public class SessionHolder {
    public volatile static SessionHolder instance = null;

    public interface SessionListener {

        void onSessionStart();

        void onSessionEnd();
    }
}
