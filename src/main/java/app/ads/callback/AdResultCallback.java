/*
 * Base callback for an ad flow: a failed load result becomes onFinished(false), and finish
 * forwards its flag to onFinished.
 */
package app.ads.callback;

public abstract class AdResultCallback {

    //adLoad回调
    public void onResult(boolean isSuccess) {
        if (!isSuccess){
            onFinished(false);
        }
    }

    public void onShown() {}

    public void onEcpm(String ecpm) {}

    //adShow整个流程（加载+显示）回调
    public void onFinished(boolean isSuccess) {}

    public void finish(boolean isSuccess) {
        onFinished(isSuccess);
    }
}
