package app.common;

import android.content.Context;

import f.b.a.a.c_2;
import f.b.a.a.k_2;

public class TaskManager {

    public static TaskManager instance;
    public Context context;
    public k_2.c_2 builder;

    /**
     * The first caller's context is kept for the singleton's lifetime, and context arguments on
     * later calls are ignored.
     */
    public static synchronized TaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new TaskManager(context);
        }

        return instance;
    }

    public TaskManager(Context context) {
        this.context = context;
        this.builder = new k_2.c_2();
    }

    public k_2.c_2 getBuilder() {
        return builder;
    }


    public void start() {
        c_2.E(context).l(builder.h());
        c_2.E(context).I();
    }
    
}
