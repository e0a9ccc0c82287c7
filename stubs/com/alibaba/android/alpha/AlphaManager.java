/*
 * Holds one project at a time; a later addProject replaces the earlier one.
 */
package com.alibaba.android.alpha;

import android.content.Context;

/**
 * Replacement for Alibaba Alpha's manager: holds the start-up project and starts it.
 */
public class AlphaManager {

    private static AlphaManager instance;
    private Task project;

    public static synchronized AlphaManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlphaManager();
        }
        return instance;
    }

    public synchronized void addProject(Task project) {
        this.project = project;
    }

    public void start() {
        Task toStart;
        synchronized (this) {
            toStart = project;
        }
        if (toStart != null) {
            toStart.start();
        }
    }
}
