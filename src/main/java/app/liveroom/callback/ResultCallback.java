/*
 * Delivers one result as a code, a message and a string payload.
 */
package app.liveroom.callback;

public interface ResultCallback {
  void onResult(int code, String msg, String obj);
}
