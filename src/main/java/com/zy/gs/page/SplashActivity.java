/*
 * Runs the launch screen, where a SeekBar follows a ValueAnimator while ActivityTracker prepares
 * and shows ads in adContainer, then opens HomeActivity. initEvents picks the path from
 * ReportClient.isAgreed(). If it is true, the ten-second loading animation starts at once.
 * Otherwise a five-second bar runs first, and when it ends the privacy prompt appears unless
 * consent was given in the meantime. The loading animation's end or cancel leads to
 * navigateToHome, which strips listeners from the shared animator field; the back key does nothing
 * here.
 */
package com.zy.gs.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ad.AdDisplayCallback;

import welvevan.FirstEnterState;

import app.ads.callback.EventCallback;

import com.zy.gs.R;
import com.zy.gs.base.BasicBaseActivity;

import config.ChannelConfig;

import com.zy.gs.utils.StatusBarUtils;

import privacy.PrivacyPrompt;

import app.report.ReportClient;

import tracker.ActivityTracker;

public class SplashActivity extends BasicBaseActivity {
    public SeekBar progressBar;
    public TextView devInfoView;
    public ValueAnimator animator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setDarkStatusIcon(this, false);
        this.adContainer = findViewById(R.id.ad_container);
        this.progressBar = findViewById(R.id.progress_line);
        this.devInfoView = findViewById(R.id.tv_dev_info);
        // When ChannelConfig.isXm() is true, the logo image is swapped for the icon_logo_xm
        // drawable.
        if (ChannelConfig.isXm()) {
            ((ImageView) findViewById(R.id.iv)).setImageResource(R.drawable.icon_logo_xm);
        }
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initEvents() {
        if (ReportClient.isAgreed()) {
            startLoadingAnimation();
        } else {
            startTimedAnimation();
        }
    }

    public final void navigateToHome() {
        // animator is null if no animation has started yet. Removing its listeners keeps a later
        // end or cancel of the same animator from calling back into this finished screen.
        if (this.animator != null) {
            this.animator.removeAllListeners();
        }
        ActivityTracker.onSplashFinished(this);
        openActivity(HomeActivity.class, new Bundle());
        finish();
    }

    public void hideSystemUi() {
        // The flags are ORed onto the current visibility so flags already set stay on, and
        // onAttachedToWindow applies them once the window is attached.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().getDecorView().setSystemUiVisibility(
                uiOptions | getWindow().getDecorView().getSystemUiVisibility());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        hideSystemUi();
    }

    public void startTimedAnimation() {
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(5000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (ReportClient.isAgreed()) {
                    startLoadingAnimation();
                }else{
                    showPrivacyDialog();
                }
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                progressBar.setProgress((int) animation.getAnimatedValue());
                // Once ActivityTracker reports ready, the wait stops early: pause then end jumps
                // the bar to 100 and fires onAnimationEnd. The isPaused check keeps later updates
                // from repeating this.
                if (ActivityTracker.isReady(SplashActivity.this) && !animator.isPaused()) {
                    animator.pause();
                    animator.end();
                }
            }
        });
        animator.start();
    }

    public void startLoadingAnimation() {
        ActivityTracker.prepare(this);
        // The loading bar starts at 10 rather than 0, so it begins partly filled, and it
        // decelerates over 10 seconds.
        animator = ValueAnimator.ofInt(10, 100);
        animator.setDuration(10000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                if (!TextUtils.isEmpty(FirstEnterState.getFlavorValue())) {
                    devInfoView.setText(FirstEnterState.getFlavorValue());
                }
                progressBar.setProgress((int) animation.getAnimatedValue());
                // ActivityTracker.show is called on every frame with a callback tied to this
                // animator. onFinished cancels it, which leads home through onAnimationCancel,
                // while onPaused and onResumed stop and restart the bar.
                ActivityTracker.show(SplashActivity.this, adContainer, new AdDisplayCallback() {
                    @Override
                    public void onFinished() {
                        if (animator != null) {
                            animator.cancel();
                        }
                    }

                    @Override
                    public void onPaused() {
                        if (animator != null) {
                            animator.pause();
                        }
                    }

                    @Override
                    public void onResumed() {
                        if (animator != null) {
                            animator.resume();
                        }
                    }
                });
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (ActivityTracker.isFinished()) {
                    progressBar.setProgress(100);
                    navigateToHome();
                }else{
                    // Not done yet: retry and run a shorter second round.
                    ActivityTracker.retry();
                    // Each end that finds the tracker unfinished restarts the same animator for 4
                    // seconds from 10. The loop therefore repeats until isFinished is true or the
                    // animator is cancelled. Setting progress to 0 after start lasts only until
                    // the next frame.
                    animator.setDuration(4000);
                    animator.setRepeatCount(0);
                    animator.start();
                    progressBar.setProgress(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                progressBar.setProgress(100);
                navigateToHome();
            }
        });
        animator.start();
    }

    @Override
    public void onDestroy() {
        // A bar still running must not lead home from a destroyed screen: drop its listeners first,
        // since cancel() would otherwise navigate.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    }

    public final void showPrivacyDialog() {
        PrivacyPrompt.show(SplashActivity.this, new EventCallback() {
            @Override
            public void onDisagree() {
                finish();
            }

            @Override
            public void onComplete() {
                // After consent, ActivityTracker.init runs before startLoadingAnimation, which
                // then calls ActivityTracker.prepare.
                ActivityTracker.init();
                startLoadingAnimation();
            }

            @Override
            public void onOpenPrivacyPolicy() {
                Bundle bundle = new Bundle();
                // WebActivity receives type 1 here and type 0 from onOpenUserAgreement.
                bundle.putInt("type", 1);
                openActivity(WebActivity.class, bundle);
            }

            @Override
            public void onOpenUserAgreement() {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                openActivity(WebActivity.class, bundle);
            }
        });
    }

    /**
     * These accessors read the fields at call time, so they return null before initData has run.
     */
    public static SeekBar getProgressBar(SplashActivity splashActivity) {
        return splashActivity.progressBar;
    }

    public static TextView getDevInfoView(SplashActivity splashActivity) {
        return splashActivity.devInfoView;
    }

    public static void navigateHomeFrom(SplashActivity splashActivity) {
        splashActivity.navigateToHome();
    }

    public static void showPrivacyDialogFrom(SplashActivity splashActivity) {
        splashActivity.showPrivacyDialog();
    }

    public static FrameLayout getAdContainer(SplashActivity splashActivity) {
        return splashActivity.adContainer;
    }
}
