package app.common;

import android.content.Context;
import android.util.Log;

import f.b.a.a.g_2;
import f.b.a.a.i_2;
import f.b.a.a.j_2;
import f.b.a.a.k_2;
import f.b.a.a.l_2;

import java.util.Map;

/**
 * Task scheduling configuration
 */
public class TaskConfig {

    public static final String taskAName = "TaskA";
    public static final String taskBName = "TaskB";
    public static final String taskCName = "TaskC";
    public static final String taskDName = "TaskD";

    /**
     * Configures the shared builder of the TaskManager singleton but never calls TaskManager.start
     * itself. Calling this again works on the same builder.
     */
    public void startTasks(Context context) {
        TaskManager taskManager = TaskManager.getInstance(context);
        k_2.c_2 taskBuilder = taskManager.getBuilder().m(new TaskFactory());
        // Every name passed to b must appear in the TaskFactory switch, or the factory returns
        // null for it.
        taskBuilder.b(taskAName);
        taskBuilder.b(taskBName).e(taskAName);
        taskBuilder.b(taskCName).e(taskAName);
        taskBuilder.b(taskDName).g(taskBName, taskCName);
        taskBuilder.l("commonGroup");
        // Both listeners only log under the tag testStartTask and change no state.
        taskBuilder.k(new j_2() {
            @Override
            public void b() {
                Log.d("testStartTask", "CommonTaskConfig project start");
            }

            @Override
            public void c() {
                Log.d("testStartTask", "CommonTaskConfig project finished");
            }

            @Override
            public void a(String groupName) {
                Log.d("testStartTask", "CommonTaskConfig project task:" + groupName + " finished");
            }
        });
        taskBuilder.j(new i_2() {
            @Override
            public void a(long taskTime) {
                Log.d("testStartTask", "CommonTaskConfig monitor time:" + taskTime);
            }

            @Override
            public void b(Map<String, Long> taskTimeMap) {
                Log.d("testStartTask", "CommonTaskConfig monitor result:" + taskTimeMap);
            }
        });
    }

    /**
     * Creates the task instance for a task name
     */
    public static class TaskFactory implements g_2 {
        /**
         * Returns null for any name other than the four task constants.
         */
        @Override
        public l_2 a(String taskName) {
            // A switch on a null String throws NullPointerException, so taskName must not be null.
            switch (taskName) {
                case taskAName:
                    return new TaskA();
                case taskBName:
                    return new TaskB();
                case taskCName:
                    return new TaskC();
                case taskDName:
                    return new TaskD();
                default:
                    return null;
            }
        }
    }

    /**
     * Each task passes its own name constant to the superclass. That name must match the one the
     * factory maps to the task.
     */
    public static class TaskA extends l_2 {
        public TaskA() {
            super(taskAName);
        }

        @Override
        public void r() {
            Log.d("testStartTask", "CommonTaskConfig run task A in:" + Thread.currentThread().getName());
        }
    }

    public static class TaskB extends l_2 {
        public TaskB() {
            super(taskBName);
            t(9);
        }

        @Override
        public void r() {
            Log.d("testStartTask", "CommonTaskConfig run task B in:" + Thread.currentThread().getName());
        }
    }

    public static class TaskC extends l_2 {
        public TaskC() {
            super(taskCName);
            t(1);
        }

        @Override
        public void r() {
            Log.d("testStartTask", "CommonTaskConfig run task C in:" + Thread.currentThread().getName());
        }
    }

    public static class TaskD extends l_2 {
        public TaskD() {
            super(taskDName);
        }

        @Override
        public void r() {
            Log.d("testStartTask", "CommonTaskConfig run task D in:" + Thread.currentThread().getName());
        }
    }

}
