/*
 * Receives the outcome of a share or user request: an error, a status change, or success.
 */
package app.share;

import java.util.HashMap;

public interface ShareCallback {
    void onError(Throwable error);

    void onStatusChanged(int status);

    void onSuccess(String shareType, String url, HashMap<String, Object> extra);
}
