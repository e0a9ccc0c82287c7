/*
 * Checks start-up in three steps: that the application class and its androidx.startup initializers
 * have run before any screen, that launching shows the welcome screen, and that the start-up tasks
 * run in dependency order. Task order is read from log lines tagged testStartTask, which ranTasks
 * collects in the order they were logged.
 */
package app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.common.app.LibApplication;
import com.mm.common.initializer.CommonInitializer;
import com.mm.mobsdk.initializer.MobInitializer;
import com.mm.usercenter.initializer.UserInitializer;
import com.mm.mainvideo.main.view.WelcomeActivity;
import com.mob.MobSDK;

import app.common.TaskManager;

import app.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /** S1: the application and its initializers run in the host, and the welcome screen shows. */
    @Test
    public void appStartsOnWelcomeScreen() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof LibApplication);
        assertNotNull(((LibApplication) application).getViewModelStore());
        androidx.startup.AppInitializer startup = androidx.startup.AppInitializer.getInstance(application);
        assertTrue(startup.isEagerlyInitialized(CommonInitializer.class));
        assertTrue(startup.isEagerlyInitialized(UserInitializer.class));
        // Asking startup for MobInitializer returns its result, which is expected to be the second
        // AppInitializer type.
        assertTrue(startup.initializeComponent(MobInitializer.class) instanceof app.startup2.AppInitializer);
        assertNotNull(app.usercenter.startup.UserApp.sInstance);

        Activity top = Host.launch();
        assertTrue(top instanceof WelcomeActivity);
        ViewGroup content = top.findViewById(android.R.id.content);
        // The app name text is the first child of the content root's first child.
        TextView name = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("Live Anchor", name.getText().toString());
    }

    /** TaskG (MobSDK) runs first on the main thread, then A, then B and C, then D. */
    @Test
    public void startupTasksRunInGraphOrder() {
        Application application = RuntimeEnvironment.getApplication();
        // The five tasks of the app's own start (LibApplication.onCreate) finish first.
        Host.await(() -> ranTasks().size() == 5);
        ShadowLog.clear();
        // Clearing the singletons makes the initializers below build new managers instead of
        // reusing the ones from the application's start.
        TaskManager.instance = null;
        app.startup.AppInitializer.instance = null;
        app.startup2.AppInitializer.instance = null;
        new CommonInitializer().create(application);
        new MobInitializer().create(application);
        TaskManager.getInstance(application).start();
        Host.await(() -> ranTasks().size() == 5);
        assertNotNull(MobSDK.getContext());
        List<String> ran = ranTasks();
        assertEquals("G", ran.get(0));
        assertEquals("A", ran.get(1));
        // B and C may finish in either order, so only their pair of positions is checked.
        assertTrue(ran.subList(2, 4).containsAll(Arrays.asList("B", "C")));
        assertEquals("D", ran.get(4));
    }

    private static List<String> ranTasks() {
        List<String> ran = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("testStartTask")) {
            // Takes the text between " run task " (10 characters) and " in:" as the task name; for
            // example, "x run task G in: main" gives G.
            if (item.msg.contains(" run task ")) {
                ran.add(item.msg.substring(item.msg.indexOf(" run task ") + 10, item.msg.indexOf(" in:")));
            }
        }
        return ran;
    }
}
