package app.ads.action;

/**
 * Fired when an action, such as the loading ad, is over; a no-op unless overridden.
 */
public abstract class ActionCallback {

    public void onComplete() {}
}
