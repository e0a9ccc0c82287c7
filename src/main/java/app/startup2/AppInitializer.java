/*
 * Holds a lazily created shared instance whose constructor logs the process id and runs
 * StartupTaskConfig.startTasks with the given context.
 */
package app.startup2;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

public class AppInitializer {
    public static AppInitializer instance;

    /**
     * Synchronized, so concurrent first calls create one instance through this method; later calls
     * ignore their context and return the existing one.
     */
    public static synchronized AppInitializer getInstance(@NonNull final Context context) {
        if (instance == null) {
            instance = new AppInitializer(context);
        }
        return instance;
    }

    public AppInitializer(@NonNull final Context context) {
        Log.d("testStartTask", "MobApp() process pid:" + android.os.Process.myPid());
        Log.d("testStartTask", "MobApp construct");
        StartupTaskConfig startupTaskConfig = new StartupTaskConfig();
        startupTaskConfig.startTasks(context);
    }
}
