/*
 * Callback that binds the item at position in list to a holder, given its view type and the
 * adapter.
 */
package com.allefen.picopool.Setting.Customes;

import java.util.List;

public interface IAdapter<VH,HO> {
    void onBind(int position, List<VH> list, HO holder, int viewType, CustomAdapter<VH, HO> adapter);
}
