/*
 * Declares a startup project of four named tasks for the Alpha task scheduler and attaches logging
 * callbacks to it. startTasks takes the builder from the shared TaskManager, plugs in TaskFactory
 * to turn each name into a Task, and sets the order: A first, B and C after A, and D after both B
 * and C. Each task's run only logs the thread it runs on. The project listener and the monitor
 * callback log the project's start and finish, each task's completion, and the timings.
 */
package app.common;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.alpha.ITaskCreator;
import com.alibaba.android.alpha.OnGetMonitorRecordCallback;
import com.alibaba.android.alpha.OnProjectExecuteListener;
import com.alibaba.android.alpha.Project;
import com.alibaba.android.alpha.Task;

import java.util.Map;

/**
 * Task scheduling configuration
 */
public class TaskConfig {

    /**
     * These names identify tasks in the builder's add and after calls and in TaskFactory's switch,
     * so rename a task only through these constants.
     */
    public static final String taskAName = "TaskA";
    public static final String taskBName = "TaskB";
    public static final String taskCName = "TaskC";
    public static final String taskDName = "TaskD";

    /**
     * Only configures the shared TaskManager builder; nothing runs until TaskManager.start is
     * called on the same instance. Calling this twice adds the same task names to that one builder
     * again.
     */
    public void startTasks(Context context) {
        TaskManager taskManager = TaskManager.getInstance(context);
        Project.Builder taskBuilder = taskManager.getBuilder().withTaskCreator(new TaskFactory());
        // Every name passed to add must appear in the TaskFactory switch, or the factory returns
        // null for it.
        taskBuilder.add(taskAName);
        // A has no predecessor and starts first; B and C each wait for A and may run in parallel;
        // D waits for both B and C, so it always runs last.
        taskBuilder.add(taskBName).after(taskAName);
        taskBuilder.add(taskCName).after(taskAName);
        taskBuilder.add(taskDName).after(taskBName, taskCName);
        taskBuilder.setProjectName("commonGroup");
        taskBuilder.setOnProjectExecuteListener(new OnProjectExecuteListener() {
            @Override
            public void onProjectStart() {
                Log.d("testStartTask", "CommonTaskConfig project start");
            }

            @Override
            public void onProjectFinish() {
                Log.d("testStartTask", "CommonTaskConfig project finished");
            }

            @Override
            public void onTaskFinish(String groupName) {
                Log.d("testStartTask", "CommonTaskConfig project task:" + groupName + " finished");
            }
        });
        taskBuilder.setOnGetMonitorRecordCallback(new OnGetMonitorRecordCallback() {
            @Override
            public void onGetProjectExecuteTime(long taskTime) {
                Log.d("testStartTask", "CommonTaskConfig monitor time:" + taskTime);
            }

            @Override
            public void onGetTaskExecuteRecord(Map<String, Long> taskTimeMap) {
                Log.d("testStartTask", "CommonTaskConfig monitor result:" + taskTimeMap);
            }
        });
    }

    /**
     * Creates the task instance for a task name
     */
    public static class TaskFactory implements ITaskCreator {
        @Override
        public Task createTask(String taskName) {
            // A switch on a String compares with equals, so a name that differs only in case falls
            // through to default.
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

    public static class TaskA extends Task {
        public TaskA() {
            super(taskAName);
        }

        @Override
        public void run() {
            Log.d("testStartTask", "CommonTaskConfig run task A in:" + Thread.currentThread().getName());
        }
    }

    public static class TaskB extends Task {
        public TaskB() {
            super(taskBName);
            // B and C become ready together once A finishes; their different priorities (9 here, 1
            // for C) let the scheduler order them.
            setExecutePriority(9);
        }

        @Override
        public void run() {
            Log.d("testStartTask", "CommonTaskConfig run task B in:" + Thread.currentThread().getName());
        }
    }

    public static class TaskC extends Task {
        public TaskC() {
            super(taskCName);
            setExecutePriority(1);
        }

        @Override
        public void run() {
            Log.d("testStartTask", "CommonTaskConfig run task C in:" + Thread.currentThread().getName());
        }
    }

    public static class TaskD extends Task {
        public TaskD() {
            super(taskDName);
        }

        @Override
        public void run() {
            Log.d("testStartTask", "CommonTaskConfig run task D in:" + Thread.currentThread().getName());
        }
    }

}
