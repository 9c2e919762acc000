// Stand-in for the market's (Bazaar's) in-app billing, which can't be had here.
// A purchase always answers unpaid (cancelled by the user) on the main thread, unless a test has called
// setPaid(true); a paid answer carries the token a test gave with setToken (one the game server's stand-in
// issued, GameServer.issueMarketToken), else a fresh one that no server accepts. Only tests call these.
package market.billing;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class MarketBilling {

    public interface PurchaseListener {
        /**
         * purchaseToken is null when the purchase was not paid.
         */
        void onResult(boolean paid, String purchaseToken);
    }

    private static boolean paid = false;
    private static String token;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** The purchase token of the next paid answers; null for a fresh one each time. It makes nothing paid. */
    public static void setToken(String purchaseToken) {
        token = purchaseToken;
    }

    public static void purchase(String sku, PurchaseListener listener) {
        boolean isPaid = paid;
        String paidToken = token != null ? token : UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onResult(isPaid, isPaid ? paidToken : null));
    }
}
