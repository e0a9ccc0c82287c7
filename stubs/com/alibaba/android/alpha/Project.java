package com.alibaba.android.alpha;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for Alibaba Alpha's project: a graph of tasks that is itself a task, so one project
 * can be placed in another. It starts the tasks that wait for nothing, and finishes when all of
 * its tasks have finished, telling its listener and monitor.
 */
public class Project extends Task {

    private final List<Task> tasks;
    private final OnProjectExecuteListener listener;
    private final OnGetMonitorRecordCallback monitor;
    private int unfinished;
    private long begin;

    Project(String name, List<Task> tasks, OnProjectExecuteListener listener, OnGetMonitorRecordCallback monitor) {
        super(name);
        this.tasks = tasks;
        this.listener = listener;
        this.monitor = monitor;
    }

    @Override
    public void run() {
    }

    @Override
    void start() {
        begin = System.currentTimeMillis();
        unfinished = tasks.size();
        if (listener != null) {
            listener.onProjectStart();
        }
        if (tasks.isEmpty()) {
            projectFinished();
            return;
        }
        for (Task task : tasks) {
            task.addOnTaskFinishListener(this::taskFinished);
        }
        // The first tasks are picked before any starts: a quick one may free its successors meanwhile.
        List<Task> first = new ArrayList<>();
        for (Task task : tasks) {
            if (!task.isWaiting()) {
                first.add(task);
            }
        }
        for (Task task : first) {
            task.start();
        }
    }

    private void taskFinished(String taskName) {
        if (listener != null) {
            listener.onTaskFinish(taskName);
        }
        boolean last;
        synchronized (this) {
            last = --unfinished == 0;
        }
        if (last) {
            projectFinished();
        }
    }

    private void projectFinished() {
        costTime = System.currentTimeMillis() - begin;
        if (listener != null) {
            listener.onProjectFinish();
        }
        if (monitor != null) {
            Map<String, Long> record = new LinkedHashMap<>();
            for (Task task : tasks) {
                record.put(task.getName(), task.costTime);
            }
            monitor.onGetProjectExecuteTime(costTime);
            monitor.onGetTaskExecuteRecord(record);
        }
        finish();
    }

    /**
     * Collects tasks by name (through the task creator, one instance per name) or as objects;
     * after() makes the task added last wait for the named ones. create() hands the project over
     * and leaves the builder empty for the next one.
     */
    public static class Builder {
        private ITaskCreator creator;
        private final Map<String, Task> byName = new HashMap<>();
        private List<Task> tasks = new ArrayList<>();
        private Task last;
        private String projectName = "AlphaProject";
        private OnProjectExecuteListener listener;
        private OnGetMonitorRecordCallback monitor;

        public Builder withTaskCreator(ITaskCreator creator) {
            this.creator = creator;
            return this;
        }

        public Builder add(String taskName) {
            return add(task(taskName));
        }

        public Builder add(Task task) {
            if (!tasks.contains(task)) {
                tasks.add(task);
            }
            byName.put(task.getName(), task);
            last = task;
            return this;
        }

        public Builder after(String... taskNames) {
            for (String taskName : taskNames) {
                Task before = task(taskName);
                if (!tasks.contains(before)) {
                    tasks.add(before);
                }
                before.addSuccessor(last);
            }
            return this;
        }

        public Builder setProjectName(String name) {
            this.projectName = name;
            return this;
        }

        public Builder setOnProjectExecuteListener(OnProjectExecuteListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOnGetMonitorRecordCallback(OnGetMonitorRecordCallback monitor) {
            this.monitor = monitor;
            return this;
        }

        public Project create() {
            Project project = new Project(projectName, tasks, listener, monitor);
            tasks = new ArrayList<>();
            byName.clear();
            last = null;
            projectName = "AlphaProject";
            listener = null;
            monitor = null;
            return project;
        }

        private Task task(String taskName) {
            Task task = byName.get(taskName);
            if (task == null) {
                task = creator.createTask(taskName);
                byName.put(taskName, task);
            }
            return task;
        }
    }
}
