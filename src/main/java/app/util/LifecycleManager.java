package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.mm.common.utils.CommonUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the screens in the language the user saved ("en-US", "ru-RU", ...) and the list of
 * started activities.
 */
public class LifecycleManager {

    public static LifecycleManager instance;
    public List<WeakReference<Activity>> activities = new ArrayList<>();

    public static synchronized LifecycleManager getInstance() {
        if (instance == null) {
            instance = new LifecycleManager();
        }
        return instance;
    }

    /**
     * A context whose configuration carries the saved language; the given one when none is saved.
     */
    public static Context wrapContext(Context context) {
        Locale locale = savedLocale();
        if (locale == null) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Puts the saved language into the resources of the application as well.
     */
    public void attach(Context context) {
        Locale locale = savedLocale();
        if (locale == null) {
            return;
        }
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    private static Locale savedLocale() {
        String langCode = CommonUtil.INSTANCE.getUsersLangCode();
        return TextUtils.isEmpty(langCode) ? null : Locale.forLanguageTag(langCode);
    }
}
