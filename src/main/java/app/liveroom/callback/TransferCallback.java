/*
 * Signals a transfer's start with a long value, then reports progress as int updates.
 */
package app.liveroom.callback;

public interface TransferCallback {
    void onStart(long progress);

    void onProgress(int progress);
}
