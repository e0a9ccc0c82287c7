package app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;



import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.network.ApiUrls;
import backend.BackendServer;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;

/**
 * The host's part of a start: Robolectric has made the application from the manifest; this
 * starts the manifest's launcher activity and every activity that a started one starts in turn.
 */
public final class Host {

    private static Activity top;

    /** The backend replacement, on a free loopback port; the app is pointed at it. */
    public static final BackendServer BACKEND;

    static {
        try {
            BACKEND = BackendServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ApiUrls.baseUrl = BACKEND.baseUrl();
    }

    private Host() {
    }

    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        top = null;
        return follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the app, accepts the privacy policy if asked, waits for the UI texts and logs anchor01 in. */
    public static void startAndLogIn() {
        if (launch() instanceof com.mm.mainvideo.main.view.WelcomeActivity) {
            ShadowDialog.getLatestDialog().findViewById(com.mm.mainvideo.R.id.dialog_confirm).performClick();
            follow(null);
        }
        awaitTexts();
        com.mm.common.utils.CommonUtil.INSTANCE.setLoginToken(BACKEND.store.openSession(BACKEND.store.find("anchors", "account", "anchor01")));
    }

    /** Runs the main thread for a second and starts what was asked to start; returns the screen on top. */
    public static Activity follow(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        while (true) {
            // An intent without a component is for another app or the system (a permission
            // dialog, the installer): not opened here.
            if (intent != null && intent.getComponent() != null) {
                try {
                    Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    // Handed a copy made through a Parcel, as Android hands it: extras are not the caller's objects.
                    android.os.Parcel parcel = android.os.Parcel.obtain();
                    intent.writeToParcel(parcel, 0);
                    parcel.setDataPosition(0);
                    Intent copy = Intent.CREATOR.createFromParcel(parcel);
                    parcel.recycle();
                    top = Robolectric.buildActivity(screen, copy).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            // A second passes, as a user waits on a screen (the welcome screen routes on after one).
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                return top;
            }
        }
    }

    /** Idles the main thread until no request of the app is under way and all answers are in. */
    public static void settle() {
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) app.network.RetrofitClient.getInstance().getRetrofit().callFactory();
        await(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until the UI texts of the user's language have been stored. */
    public static void awaitTexts() {
        await(() -> !"0".equals(com.mm.common.utils.CommonUtil.INSTANCE.getLanguageVersion()));
    }

    /** Idles the main thread until the condition holds (at most ten seconds). */
    public static void await(java.util.function.BooleanSupplier condition) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The text of the toast shown last (blankj's ToastUtils shows it in a view of its own). */
    public static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null ? text : firstText(toast.getView());
    }

    private static String firstText(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Draws the screen, and a dialog over it if one shows, into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogRoot = dialog.getWindow().getDecorView();
            canvas.translate((bitmap.getWidth() - dialogRoot.getWidth()) / 2f, (bitmap.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
