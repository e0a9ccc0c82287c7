/*
 * Provides background loading of scene data plus a retrying map request. loadSceneById builds an
 * RxMob pipeline whose body calls SceneRemote.requestSceneData and whose subscriber casts the
 * emitted object and hands it to an optional callback. RetryRequest keeps a budget of three
 * attempts per request: each execute spends one attempt. A null result, a failure, or any status
 * other than 200 schedules the next execute through v.j until the budget is used up.
 */
package link.api.internal;

import cn.sharesdk.loopshare.beans.SceneData;

import com.mob.tools.RxMob;

import f.p.g.i.v;

import link.api.model.MapResult;
import link.api.model.SceneResult;

/**
 * @description 场景API <br>
 */
public class SceneApi {

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    /**
     * The first tryStart sets finished and returns true, and later calls return false. Once
     * onResult resets finished to false, the next tryStart succeeds again.
     */
    public static abstract class SafeCallback<T> implements ResultCallback<T> {
        public volatile boolean finished;

        @Override
        public void onResult(T result) {
            finished = false;
        }

        /**
         * 尝试开始回调
         *
         * @return true:第一次，false:非第一次
         */
        public boolean tryStart() {
            if (finished) {
                return false;
            }
            return finished = true;
        }

        public boolean isFinished() {
            return finished;
        }
    }

    public interface SceneResultListener {
        void onSceneResult(int serial, SceneResult result);
    }

    public interface SceneDataListener {
        void onSceneData(int serial, SceneData data);
    }


    /**
     * 获取场景api
     *
     * @return {@link SceneResult}
     */
    public static SceneResult getSceneResult() {
        return SceneRemote.getSceneResult();
    }

    /**
     * 在新线程加载场景数据, 回调在当前线程执行
     */
    public static void loadSceneById(int serial, ResultCallback<SceneData> callback) {
        // The pipeline uses the NEW_THREAD and IMMEDIATE thread constants. callback may be null,
        // in which case the loaded data is dropped, as loadDefaultScene does with serial 0.
        RxMob.e_2 rx = RxMob.a(new RxMob.d_2<SceneData>() {
            @Override
            public void b(RxMob.f_2<SceneData> emitter) {
                emitter.d(SceneRemote.requestSceneData(serial));
            }
        });
        rx.f(RxMob.Thread.NEW_THREAD);
        rx.d(RxMob.Thread.IMMEDIATE);
        rx.e(new RxMob.f_2() {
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
     * 请求带重试机制, 失败时重试, 最多请求3次
     *
     * @param path  场景路径
     * @param page  页码
     * @param limit 每页条数
     */
    public static void requestWithRetry(String path, int page, int limit) {
        // The caller gets nothing back: a success ends the chain quietly, and failures only drive
        // further attempts.
        new RetryRequest(path, page, limit).execute();
    }

    /**
     * 重试请求数据封装处理
     */
    public static class RetryRequest {
        public String path;
        public int page;
        public int size;
        /**
         * Attempts still allowed; execute decrements this before sending, so at most three
         * requests are made.
         */
        public int retriesLeft = 3;

        public RetryRequest(String path, int page, int size) {
            this.path = path;
            this.page = page;
            this.size = size;
        }

        /**
         * 执行请求
         */
        public void execute() {
            // With a budget of 3, the first execute leaves 2, and a failure schedules a second
            // execute that leaves 1, then a third that leaves 0. After a third failure,
            // scheduleRetry finds 0 and stops.
            if (retriesLeft <= 0) {
                return;
            }

            retriesLeft--;

            RxMob.e_2 rx = RxMob.a(new RxMob.d_2<MapResult>() {
                @Override
                public void b(RxMob.f_2<MapResult> emitter) throws Throwable {
                    String p = getPath(RetryRequest.this);
                    emitter.d(SceneRemote.requestMapResult(p, page, size));
                }
            });

            rx.f(RxMob.Thread.NEW_THREAD);
            rx.d(RxMob.Thread.IMMEDIATE);
            rx.e(new RxMob.f_2() {

                @Override
                public void d(Object o) {
                    handleResult((MapResult) o);
                }

                public void handleResult(MapResult result) {
                    checkResult(result);
                }

                // A failure delivered to c is treated like an empty result, so it triggers a retry
                // just as a non-200 status does.
                @Override
                public void c(Throwable t) {
                    checkResult(null);
                }

                private void checkResult(MapResult result) {
                    // 只要status码不等于200就进行重试
                    if (result == null || 200 != result.getStatus()) {
                        triggerRetry(RetryRequest.this);
                    }
                }
            });
        }

        public static String getPath(RetryRequest retryRequest) {
            return retryRequest.path;
        }

        public static void triggerRetry(RetryRequest retryRequest) {
            retryRequest.scheduleRetry();
        }

        /**
         * 安排重试
         */
        private void scheduleRetry() {
            // The lambda passed to v.j reruns execute and returns false; this check avoids
            // scheduling anything once the budget is already 0.
            if (retriesLeft > 0) {
                v.j(1000, 30000L, mess -> {
                    execute();
                    return false;
                });
            }
        }
    }

    public static void loadDefaultScene() {
        loadSceneById(0, null);
    }


}
