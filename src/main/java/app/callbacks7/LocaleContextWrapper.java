/*
 * Builds a context whose resources use the app's chosen locale. A given locale is stored on the
 * app; a null one reuses the stored one.
 */
package app.callbacks7;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import java.util.Locale;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.util.AndroidVersion;

public final class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static LocaleContextWrapper wrapWithLocale(Locale locale, Context context) {
        PelriRelV6App app = PelriRelV6App.instance;

        if (app != null) {
            Locale localeToSwitchTo = (locale != null) ? (app.currentLocale = locale) : app.currentLocale;

            if (localeToSwitchTo != null) {
                // Copies the current configuration, so the resources change only through
                // updateConfiguration below.
                Configuration configuration = new Configuration(context.getResources().getConfiguration());

                // On Nougat and later, the locale list is set as well. The legacy locale field
                // below is set on every version.
                if (AndroidVersion.isAtLeastNougat()) {
                    LocaleList localeList = new LocaleList(localeToSwitchTo);
                    configuration.setLocales(localeList);
                    configuration.setLocale(localeToSwitchTo);
                }

                configuration.locale = localeToSwitchTo;
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

                context.getResources().updateConfiguration(configuration, displayMetrics);

                // On Nougat and later, the wrapper gets a new configuration context. Earlier
                // versions keep the original context, whose resources were updated in place. With
                // no app instance or no locale, the context is wrapped unchanged.
                if (AndroidVersion.isAtLeastNougat()) {
                    context = context.createConfigurationContext(configuration);
                }
            }
        }

        return new LocaleContextWrapper(context);
    }
}
