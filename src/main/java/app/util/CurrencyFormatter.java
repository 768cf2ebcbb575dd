/*
 * Formats an int as rupiah with German digit grouping (1500000 becomes Rp1.500.000) and shows zero
 * as Rp-.
 */
package app.util;

import java.text.NumberFormat;
import java.util.Locale;

public class CurrencyFormatter {

    public static String formatRupiah(int number) {
        String s;
        if (number != 0) {
            s = "Rp" + NumberFormat.getInstance(Locale.GERMAN).format(number);
        } else {
            s = "Rp-";
        }
        return s;
    }
}
