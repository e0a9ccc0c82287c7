package com.alibaba.android.alpha;

/** Replacement for Alibaba Alpha's project listener. */
public interface OnProjectExecuteListener {
    void onProjectStart();

    void onTaskFinish(String taskName);

    void onProjectFinish();
}
