// Stand-in for AutoSize (me.jessyan:autosize), which is not served here: takes the settings the
// app makes and adapts nothing.
package me.jessyan.autosize;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        return this;
    }
}
