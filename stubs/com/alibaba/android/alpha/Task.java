package com.alibaba.android.alpha;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Replacement for Alibaba Alpha's task (the library is not served): a named unit of start-up
 * work that runs on a worker thread, or on the main thread when asked, once every task it comes
 * after has finished. Among ready worker tasks, the higher execute priority runs first.
 */
public abstract class Task {

    public interface OnTaskFinishListener {
        void onTaskFinish(String taskName);
    }

    static final ThreadPoolExecutor WORKERS = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>(11, (a, b) -> ((Job) b).priority - ((Job) a).priority));

    private final String name;
    private final boolean inUiThread;
    private int priority;
    private int waitingFor;
    private final List<Task> successors = new ArrayList<>();
    private final List<OnTaskFinishListener> finishListeners = new ArrayList<>();
    long costTime;

    public Task(String name) {
        this(name, false);
    }

    public Task(String name, boolean inUiThread) {
        this.name = name;
        this.inUiThread = inUiThread;
    }

    public abstract void run();

    public String getName() {
        return name;
    }

    public void setExecutePriority(int priority) {
        this.priority = priority;
    }

    public synchronized void addOnTaskFinishListener(OnTaskFinishListener listener) {
        finishListeners.add(listener);
    }

    synchronized void addSuccessor(Task task) {
        if (!successors.contains(task)) {
            successors.add(task);
            task.waitingFor++;
        }
    }

    synchronized boolean isWaiting() {
        return waitingFor > 0;
    }

    /** Runs the task on its thread; when it returns, the task has finished. */
    void start() {
        Runnable body = () -> {
            long begin = System.currentTimeMillis();
            Task.this.run();
            costTime = System.currentTimeMillis() - begin;
            finish();
        };
        if (inUiThread) {
            new Handler(Looper.getMainLooper()).post(body);
        } else {
            WORKERS.execute(new Job(body, priority));
        }
    }

    void finish() {
        List<OnTaskFinishListener> listeners;
        List<Task> next;
        synchronized (this) {
            listeners = new ArrayList<>(finishListeners);
            next = new ArrayList<>(successors);
        }
        for (OnTaskFinishListener listener : listeners) {
            listener.onTaskFinish(name);
        }
        for (Task task : next) {
            boolean ready;
            synchronized (task) {
                ready = --task.waitingFor == 0;
            }
            if (ready) {
                task.start();
            }
        }
    }

    private static final class Job implements Runnable {
        final Runnable body;
        final int priority;

        Job(Runnable body, int priority) {
            this.body = body;
            this.priority = priority;
        }

        @Override
        public void run() {
            body.run();
        }
    }
}
