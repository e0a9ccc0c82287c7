/*
 * Single-method callback that is handed a Scene once one has been received.
 */
package link.api;

import cn.sharesdk.loopshare.Scene;

import f.p.g.h.b_2;

public interface SceneReceiver extends b_2 {
    void onSceneReceived(Scene scene);
}
