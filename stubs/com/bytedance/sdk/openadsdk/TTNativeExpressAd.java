// Stand-in for the ByteDance (CSJ) ad SDK: an express (banner or feed) ad whose view is a plain
// block with a word on it. render() reports render success and show; an ad with a close callback
// then closes by itself 1 s later.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final MediationBaseManager manager = new MediationBaseManager();
    private final TextView view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context) {
        view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislike = callback;
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        TTAdSdk.post(() -> {
            listener.onRenderSuccess(view, 0, 0);
            listener.onAdShow(view, 0);
        }, 0);
        if (dislike != null) {
            TTAdSdk.post(() -> dislike.onSelected(0, "关闭", false), 1000);
        }
    }

    public void destroy() {
        manager.destroy();
    }
}
