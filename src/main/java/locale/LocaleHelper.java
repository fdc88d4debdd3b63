package locale;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Switches the app's language ("en", "ja" ...) at run time: the default locale and the resources of
 * both the application context and the current screen, which is recreated to show a new language.
 */
public final class LocaleHelper {

    /**
     * The language each open screen was last set to. The screens share one resources configuration,
     * so a change made on one screen already shows in the configuration of the screens behind it.
     */
    private static final Map<Activity, String> SHOWN = new WeakHashMap<>();

    private LocaleHelper() {
    }

    @SuppressWarnings("deprecation")
    public static void setLocale(String language, Context appContext, Activity activity) {
        if (language == null || language.isEmpty()) {
            return;
        }
        // A screen not set before shows the language its resources had when it was created.
        boolean changed = activity != null && !language.equals(SHOWN.containsKey(activity)
                ? SHOWN.get(activity) : activity.getResources().getConfiguration().locale.getLanguage());
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        if (appContext != null) {
            apply(appContext.getResources(), locale);
        }
        if (activity != null) {
            SHOWN.put(activity, language);
            apply(activity.getResources(), locale);
            if (changed) {
                activity.recreate();
            }
        }
    }

    @SuppressWarnings("deprecation")
    private static void apply(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
