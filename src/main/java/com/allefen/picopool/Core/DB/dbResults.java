/*
 * Callback pair through which mDataBase.insert and update report whether a write succeeded.
 */
package com.allefen.picopool.Core.DB;

public interface dbResults {
    void onSuccessed();
    void onError();

}
