package com.pelratro.easyads.mediation;

/**
 * Error reported by an adapter through the load and show failure callbacks.
 */
public class AdapterError {
    private final int code;
    private final String message;

    public AdapterError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdapterError{code=" + code + ", message=" + message + "}";
    }
}
