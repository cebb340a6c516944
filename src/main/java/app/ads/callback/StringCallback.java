/*
 * Message callback where onMessage is optional but every subclass must implement onError.
 */
package app.ads.callback;

public abstract class StringCallback {

    public void onMessage(String message){}
    public abstract void onError(String error);
}
