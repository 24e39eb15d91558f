/*
 * Formats a remaining duration in milliseconds as clock text: as hours and minutes when above one
 * hour, otherwise as minutes and seconds.
 */
package app.download;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.pelrirel.android.v6.config.ReleaseConfigurations;

public final class DurationFormatter {
    public static String formatDuration(long timeLeft) {
        DateFormat dateFormat;

        if (timeLeft > 3600000) // > 1hr
        {
            // English is used only when the two store constants compare equal; otherwise the
            // device's default locale is used.
            Locale locale = ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC) ?
                    Locale.ENGLISH : Locale.getDefault();
            dateFormat = new SimpleDateFormat("HH:mm", locale);
        } else {
            Locale locale = ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC) ?
                Locale.ENGLISH : Locale.getDefault();
            dateFormat = new SimpleDateFormat("mm:ss", locale);
        }

        // The formatter applies the local offset, so it is taken off beforehand
        long updatedUtc = timeLeft - TimeZone.getDefault().getRawOffset();
        // For example, 90000 ms in a zone at UTC+2 becomes 90000 - 7200000, which the formatter
        // shifts back to 00:01:30 and prints as 01:30.
        String formattedTime = dateFormat.format(new Date(updatedUtc));

        return formattedTime;
    }
}
