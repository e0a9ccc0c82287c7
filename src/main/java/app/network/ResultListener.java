/*
 * Receives ResultCallback's outcome; success and the payload are both null for local errors.
 */
package app.network;

public interface ResultListener<T> {
    void onResult(Boolean success, int code, String msg, T t);
}
