/*
 * Every method is an empty default, so subclasses override only the events they handle.
 */
package app.ads.callback;

public abstract class EventCallback {

    public void onDisagree() {}

    public void onOpenPrivacyPolicy() {}

    public void onOpenUserAgreement() {}

    public void onComplete() {}
}
