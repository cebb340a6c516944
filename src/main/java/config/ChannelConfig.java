package config;

import tracker.ActivityTracker;

public class ChannelConfig {
    /**
     * True when the channel given to ActivityTracker.init is Xiaomi's.
     */
    public static boolean isXm() {
        return "xiaomi".equals(ActivityTracker.channel);
    }
}
