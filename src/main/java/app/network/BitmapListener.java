/*
 * Receives BitmapCallback's result code, message and decoded bitmap or null.
 */
package app.network;

import android.graphics.Bitmap;

public interface BitmapListener<T> {
    void onResult(Boolean success, int code, String msg, Bitmap bitmap);
}
