/*
 * Static loaders that each wrap one SceneRemote call in an RxMob pipeline set with the NEW_THREAD
 * and UI_THREAD thread constants, then pass the emitted object, cast to the expected type, to the
 * caller's callback. Two callback styles appear: SceneApi.ResultCallback gets the raw result
 * through onResult, while link.api.ResultCallback gets onSuccess or onError. Every loader accepts
 * a null callback and then discards the result. Only fetchScenePathByScene checks the response
 * before reporting it.
 */
package link.api.internal;

import cn.sharesdk.loopshare.Scene;
import cn.sharesdk.loopshare.beans.SceneData;

import com.mob.tools.RxMob;

import link.api.ResultCallback;
import link.api.model.BaseSceneResult;
import link.api.model.SceneResult;
import link.api.model.TextResult;

public class SceneLoader {

    /**
     * 根据ID加载场景数据
     *
     * @param sceneId  场景Id
     * @param callback 回调函数，提供加载到的SceneData
     */
    public static void loadSceneDataById(final int sceneId, final SceneApi.ResultCallback<SceneData> callback) {
        // Same request as SceneApi.loadSceneById, but with the UI_THREAD constant in place of
        // IMMEDIATE; whatever SceneData arrives, including null, is forwarded without a check.
        RxMob.e_2 sceneDataRx = RxMob.a(new RxMob.d_2<SceneData>() {
            @Override
            public void b(RxMob.f_2<SceneData> sceneDataRxEmitter) {
                // 同步获取数据 获取后在post进主线程
                sceneDataRxEmitter.d(SceneRemote.requestSceneData(sceneId));
            }
        });
        sceneDataRx.f(RxMob.Thread.NEW_THREAD);
        sceneDataRx.d(RxMob.Thread.UI_THREAD);
        sceneDataRx.e(new RxMob.f_2() {

            @Override
            public void d(Object o) {
                handleData((SceneData) o);
            }

            public void handleData(SceneData scene) {
                if (callback != null) {
                    callback.onResult(scene);
                }
            }
        });
    }

    /**
     * 根据场景路径和参数获取场景路径
     *
     * @param scene    包含场景路径和参数的场景对象
     * @param callback 回调函数，提供加载成功的路径或失败信息
     */
    public static void fetchScenePathByScene(final Scene scene, final ResultCallback<String> callback) {
        RxMob.e_2 triRx = RxMob.a(new RxMob.d_2<TextResult>() {
            @Override
            public void b(RxMob.f_2<TextResult> triRxEmitter) {
                // scene is read only when the pipeline body runs, so the path and params sent are
                // the ones it holds at that moment; scene must not be null.
                triRxEmitter.d(SceneRemote.requestScenePath(scene.getPath(), scene.getParams()));
            }
        });
        triRx.f(RxMob.Thread.NEW_THREAD);
        triRx.d(RxMob.Thread.UI_THREAD);
        triRx.e(new RxMob.f_2() {
            @Override
            public void d(Object o) {
                handleText((TextResult) o);
            }

            public void handleText(TextResult result) {
                if (callback == null)
                    return;

                // 如果检测成功
                if (BaseSceneResult.isSuccessful(result)) {
                    String text = result.getText();
                    callback.onSuccess(text);
                } else {
                    // The error wraps getMessage, which turns a null message into "", so onError
                    // can receive a Throwable with an empty message.
                    callback.onError(new Throwable(result.getMessage()));
                }
            }

        });
    }

    /**
     * 加载场景结果信息
     *
     * @param callback 回调函数，提供加载到的SceneResult
     */
    public static void loadSceneResult(final SceneApi.ResultCallback<SceneResult> callback) {
        // The SceneResult reaches onResult without a check, so the callback itself must handle a
        // non-200 status or null data.
        RxMob.e_2 sceneResultRx = RxMob.a(new RxMob.d_2<SceneResult>() {
            @Override
            public void b(RxMob.f_2<SceneResult> sceneResultRxEmitter) throws Throwable {
                // 同步获取数据 获取后在post进主线程
                sceneResultRxEmitter.d(SceneRemote.requestSceneResult());
            }
        });
        sceneResultRx.f(RxMob.Thread.NEW_THREAD);
        sceneResultRx.d(RxMob.Thread.UI_THREAD);
        sceneResultRx.e(new RxMob.f_2() {
            @Override
            public void d(Object o) {
                handleResult((SceneResult) o);
            }

            public void handleResult(SceneResult sceneResult) {
                if (callback != null) {
                    callback.onResult(sceneResult);
                }
            }
        });

    }

    /**
     * 根据URL加载场景数据
     *
     * @param url      URL地址
     * @param callback 回调函数，提供加载到的SceneData
     */
    public static void loadSceneDataByUrl(final String url, final ResultCallback<SceneData> callback) {
        RxMob.e_2 sceneDataRx = RxMob.a(new RxMob.d_2<SceneData>() {
            @Override
            public void b(RxMob.f_2<SceneData> sceneDataRxEmitter) {
                // 同步获取数据 获取后在post进主线程
                sceneDataRxEmitter.d(SceneRemote.requestSceneDataByUrl(url));
            }
        });
        sceneDataRx.f(RxMob.Thread.NEW_THREAD);
        sceneDataRx.d(RxMob.Thread.UI_THREAD);
        sceneDataRx.e(new RxMob.f_2() {
            @Override
            public void d(Object o) {
                handleData((SceneData) o);
            }

            public void handleData(SceneData scene) {
                if (callback != null) {
                    // Only onSuccess is ever called here, even for a null SceneData; this loader
                    // never reaches onError.
                    callback.onSuccess(scene);
                }
            }
        });

    }

    /**
     * 根据URL加载场景数据
     *
     * @param url      URL地址
     * @param callback 回调函数，提供加载到的SceneData
     */
    public static void loadSceneDataByUrlCallback(final String url, final SceneApi.ResultCallback<SceneData> callback) {
        // Same request as loadSceneDataByUrl, for callers that use the single-method
        // SceneApi.ResultCallback instead of the success/error pair.
        RxMob.e_2 sceneDataRx = RxMob.a(new RxMob.d_2<SceneData>() {
            @Override
            public void b(RxMob.f_2<SceneData> sceneDataRxEmitter) {
                sceneDataRxEmitter.d(SceneRemote.requestSceneDataByUrl(url));
            }
        });
        sceneDataRx.f(RxMob.Thread.NEW_THREAD);
        sceneDataRx.d(RxMob.Thread.UI_THREAD);
        sceneDataRx.e(new RxMob.f_2() {

            @Override
            public void d(Object o) {
                handleData((SceneData) o);
            }

            public void handleData(SceneData scene) {
                if (callback != null) {
                    callback.onResult(scene);
                }
            }
        });

    }

}
