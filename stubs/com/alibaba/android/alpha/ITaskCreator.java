package com.alibaba.android.alpha;

/** Replacement for Alibaba Alpha's task creator: makes the task for a name. */
public interface ITaskCreator {
    Task createTask(String taskName);
}
