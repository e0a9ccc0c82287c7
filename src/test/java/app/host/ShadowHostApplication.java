package app.host;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

/**
 * The host's part of an app's start that Robolectric leaves out: Android creates the manifest's
 * content providers (here androidx.startup's, which runs the initializers) before the body of
 * Application.onCreate, and it runs the app on Android's runtime, by whose name libraries such as
 * Retrofit choose to deliver results on the main thread. The backend replacement stands for the
 * app's server.
 */
@Implements(Application.class)
public class ShadowHostApplication extends ShadowApplication {

    static {
        System.setProperty("java.vm.name", "Dalvik");
    }

    @RealObject
    private Application application;

    @Implementation
    protected void onCreate() throws Exception {
        // Each test stands for a new process: the requests the last one left under way are
        // cancelled, and what they post to the main thread is dropped with it.
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) app.network.RetrofitClient.getInstance().getRetrofit().callFactory();
        client.dispatcher().cancelAll();
        for (int i = 0; i < 500 && client.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        org.robolectric.shadows.ShadowPausedLooper.resetLoopers();
        // Each start finds the backend replacement as seeded, and the app pointed at it.
        Host.BACKEND.store.reset();
        Host.OUTSIDE.clear();
        // Each test stands for a new process: FileProvider's static roots are this test's folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        ProviderInfo[] providers = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
            Class<? extends ContentProvider> type = Class.forName(info.name).asSubclass(ContentProvider.class);
            Robolectric.buildContentProvider(type).create(info);
        }
    }
}
