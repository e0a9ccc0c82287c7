/*
 * Configures a startup task project on the builder from TaskManager, with TaskFactory turning task
 * names into Task objects. TaskG is added first, and a nested project built from the same builder
 * is added to run after it. Listeners and a monitor callback log task completion, project start
 * and finish, and timing.
 */
package app.startup2;

import android.content.Context;
import android.util.Log;

import app.common.TaskManager;

import com.mob.MobSDK;
import com.mob.OperationCallback;

import com.alibaba.android.alpha.ITaskCreator;
import com.alibaba.android.alpha.OnGetMonitorRecordCallback;
import com.alibaba.android.alpha.OnProjectExecuteListener;
import com.alibaba.android.alpha.Project;
import com.alibaba.android.alpha.Task;
import com.blankj.utilcode.util.Utils;

import java.util.Map;

public class StartupTaskConfig  {

    public static final String TASK_G_NAME = "TaskG";
    public static final String TASK_H_NAME = "TaskH";

    public void  startTasks(final Context context){

      // withTaskCreator must be set before the names are added, since builder.add(String) relies
      // on TaskFactory to turn each name into a Task.
      Project.Builder builder= TaskManager.getInstance(context).getBuilder().withTaskCreator(new TaskFactory());

        // The nested project is created here, before TASK_G_NAME is added to the builder below.
        Project scheduler=  builder.create();
      scheduler.addOnTaskFinishListener(new Task.OnTaskFinishListener() {
          @Override
          public void onTaskFinish(String taskName) {
              Log.d("testStartTask", "MobTaskConfig group FinishListener task:" + taskName+"  finished");
          }
      });
      builder.add(TASK_G_NAME);
      // after(TASK_G_NAME) makes the nested project wait until TaskG has finished.
      builder.add(scheduler).after(TASK_G_NAME);
      // Receives the project's total cost time and a map from task name to its execution time, and
      // only logs them.
      builder.setOnGetMonitorRecordCallback(new OnGetMonitorRecordCallback() {
          @Override
          public void onGetProjectExecuteTime(long costTime) {
              Log.d("testStartTask", "MobTaskConfig monitor  and group costTime:" + costTime);
          }

          @Override
          public void onGetTaskExecuteRecord(Map<String, Long> taskTimeMap) {
              Log.d("testStartTask", "MobTaskConfig monitor  and group result:" + taskTimeMap);
          }
      });
      builder.setOnProjectExecuteListener( new OnProjectExecuteListener() {
          @Override
          public void onTaskFinish(String taskName) {
              Log.d("testStartTask", "MobTaskConfig project task:" + taskName+" finished");
          }
          @Override
          public void onProjectStart() {
              Log.d("testStartTask", "MobTaskConfig project start");
          }
          @Override
          public void onProjectFinish() {
              Log.d("testStartTask", "MobTaskConfig project finished");
          }
      });
    }


    // Creates the startup task registered under the given name
    public static class TaskFactory implements ITaskCreator {
        @Override
        public Task createTask(String taskName) {
            // A name other than the two constants falls through to default and returns null.
            Task task = null;
            switch (taskName) {
                case TASK_G_NAME:
                    task = new TaskGTask();
                    break;
                case TASK_H_NAME:
                    task = new TaskHTask();
                    break;
                default:
            }
            return task;
        }
    }

        public static class TaskGTask extends Task {
            public TaskGTask() {
                super(TASK_G_NAME,true);
            }
            @Override
            public void run() {
                Log.d("testStartTask", "MobTaskConfig run task G in:"+Thread.currentThread().getName());
                String TAG="TAG";
                // The privacy-policy grant is submitted before MobSDK.init; its success or failure
                // is only logged.
                MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
                    @Override
                    public void onFailure(Throwable result) {
                        Log.d(TAG, "隐私协议授权结果提交：失败");
                    }

                    @Override
                    public void onComplete(Void result) {
                        Log.d(TAG, "隐私协议授权结果提交：成功");
                    }
                });
                // A null context is only logged; init is still called with the same value.
                Context context = Utils.getApp().getApplicationContext();
                if (context == null){
                    Log.d("testStartTask", "MobSDK.init getContext");
                }
                MobSDK.init(context);
            }
        }
    public static class TaskHTask extends Task {
        public TaskHTask() {
            // Uses the single-argument Task constructor, unlike TaskGTask which also passes true.
            super(TASK_H_NAME);
        }
        @Override
        public void run() {
            // Does no work beyond logging the name of the thread it runs on.
            Log.d("testStartTask", "MobTaskConfig run task H in:"+Thread.currentThread().getName());
        }
    }
}
