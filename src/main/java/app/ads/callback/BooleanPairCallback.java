/*
 * Callback that receives a checked state together with whether the user caused the change.
 */
package app.ads.callback;

public interface BooleanPairCallback {
    void onChanged(boolean isChecked, boolean fromUser);
}
