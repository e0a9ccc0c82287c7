package com.mob;

/** Stand-in for MobSDK's operation callback. */
public abstract class OperationCallback<T> {
    public void onComplete(T result) {
    }

    public void onFailure(Throwable error) {
    }
}
