/*
 * Sends a "support"/"get" request through the shared Presenter. The callback's three methods have
 * empty bodies, so the reqSupport result and any error are not handled here.
 */
package com.allefen.picopool.Other.Faq_Rule_Privacy_Msg;

import com.allefen.picopool.Core.Get.Support.reqSupport;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Presenter;

public class requestsClass {
    Boolean is;

    public void getMessage() {
        Presenter.get_global().GetAction(new IView<reqSupport>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(reqSupport support) {

            }

            @Override
            public void OnError(String message, int code) {

            }
        }, "support", "get", "", reqSupport.class);

    }
}
