/*
 * Single-method callback that receives an item's position, list, data, type and owning adapter.
 */
package com.allefen.picopool.Game.DeathGames.Glass.Recycler;

import java.util.List;

public interface IAdapterr<T,P> {
    void onBind(int postion, List<T> l, P data, int type, CustomAdapterr<T,P> adapterr);
}
