package app.util.support;

/**
 * 回调接口
 * onSuccess: 成功回调,返回泛型对象
 * onError: 失败回调,返回异常信息
 * */
public interface ResultCallback<T> {
    /**
     * Receives the produced value; onError gets the failure cause.
     */
    void onSuccess(T res);
    void onError(Throwable e);
}
