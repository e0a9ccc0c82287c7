/*
 * Generic two-outcome callback: onSuccess carries the data and onError carries the failure.
 */
package link.api;

import f.p.g.h.b_2;

/**
 * @description 通用回调 <br>
 */
public interface ResultCallback<T> extends b_2 {
    void onSuccess(T data);

    void onError(Throwable throwable);
}
