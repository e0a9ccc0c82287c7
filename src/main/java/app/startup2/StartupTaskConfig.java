package app.startup2;

import android.content.Context;
import android.util.Log;

import app.common.TaskManager;

import com.mob.MobSDK;
import com.mob.OperationCallback;

import f.b.a.a.g_2;
import f.b.a.a.i_2;
import f.b.a.a.j_2;
import f.b.a.a.k_2;
import f.b.a.a.l_2;
import f.f.a.d.j1;

import java.util.Map;

public class StartupTaskConfig  {

    public static final String TASK_G_NAME = "TaskG";
    public static final String TASK_H_NAME = "TaskH";

    public void  startTasks(final Context context){

      // TaskFactory is registered here. Every name it receives must be TASK_G_NAME or TASK_H_NAME,
      // or it returns null.
      k_2.c_2 builder= TaskManager.getInstance(context).getBuilder().m(new TaskFactory());

        k_2 scheduler=  builder.h();
      scheduler.f(new l_2.b_2() {
          @Override
          public void a(String s) {
              Log.d("testStartTask", "MobTaskConfig group FinishListener task:" + s+"  finished");
          }
      });
      // Only TASK_G_NAME is referenced in this setup, so TaskHTask is built only if TASK_H_NAME
      // reaches the factory some other way.
      builder.b(TASK_G_NAME);
      builder.a(scheduler).e(TASK_G_NAME);
      // These callbacks only log and do not affect task order.
      builder.j(new i_2() {
          @Override
          public void a(long l) {
              Log.d("testStartTask", "MobTaskConfig monitor  and group costTime:" + l);
          }

          @Override
          public void b(Map<String, Long> map) {
              Log.d("testStartTask", "MobTaskConfig monitor  and group result:" + map);
          }
      });
      builder.k( new j_2() {
          @Override
          public void a(String s) {
              Log.d("testStartTask", "MobTaskConfig project task:" + s+" finished");
          }
          @Override
          public void b() {
              Log.d("testStartTask", "MobTaskConfig project start");
          }
          @Override
          public void c() {
              Log.d("testStartTask", "MobTaskConfig project finished");
          }
      });
    }


    // Creates the startup task registered under the given name
    public static class TaskFactory implements g_2 {
        @Override
        public l_2 a(String taskName) {
            l_2 task = null;
            // An unlisted name falls to default and returns null. A null name makes the String
            // switch throw NullPointerException.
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

        public static class TaskGTask extends l_2 {
            public TaskGTask() {
                super(TASK_G_NAME,true);
            }
            @Override
            public void r() {
                // The thread name is logged so the log shows which thread ran the task.
                Log.d("testStartTask", "MobTaskConfig run task G in:"+Thread.currentThread().getName());
                String TAG="TAG";
                // Both callbacks only log. Neither outcome decides whether MobSDK.init below runs.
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
                Context context = j1.a().getApplicationContext();
                // A null context is only logged, and init is still called with it.
                if (context == null){
                    Log.d("testStartTask", "MobSDK.init getContext");
                }
                MobSDK.init(context);
            }
        }
    public static class TaskHTask extends l_2 {
        public TaskHTask() {
            super(TASK_H_NAME);
        }
        @Override
        public void r() {
            Log.d("testStartTask", "MobTaskConfig run task H in:"+Thread.currentThread().getName());
        }
    }
}
