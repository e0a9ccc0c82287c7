/*
 * Jetpack App Startup initializer with no dependencies; its create step logs and returns
 * AppInitializer.getInstance for the given context.
 */
package com.mm.mobsdk.initializer;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import app.startup2.AppInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * App Startup initializer that returns the shared AppInitializer instance for the context.
 */
public class MobInitializer implements Initializer<AppInitializer> {
    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // The empty list means App Startup runs this initializer without waiting for any other
        // one.
        return new ArrayList<Class<? extends Initializer<?>>>();
    }

    @NonNull
    @Override
    public AppInitializer create(@NonNull Context context) {
        Log.d("testStartTask","MobInitializer create");
        return AppInitializer.getInstance(context);
    }
}
