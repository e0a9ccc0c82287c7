package com.mob;

import android.content.Context;

/**
 * Stand-in for MobTech's MobSDK (a cloud SDK of share and sign-in services): it records the
 * privacy grant and the context it was started with, and talks to no server.
 */
public class MobSDK {

    private static Boolean policyGranted;
    private static Context context;

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    public static void init(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static Boolean isPolicyGranted() {
        return policyGranted;
    }
}
