// Stand-in for Tapsell Plus's ad request callback (ir.tapsell.plus.AdRequestCallback), a class callers extend.
package ir.tapsell.plus;

import ir.tapsell.plus.model.TapsellPlusAdModel;

public class AdRequestCallback {
    public void response(TapsellPlusAdModel tapsellPlusAdModel) {
    }

    public void error(String message) {
    }
}
