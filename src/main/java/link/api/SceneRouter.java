/*
 * Route handler contract: it names the Activity class to open for a scene and gets hooks at that
 * scene's start and end.
 */
package link.api;

import android.app.Activity;

import cn.sharesdk.loopshare.Scene;

import f.p.g.h.b_2;

public interface SceneRouter extends b_2 {
    Class<? extends Activity> getActivityClass(Scene sceneInfo);

    void onSceneStart(Scene sceneInfo);

    void onSceneEnd(Scene sceneInfo);
}
