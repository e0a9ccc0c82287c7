/*
 * Registers the user module with androidx.startup, where create returns the UserApp singleton for
 * the given context. dependencies looks up two other initializer classes by name at runtime, so
 * those run before this one only when they are present in the build.
 */
package com.mm.usercenter.initializer;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import app.usercenter.startup.UserApp;

import java.util.ArrayList;
import java.util.List;

public class UserInitializer implements Initializer<UserApp> {
    /**
     * 返回所有的依赖
     */
    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        Log.d("testStartTask", "UserInitializer dependencies()");
        List<Class<? extends Initializer<?>>> result = new ArrayList<>();
        try {
            Class<Initializer> mobClass = Initializer.class;
            // If this class is missing, the exception jumps straight to the catch and the IM
            // lookup is skipped as well, so neither class ends up in the result.
            Class<?> mobInitializer = Class.forName("com.mm.mobsdk.initializer.MobInitializer");
            if (mobClass.isAssignableFrom(mobInitializer)) {
                result.add((Class<? extends Initializer<?>>) mobInitializer);
            }
            Class<Initializer> imClass = Initializer.class;
            Class<?> imInitializer = Class.forName("com.mm.initializer.IMInitializer");
            if (imClass.isAssignableFrom(imInitializer)) {
                result.add((Class<? extends Initializer<?>>) imInitializer);
            }
        } catch (ClassNotFoundException e) {
            Log.d("testStartTask", "UserInitializer dependencies ClassNotFoundException");
        }
        // May be empty, in which case no other initializer is ordered before this one.
        return result;
    }

    @NonNull
    @Override
    public UserApp create(@NonNull Context context) {
        Log.d("testStartTask", "UserInitializer create");
        return UserApp.getInstance(context);
    }
}
