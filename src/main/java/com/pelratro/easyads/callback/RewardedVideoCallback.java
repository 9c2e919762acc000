/*
 * Listener for a rewarded video's lifecycle: success and failure pairs for init, load and show,
 * then started, ended, rewarded, clicked and closed events, plus inherited expiry; failures carry
 * an AdapterError.
 */
package com.pelratro.easyads.callback;

import com.pelratro.easyads.mediation.AdapterError;

public interface RewardedVideoCallback extends OnAdExpiredCallback {
    void onRewardedVideoInitSuccess();

    void onRewardedVideoInitFailed(AdapterError adapterError);

    void onRewardedVideoLoadSuccess();

    void onRewardedVideoLoadFailed(AdapterError adapterError);

    void onRewardedVideoAdShowSuccess();

    void onRewardedVideoAdShowFailed(AdapterError adapterError);

    void onRewardedVideoAdStarted();

    void onRewardedVideoAdEnded();

    void onRewardedVideoAdRewarded();

    void onRewardedVideoAdClicked();

    void onRewardedVideoAdClosed();
}
