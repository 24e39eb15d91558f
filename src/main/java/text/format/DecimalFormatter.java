/*
 * Builds one DecimalFormat at construction and exposes it through the public format field.
 */
package text.format;

import java.text.DecimalFormat;

public final class DecimalFormatter implements Formatter {
    public final DecimalFormat format;

    // Grouped integer pattern followed by "precision" fixed decimal places.
    public DecimalFormatter(int precision) {
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < precision; i++) {
            // Precision 2 yields ".00"; zero or a negative value yields nothing, so no decimal
            // point appears.
            if (i == 0) {
                str.append(".");
            }
            str.append("0");
        }
        format = new DecimalFormat("###,###,###,##0" + str.toString());
    }
}
