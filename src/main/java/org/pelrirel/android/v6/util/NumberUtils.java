/*
 * Turns numbers and second counts into display strings, and parses the compact form back. The
 * static block gives all three formats the same separators, a space for thousands and a comma for
 * decimals, whatever the locale. Small values are written in full with grouping; larger ones are
 * divided by a thousand or a million, rounded half-up to one decimal in formatScaled, and given a
 * K or M suffix. compactFormat wraps these rules in a NumberFormat, so it can be passed to the
 * counter animations.
 */
package org.pelrirel.android.v6.util;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

import org.pelrirel.android.seasons.R;

public final class NumberUtils {
    /**
     * The pattern has no fraction digits, so fractions are rounded to whole numbers; with the
     * symbols set below, 1234567 prints as "1 234 567".
     */
    public static final DecimalFormat groupingFormat = new DecimalFormat(
            "#,###");
    // Other names callers use for the grouping format.
    public static final DecimalFormat numberFormat = groupingFormat;
    public static final DecimalFormat FORMAT = groupingFormat;
    public static final DecimalFormat formatter = groupingFormat;
    public static final DecimalFormat decimalFormat = groupingFormat;
    public static final DecimalFormat groupedIntegerFormat = groupingFormat;
    public static final DecimalFormat defaultFormat = groupingFormat;
    /**
     * Both suffixed patterns always print one decimal digit: 1.3 prints as "1,3M" and 250.0 as
     * "250,0K".
     */
    public static final DecimalFormat millionFormat = new DecimalFormat(
            "#.0M");
    public static final DecimalFormat thousandFormat = new DecimalFormat(
            "#.0K");
    static {
        // The locale from LocaleManager's current language supplies the other symbols; only the
        // grouping and decimal separators are overridden.
        Locale currentLocale = new Locale(
                LocaleManager.getCurrentLanguage());
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(
                currentLocale);
        otherSymbols.setGroupingSeparator(' ');
        otherSymbols.setDecimalSeparator(',');
        groupingFormat.setDecimalFormatSymbols(otherSymbols);
        millionFormat.setDecimalFormatSymbols(otherSymbols);
        thousandFormat.setDecimalFormatSymbols(otherSymbols);
    }

    /**
     * Switches to millions at an absolute value of 1,000,000, so -2,500,000 gives "-2,5M";
     * anything smaller, 999,999 included, is printed in full with no K form.
     */
    public static String formatShort(long number) {
        String returnValue = null;
        if (Math.abs(number) >= 1000000) {
            returnValue = formatScaled(number, 1000000d, millionFormat);
        }

        return returnValue == null ? groupingFormat.format(number)
                : returnValue;
    }

    /**
     * Null, empty, non-integer or out-of-range text gives null; "12345" gives "12 345".
     */
    public static String formatParsedNumber(String numberToParse) {
        String output = null;
        if (numberToParse != null && numberToParse.length() > 0) {
            try {
                long number = Long.parseLong(numberToParse);
                output = groupingFormat.format(number);
            } catch (NumberFormatException e) {
            }
        }
        return output;
    }

    /**
     * Tiers by absolute value: from 1,000,000 up, millions with one decimal; from 100,000,
     * thousands, so 150,000 gives "150,0K"; below that, the full grouped number.
     */
    public static String formatAbbreviated(long x) {
        String abbreviated = null;

        long absValue = Math.abs(x);
        DecimalFormat numberFormat = millionFormat;

        if (absValue >= 100000000L) {
            abbreviated = formatScaled(x, 1000000d, numberFormat);
        } else if (absValue >= 1000000L) {
            abbreviated = formatScaled(x, 1000000d, numberFormat);
        } else if (absValue >= 100000L) {
            abbreviated = formatScaled(x, 1000d, thousandFormat);
        } else {
            abbreviated = groupingFormat.format(x);
        }

        return abbreviated;
    }


    /** The number with grouped thousands, for example 1234567 gives "1,234,567". */
    public static String formatNumber(long number) {
        return groupingFormat.format(number);
    }

    /**
     * duration is split into days, hours, minutes and seconds, so 3725 gives "01:02:05". Exactly
     * one day returns the count and the day label, more than one returns the number_of_days
     * string, and neither shows the remaining time. With a null context the clock form is used,
     * with hours taken modulo 24.
     */
    public static String formatDuration(Context context, long duration) {
        // duration is in second
        long seconds = duration % 60;

        long minutes = duration / 60;
        long hours = minutes / 60;
        minutes %= 60;

        long days = hours / 24;
        hours %= 24;

        if (days == 1 && context != null) {
            return days + " " + context.getString(R.string.alliance_casle_day);
        }

        if (days > 1 && context != null) {
            String daysFormat = context
                    .getString(R.string.number_of_days);
            return String.format(daysFormat, String.valueOf(days));
        }

        return String.format("%1$02d:%2$02d:%3$02d", hours, minutes, seconds);
    }

    /**
     * Only more than one day switches to the day string; every other duration gives the clock
     * form, with hours modulo 24.
     */
    public static String formatDurationShort(Context context, long duration) {
        // duration is in second
        long seconds = duration % 60;

        long minutes = duration / 60;
        long hours = minutes / 60;
        minutes %= 60;

        long days = hours / 24;
        hours %= 24;

        if (days > 1 && context != null) {
            String daysFormat = context
                    .getString(R.string.number_of_days);
            return String.format(daysFormat, String.valueOf(days));
        }

        return String.format("%1$02d:%2$02d:%3$02d", hours, minutes, seconds);
    }

    /**
     * For more than one day, the day string comes before the remaining time; hours are not
     * zero-padded in either pattern.
     */
    public static String formatDurationLocalized(long duration,
                                                 FragmentActivity activity) {
        // duration is in second
        long seconds = duration % 60;

        long minutes = duration / 60;
        long hours = minutes / 60;
        minutes %= 60;

        long days = hours / 24;
        hours %= 24;

        if (days > 1 && activity != null) {
            String daysString = activity.getString(R.string.number_of_days,
                    String.valueOf(days));
            return LocaleManager.format("%s %d:%02d:%02d", daysString, hours,
                    minutes, seconds);
        }

        return LocaleManager.format("%d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Divides in double, then rounds half-up to one decimal through BigDecimal: 1,250,000 /
     * 1,000,000 = 1.25 rounds to 1.3, which millionFormat prints as "1,3M".
     */
    public static String formatScaled(long number, double scale,
                                       DecimalFormat decimalFormat) {
        double scaledNumber = new BigDecimal((double) number / scale).setScale(
                1, RoundingMode.HALF_UP).doubleValue();
        return decimalFormat.format(Double.valueOf(scaledNumber));
    }

    /**
     * Prints with the same tiers as formatAbbreviated; both format overloads cast to long before
     * scaling, so fractions are dropped in the K and M forms.
     */
    public static final NumberFormat compactFormat = new NumberFormat() {
        @Override
        public StringBuffer format(double value, StringBuffer buffer,
                                   FieldPosition fieldPosition) {
            double absoluteValue = Math.abs(value);
            String resultString;

            if (absoluteValue >= 1000000) {
                resultString = NumberUtils.formatScaled((long) value, 1000000d,
                        millionFormat);
            } else if (absoluteValue >= 100000) {
                resultString = NumberUtils.formatScaled((long) value, 1000d,
                        thousandFormat);
            } else {
                resultString = groupingFormat.format(value);
            }

            buffer.append(resultString);

            return buffer;
        }

        @Override
        public StringBuffer format(long number, StringBuffer buffer,
                                   FieldPosition fieldPosition) {
            long absLong = Math.abs(number);
            String resultString;

            if (absLong >= 1000000) {
                resultString = NumberUtils.formatScaled(number, 1000000d,
                        millionFormat);
            } else if (absLong >= 100000) {
                resultString = NumberUtils.formatScaled(number, 1000d,
                        thousandFormat);
            } else {
                resultString = groupingFormat.format(number);
            }

            buffer.append(resultString);

            return buffer;
        }

        @Override
        public Number parse(String string, ParsePosition position) {
            DecimalFormat formatter = groupingFormat;
            long multiplier = 1;
            if (string.contains("K")) {
                formatter = thousandFormat;
                multiplier = 1000;
            } else if (string.contains("M")) {
                formatter = millionFormat;
                multiplier = 1000000;
            }
            Number number = formatter.parse(string, position);
            if (number == null)
                return null;

            return number.doubleValue() * multiplier;
        }
    };
}
