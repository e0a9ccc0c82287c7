/*
 * Holds a lazily created, process-wide UserApp whose constructor only logs the current process id.
 */
package app.usercenter.startup;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

public class UserApp {

    public static UserApp sInstance;

    public UserApp(@NonNull Context context) {
        Log.d("testStartTask", "UserApp() process pid:" + android.os.Process.myPid());
        Log.d("testStartTask", "UserApp construct");
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; later calls return it
     * and ignore their context.
     */
    public synchronized static UserApp getInstance(@NonNull Context context) {
        if (sInstance == null) {
            sInstance = new UserApp(context);
        }
        return sInstance;
    }

}
