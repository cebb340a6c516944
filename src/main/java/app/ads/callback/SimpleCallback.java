/*
 * Callback for a load outcome; both methods do nothing by default, so subclasses override only
 * what they need.
 */
package app.ads.callback;

public abstract class SimpleCallback {

    public void onLoadFailed() {}

    public void onLoaded() {}
}
