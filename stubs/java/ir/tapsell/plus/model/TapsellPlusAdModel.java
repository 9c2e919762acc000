// Stand-in for Tapsell Plus's ad model (ir.tapsell.plus.model.TapsellPlusAdModel): only the response id.
package ir.tapsell.plus.model;

public class TapsellPlusAdModel {
    private final String responseId;

    public TapsellPlusAdModel(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseId() {
        return responseId;
    }
}
