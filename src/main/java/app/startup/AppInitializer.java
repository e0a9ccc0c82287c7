/*
 * Runs TaskConfig.startTasks from the constructor of a lazily created, synchronized singleton,
 * logging the process id first.
 */
package app.startup;

import android.content.Context;
import android.util.Log;

import app.common.TaskConfig;

import androidx.annotation.NonNull;

public class AppInitializer {

    public static AppInitializer instance;

    public AppInitializer(@NonNull Context context) {
        Log.d("testStartTask", "CommonApp() process pid:" + android.os.Process.myPid());
        Log.d("testStartTask", "CommonApp construct");
        TaskConfig taskConfig = new TaskConfig();
        taskConfig.startTasks(context);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and do not
     * start the tasks again.
     */
    public static synchronized AppInitializer getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new AppInitializer(context);
        }
        return instance;
    }
}
