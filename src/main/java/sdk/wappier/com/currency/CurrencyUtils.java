/*
 * Checks whether a currency code is the currency of any country among the platform's available
 * locales. It builds a map from display country name to currency code, then scans the values for
 * an exact match.
 */
package sdk.wappier.com.currency;

import android.text.TextUtils;

import java.util.Currency;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CurrencyUtils {

    /**
     * The map is rebuilt on every call; locales that share a display country overwrite one another
     * in the TreeMap, so the last one seen wins.
     */
    private static Map buildCountryCurrencyMap() {
        Locale[] locales = Locale.getAvailableLocales();
        Map<String, String> countryCurrencyMap = new TreeMap<>();

        for (Locale locale : locales) {
            try {
                countryCurrencyMap.put(locale.getDisplayCountry(), Currency.getInstance(locale).getCurrencyCode());
            } catch (Exception e) {
               // locales without a country or currency are skipped
            }
        }
        return countryCurrencyMap;
    }

    public static boolean isKnownCurrencyCode(String currencyCode) {
        boolean isKnownCurrencyCode = false;
        TextUtils.isEmpty(currencyCode);

        Map<String, String> countryCurrencyMap = buildCountryCurrencyMap();
        Set<String> countries = countryCurrencyMap.keySet();
        for(String country : countries) {
            String currencyCodeInMap = countryCurrencyMap.get(country);
            // The comparison is case-sensitive, so "usd" does not match "USD", and a null code
            // never matches.
            if(currencyCodeInMap.equals(currencyCode)) {
                isKnownCurrencyCode = true;
                break;
            }
        }

        return isKnownCurrencyCode;
    }
}
