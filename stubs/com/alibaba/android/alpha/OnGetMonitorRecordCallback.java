package com.alibaba.android.alpha;

import java.util.Map;

/** Replacement for Alibaba Alpha's monitor callback: the project's time and each task's. */
public interface OnGetMonitorRecordCallback {
    void onGetProjectExecuteTime(long costTime);

    void onGetTaskExecuteRecord(Map<String, Long> result);
}
