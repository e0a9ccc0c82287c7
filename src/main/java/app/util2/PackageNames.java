/*
 * Holds package name constants and a check for whether the running app's package equals
 * TRTC_PACKAGE.
 */
package app.util2;

import android.content.Context;

public class PackageNames {

    public static final String TRTC_PACKAGE = "com.tencent.trtc";
    public static final String DEMO_PACKAGE = "com.tencent.liteav.demo";

    public static final boolean isTrtcApp(Context context) {
        // Uses an exact, case-sensitive match on the context's package name, so any other name,
        // DEMO_PACKAGE included, returns false.
        String packageName = context.getPackageName();
        if (TRTC_PACKAGE.equals(packageName)) {
            return true;
        } else {
            return false;
        }
    }
}
