// Stand-in for the market's (Bazaar's) in-app billing, which can't be had here.
// A purchase always answers unpaid (cancelled by the user) on the main thread, unless a test has called
// setPaid(true); a paid answer carries a fresh purchase token. Only tests call setPaid.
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

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void purchase(String sku, PurchaseListener listener) {
        boolean isPaid = paid;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onResult(isPaid, isPaid ? UUID.randomUUID().toString() : null));
    }
}
