package locale;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Switches the app's language ("en", "ja" ...) at run time: the default locale and the resources of
 * both the application context and the current screen, which is recreated to show a new language.
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    public static void setLocale(String language, Context appContext, Activity activity) {
        if (language == null || language.isEmpty()) {
            return;
        }
        boolean changed = !language.equals(Locale.getDefault().getLanguage());
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        if (appContext != null) {
            apply(appContext.getResources(), locale);
        }
        if (activity != null) {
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
