/*
 * Rewarded-video counterpart of the interstitial contract: init, load and show report through a
 * RewardedVideoCallback, availability is checked per placement id, and here every config map is
 * marked @NonNull.
 */
package com.pelratro.easyads.impl;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.pelratro.easyads.callback.RewardedVideoCallback;

import java.util.Map;

public interface RewardedVideoApi {
    void initRewardedVideo(@NonNull Activity activity, @NonNull Map<String, Object> config, @NonNull RewardedVideoCallback callback);

    void loadRewardedVideo(@NonNull Activity activity, @NonNull String placementId, @NonNull Map<String, Object> config, @NonNull RewardedVideoCallback callback);

    void showRewardedVideo(@NonNull Activity activity, @NonNull String placementId, @NonNull RewardedVideoCallback callback);

    boolean isRewardedVideoAvailable(@NonNull String placementId);
}
