/*
 * Maps a stored language choice to a Locale and applies it to a context's resources and to the
 * process default locale.
 */
package com.lornelio.qizhi.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LanguageUtil {

    /**
     * Apply the language of the SP value "sp_language_type" to the resources of context
     *
     * @param type "from_system", "chinese", "english" or "japanese"
     */
    public static void changeAppLanguage(Context context, String type) {
        Locale locale = getLocaleByLanguage(type);
        // Setting the default also changes Locale-dependent formatting elsewhere in the process,
        // not only resource lookups.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, metrics);
    }

    /**
     * @param type "from_system" (also "" or null), "chinese", "english" or "japanese"
     */
    public static Locale getLocaleByLanguage(String type) {
        if (type == null) {
            return getSystemLocale();
        }
        // Any unlisted value, "from_system" and "" included, takes the default branch.
        switch (type) {
            case "chinese":
                return Locale.SIMPLIFIED_CHINESE;
            case "english":
                return Locale.ENGLISH;
            case "japanese":
                return Locale.JAPANESE;
            default:
                return getSystemLocale();
        }
    }

    private static Locale getSystemLocale() {
        // Resources.getSystem() reflects the device settings, so an earlier changeAppLanguage call
        // does not change this result. From Android N on, the first entry of the locale list is
        // used.
        Configuration configuration = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }
}
