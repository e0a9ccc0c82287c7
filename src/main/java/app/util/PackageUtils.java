package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Talks to another installed app.
 */
public class PackageUtils {

    /** Sends the extras to the receiver of the action in that app's package alone. */
    public static void sendBundle(Context context, String packageName, String action, Bundle bundle) {
        Intent intent = new Intent(action);
        intent.setPackage(packageName);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }
}
