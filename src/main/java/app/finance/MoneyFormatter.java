/*
 * Parses a numeric string and prints it with exactly two decimals, e.g. 3.5 as 3.50.
 */
package app.finance;

import java.text.DecimalFormat;

public class MoneyFormatter {

    public static String formatAmount(String amount) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(Double.parseDouble(amount));
    }

}
