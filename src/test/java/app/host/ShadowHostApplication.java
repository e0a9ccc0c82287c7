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
        // Each start finds the backend replacement as seeded, and the app pointed at it.
        Host.BACKEND.store.reset();
        // Each test stands for a new process: FileProvider's static roots are this test's folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Nor do LiveEventBus's static channels hold the screens of an earlier test.
        java.lang.reflect.Field bus = com.jeremyliao.liveeventbus.core.LiveEventBusCore.class.getDeclaredField("bus");
        bus.setAccessible(true);
        ((java.util.Map<?, ?>) bus.get(com.jeremyliao.liveeventbus.core.LiveEventBusCore.get())).clear();
        ProviderInfo[] providers = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
            Class<? extends ContentProvider> type = Class.forName(info.name).asSubclass(ContentProvider.class);
            Robolectric.buildContentProvider(type).create(info);
        }
    }

    /** Robolectric ends each test with this: the requests still under way are answered first. */
    @Implementation
    protected void onTerminate() {
        Host.settle();
    }
}
