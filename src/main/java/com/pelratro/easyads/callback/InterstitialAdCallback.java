/*
 * Listener for an interstitial ad's lifecycle: success and failure pairs for init, load and show,
 * then click and close, plus inherited expiry; failures carry an AdapterError.
 */
package com.pelratro.easyads.callback;

import com.pelratro.easyads.mediation.AdapterError;

public interface InterstitialAdCallback extends OnAdExpiredCallback {
    void onInterstitialAdInitSuccess();

    void onInterstitialAdInitFailed(AdapterError adapterError);

    void onInterstitialAdLoadSuccess();

    void onInterstitialAdLoadFailed(AdapterError adapterError);

    void onInterstitialAdShowSuccess();

    void onInterstitialAdShowFailed(AdapterError adapterError);

    void onInterstitialAdClicked();

    void onInterstitialAdClosed();
}
