package app.ads.callback;

/**
 * All four events default to no-ops, so subclasses override only what they need.
 */
public abstract class EventCallback {

    public void onShow() {}

    public void onClose() {}

    public void onClick() {}

    public void onComplete() {}
}
