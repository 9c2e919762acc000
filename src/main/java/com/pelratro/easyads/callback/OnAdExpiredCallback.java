/*
 * Shared expiry event that both the interstitial and rewarded-video listeners inherit.
 */
package com.pelratro.easyads.callback;

public interface OnAdExpiredCallback {
    void onAdExpired();
}
