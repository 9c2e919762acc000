/*
 * A callback contract: a request reports either a parsed result of type T or an error message with
 * a code.
 */
package com.allefen.picopool.Core;

public interface IView<T> {
    void SendRequest();
    void OnSucceed(T result);
    void OnError(String Message, int ErrorCode);
}
