package ad;

/**
 * Lets the splash ad flow steer the loading bar. All three default to no-ops.
 */
public abstract class AdDisplayCallback {

    // 广告流程结束（关闭或加载失败）
    public void onFinished() {}

    // 广告展示中，暂停进度条
    public void onPaused() {}

    public void onResumed() {}
}
