/*
 * Reports a status code with a list of strings, on success or on failure.
 */
package app.liveroom.callback;

import java.util.List;

public interface ListCallback {

  void onSuccess(int code, List<String> msg);

  void onFailure(int code, List<String> msg);
}
