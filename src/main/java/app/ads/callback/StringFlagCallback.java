/*
 * Callback that passes a message string together with a success flag in one call.
 */
package app.ads.callback;

/**
 * 描述: 字符串携带boolean回调
 */
public interface StringFlagCallback {

    void onResult(String msg, boolean isSuccess);

}
