/*
 * Plugs into AndroidX App Startup so that InitializationProvider creates the shared AppInitializer
 * singleton at launch; the empty dependency list means no other Initializer has to run before it.
 */
package com.mm.common.initializer;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import app.startup.AppInitializer;

import java.util.ArrayList;
import java.util.List;

public class CommonInitializer implements Initializer<AppInitializer> {
    @NonNull
    @Override
    public AppInitializer create(@NonNull Context context) {
        // Two debug lines under the tag testStartTask show when App Startup reaches this
        // initializer.
        Log.d("testStartTask","InitializationProvider CommonInitializer create");
        Log.d("testStartTask", "CommonInitializer create");
       // The returned singleton becomes this initializer's result in App Startup.
       return AppInitializer.getInstance(context);
    }
    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return new ArrayList<Class<? extends Initializer<?>>>();
    }
}
