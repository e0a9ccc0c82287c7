/*
 * Plain holder that pairs an Activity with the Intent to use and a redirect flag, all set by the
 * constructor.
 */
package link.api.internal;

import android.app.Activity;
import android.content.Intent;

/**
 * @description 跳转路由 <br>
 */
public class ActivityRoute {
    /**
     * The fields are public and mutable, so the getters can return values that differ from the
     * constructor arguments.
     */
    public boolean redirect;
    public Activity activity;
    public Intent intent;

    public ActivityRoute(Activity activity, Intent intent, boolean redirect) {
        this.activity = activity;
        this.intent = intent;
        this.redirect = redirect;
    }

    public Activity getActivity() {
        return activity;
    }

    public Intent getIntent() {
        return intent;
    }

    public boolean isRedirect() {
        return redirect;
    }
}
