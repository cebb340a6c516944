package app.report;

import java.util.ArrayList;
import java.util.List;

import app.event.ReportEvent;
import app.finance.UserPreferences;
import com.sztle.admodule.bean.AdReportInfo;

import tracker.ActivityTracker;
import welvevan.AdLog;
import welvevan.FirstEnterState;

public class ReportClient {
    public static final String TAG = "ReportClient";
    /**
     * Every eCPM report in order, as "event,ecpm,placement".
     */
    public static final List<String> records = new ArrayList<>();

    public static void report(ReportEvent event, AdReportInfo info) {
        String record = event + "," + info.ecpm + "," + info.placementId;
        records.add(record);
        AdLog.log(TAG, record);
    }

    /**
     * The channel that BaseApplication gave ActivityTracker.init.
     */
    public static String getFlavor() {
        return ActivityTracker.channel;
    }

    /**
     * Agreement is stored by FirstEnterState.markFirstEnter, which writes false under its key;
     * the key is absent until then.
     */
    public static boolean isAgreed() {
        return !UserPreferences.getInstance().getBoolean(FirstEnterState.FIRST_ENTER_KEY, true);
    }
}
