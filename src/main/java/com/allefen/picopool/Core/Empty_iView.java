/*
 * A do-nothing IView for globalResult. Each of its three callbacks ignores its arguments, so a
 * caller can send a request and drop whatever comes back.
 */
package com.allefen.picopool.Core;

import com.allefen.picopool.Core.Post.globalResult;

public class Empty_iView implements IView<globalResult> {
    @Override
    public void SendRequest() {

    }

    @Override
    public void OnSucceed(globalResult result) {

    }

    @Override
    public void OnError(String tMessage, int ErrorCode) {

    }
}
