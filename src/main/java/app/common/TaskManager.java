/*
 * Keeps one process-wide TaskManager whose Project.Builder collects tasks: callers configure
 * getBuilder() first, then start() creates a project from it and hands it to AlphaManager to run.
 * getInstance keeps the context from the first call only.
 */
package app.common;

import android.content.Context;

import com.alibaba.android.alpha.AlphaManager;
import com.alibaba.android.alpha.Project;

public class TaskManager {

    public static TaskManager instance;
    public Context context;
    public Project.Builder builder;

    public static synchronized TaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new TaskManager(context);
        }

        return instance;
    }

    public TaskManager(Context context) {
        this.context = context;
        this.builder = new Project.Builder();
    }

    public Project.Builder getBuilder() {
        return builder;
    }


    public void start() {
        AlphaManager.getInstance(context).addProject(builder.create());
        AlphaManager.getInstance(context).start();
    }
    
}
