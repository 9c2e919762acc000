/*
 * The three outcomes MarketPurchase reports: a gateway handoff, a verified purchase, or a failure.
 */
package com.allefen.picopool.Setting;

import com.allefen.picopool.Core.Get.MarketResult;

public interface PurchaseEvent
{
    void NormalPay();
    void SuccessPay(MarketResult result);
    void ErrorPay();
}
