/*
 * Tracks whether the app process is in the foreground by wrapping a lifecycle callback that
 * forwards every event to an optional ForegroundListener. The wrapper's f and g overrides also
 * call updateForeground with true and false. That method checks the process importance through
 * ActivityManager before calling onForegroundChanged, so the listener only hears about a change
 * the system confirms. Separately, isForeground and getState report whether this tracker found
 * LaunchFlag still unset, which does not depend on lifecycle events.
 */
package link.api.internal;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import java.util.List;

public class ForegroundTracker {
    public volatile static ForegroundTracker instance = null;
    public ForegroundListener listener;
    public f.p.g.i.a.k_2 lifecycleCallback;
    public int cachedState;

    /**
     * Starts at -1; isForeground computes it once, as 1 if this tracker found LaunchFlag unset and
     * 0 otherwise.
     */
    public int foregroundState = -1;

    /**
     * Starts at -1; afterwards it holds the state last reported to the listener, 1 for foreground
     * and 0 for background.
     */
    public int lastState = -1;

    public ForegroundTracker() {
        lifecycleCallback = new f.p.g.i.a.k_2() {
            @Override
            public void a(Activity activity, Bundle bundle) {
                // Each forwarder copies listener into a local first, so a setListener(null)
                // between the null check and the call cannot cause a null dereference.
                f.p.g.i.a.k_2 lifecycleCallback = listener;
                if (null != lifecycleCallback) {
                    lifecycleCallback.a(activity, bundle);
                }
            }

            @Override
            public void b(Activity activity, Bundle bundle) {
                ForegroundListener lifecycleCallback = listener;
                if (null != lifecycleCallback) {
                    lifecycleCallback.b(activity, bundle);
                }
            }

            @Override
            public void c(Activity activity) {
                ForegroundListener lifecycleCallback = listener;
                if (null != lifecycleCallback) {
                    lifecycleCallback.c(activity);
                }
            }

            @Override
            public void d(Activity activity) {
                ForegroundListener lifecycleCallback = listener;
                if (null != lifecycleCallback) {
                    lifecycleCallback.d(activity);
                }
            }

            @Override
            public void e(Activity activity) {
                ForegroundListener lifecycleCallback = listener;
                if (null != lifecycleCallback) {
                    lifecycleCallback.e(activity);
                }
            }

            @Override
            public void f(Activity activity) {
                updateForeground(true);
                ForegroundListener lifecycleCallback = listener;
                if (null != lifecycleCallback) {
                    lifecycleCallback.f(activity);
                }
            }

            @Override
            public void g(Activity activity) {
                updateForeground(false);
                ForegroundListener lifecycleCallback = listener;
                if (null != lifecycleCallback) {
                    lifecycleCallback.g(activity);
                }
            }
        };
        // Each constructed tracker hands its own wrapper over here; getInstance keeps the shared
        // tracker to one.
        f.p.g.i.a.j(f.p.a.A()).h(lifecycleCallback);
    }

    public static ForegroundTracker getInstance() {
        if (null == instance) {
            synchronized (ForegroundTracker.class) {
                if (null == instance) {
                    instance = new ForegroundTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Starts from true and flips to false only when this process's own entry reports
     * IMPORTANCE_FOREGROUND. A missing entry, a lower importance, or any Throwable (passed to c of
     * SdkConfig.getInstance()) all leave it reporting background.
     */
    private boolean isAppInBackground(Context context) {
        boolean isInBackground = true;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int pid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                if (appProcess.pid == pid) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        isInBackground = false;
                    }
                    break;
                }
            }
        } catch (Throwable t) {
            SdkConfig.getInstance().c(t);
        }
        return isInBackground;
    }

    /**
     * The first call ignores newState and reports whatever the importance check says. Later calls
     * act only when newState differs from lastState and the check agrees with it. For example,
     * with lastState 1, g calls updateForeground(false); if the process is still
     * IMPORTANCE_FOREGROUND, the check yields true, so nothing changes and no notification is
     * sent.
     */
    private void updateForeground(boolean newState) {
        if (-1 == lastState) {
            boolean foreground = !isAppInBackground(f.p.a.A());
            lastState = foreground ? 1 : 0;
            notifyListener(foreground);
        } else {
            boolean oldState = 1 == lastState;
            if (oldState != newState) {
                boolean foreground = !isAppInBackground(f.p.a.A());
                if (newState == foreground) {
                    lastState = newState ? 1 : 0;
                    notifyListener(foreground);
                }
            }
        }
    }

    private void initForegroundState() {
        // The first tracker to find LaunchFlag unset gets state 1 and sets the flag; any later
        // check finds it set and gets 0.
        if (LaunchFlag.isLaunched()) {
            foregroundState = 0;
        } else {
            foregroundState = 1;
            LaunchFlag.setLaunched(true);
        }
    }

    /**
     * The check is repeated under the lock on this, so initForegroundState runs at most once per
     * tracker.
     */
    public boolean isForeground() {
        if (-1 == foregroundState) {
            synchronized (this) {
                if (-1 == foregroundState) {
                    initForegroundState();
                }
            }
        }
        return 1 == foregroundState;
    }

    /**
     * The first call returns 1 if isForeground is true and 2 otherwise; every later call returns
     * 3.
     */
    public int getState() {
        if (0 == cachedState) {
            cachedState = isForeground() ? 1 : 2;
        } else if (1 == cachedState || 2 == cachedState) {
            cachedState = 3;
        }
        return cachedState;
    }

    public void setListener(ForegroundListener listener) {
        this.listener = listener;
    }

    /**
     * Subclasses get empty defaults for b through g and must supply a and onForegroundChanged.
     */
    public abstract static class ForegroundListener implements f.p.g.i.a.k_2 {
        @Override
        public void b(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void c(Activity activity) {
        }

        @Override
        public void d(Activity activity) {
        }

        @Override
        public void e(Activity activity) {
        }

        @Override
        public void f(Activity activity) {
        }

        @Override
        public void g(Activity activity) {
        }

        public abstract void onForegroundChanged(boolean foreground);
    }

    public void notifyListener(boolean foreground) {
        if (null != listener) {
            listener.onForegroundChanged(foreground);
        }
    }
}
