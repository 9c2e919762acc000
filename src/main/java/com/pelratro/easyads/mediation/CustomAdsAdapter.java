package com.pelratro.easyads.mediation;

import android.app.Activity;

import com.pelratro.easyads.impl.InterstitialAdApi;
import com.pelratro.easyads.impl.RewardedVideoApi;

/**
 * Base of every network adapter. The ad operations come from the two Api interfaces and stay
 * abstract; consent and lifecycle hooks do nothing unless a network needs them.
 */
public abstract class CustomAdsAdapter implements InterstitialAdApi, RewardedVideoApi {

    public void setGDPRConsent(Activity activity, boolean consent) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }
}
