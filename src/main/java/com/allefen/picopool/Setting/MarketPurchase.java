package com.allefen.picopool.Setting;

import com.allefen.picopool.Core.Get.MarketResult;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.ReqMarket;
import com.allefen.picopool.Core.Presenter;

import market.billing.MarketBilling;

/**
 * Buys a pack through the market when the user's bz flag says so, otherwise hands over to the web
 * gateway through NormalPay. A paid market purchase is verified by the server (shop/market) before
 * SuccessPay.
 */
public class MarketPurchase {

    /**
     * bz "1" or "true" marks a market user. offCode is not sent: the discount is already part of
     * the sku ("type-quantity-value").
     */
    public static void BuyMarket(String sku, String bz, String offCode, PurchaseEvent purchaseEvent) {
        if (!bz.equals("1") && !bz.equals("true")) {
            purchaseEvent.NormalPay();
            return;
        }
        MarketBilling.purchase(sku, new MarketBilling.PurchaseListener() {
            @Override
            public void onResult(boolean paid, String purchaseToken) {
                // Unpaid or cancelled in the market.
                if (!paid) {
                    purchaseEvent.ErrorPay();
                    return;
                }
                validate(sku, purchaseToken, purchaseEvent);
            }
        });
    }

    private static void validate(String sku, String purchaseToken, PurchaseEvent purchaseEvent) {
        Presenter.get_global().PostAction(new IView<MarketResult>() {
            @Override
            public void SendRequest() {
                validate(sku, purchaseToken, purchaseEvent);
            }

            @Override
            public void OnSucceed(MarketResult result) {
                if (result.isSuccess())
                    purchaseEvent.SuccessPay(result);
                else
                    purchaseEvent.ErrorPay();
            }

            @Override
            public void OnError(String message, int status) {
                purchaseEvent.ErrorPay();
            }
        }, "shop", "market", "", new ReqMarket(sku, purchaseToken, nValue.getValidateMarket()), MarketResult.class);
    }
}
