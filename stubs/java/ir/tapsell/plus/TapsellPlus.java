// Stand-in for the Tapsell Plus ad SDK (ir.tapsell.plus.TapsellPlus), which no registry here serves.
// A request answers on the main thread with a fresh response id; a shown video ends at once, rewarded.
// Test switch: setFailRequests(true) makes every request answer error(String) until it is set back to false.
package ir.tapsell.plus;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ir.tapsell.plus.model.TapsellPlusAdModel;

import java.util.UUID;

public class TapsellPlus {
    private static boolean failRequests = false;

    public static void setFailRequests(boolean fail) {
        failRequests = fail;
    }

    public static void requestRewardedVideoAd(Activity activity, String zoneId, AdRequestCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failRequests)
                callback.error("No ad available for zone " + zoneId);
            else
                callback.response(new TapsellPlusAdModel(UUID.randomUUID().toString()));
        });
    }

    public static void showRewardedVideoAd(Activity activity, String responseId, AdShowListener listener) {
        TapsellPlusAdModel model = new TapsellPlusAdModel(responseId);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onOpened(model);
            listener.onRewarded(model);
            listener.onClosed(model);
        });
    }
}
