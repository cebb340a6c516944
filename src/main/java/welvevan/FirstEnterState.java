/*
 * Small static helpers for first entry. isFirstEnterAllowed always returns true, getFlavorValue
 * returns ReportClient's flavor, and markFirstEnter stores false under FIRST_ENTER_KEY in user
 * preferences.
 */
package welvevan;

import app.finance.UserPreferences;
import app.report.ReportClient;

public class FirstEnterState {
    public static final String FIRST_ENTER_KEY = "KEY_FIRST_ENTER_APP";

    public static boolean isFirstEnterAllowed() {
        return true;
    }

    public static String getFlavorValue() {
        return ReportClient.getFlavor();
    }

    public static void markFirstEnter() {
        UserPreferences.getInstance().putBoolean(FIRST_ENTER_KEY, false);
    }
}
