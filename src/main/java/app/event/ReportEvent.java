package app.event;

/**
 * The ad types whose eCPM is reported.
 */
public enum ReportEvent {
    FIRST_INTERSTITIAL,
    SECOND_INTERSTITIAL,
    BANNER,
    FEED
}
