package com.allefen.picopool.Setting.Customes;

/**
 * Named only by IAdapter.onBind; nothing builds one. The adapter the app uses is
 * Game.DeathGames.Glass.Recycler.CustomAdapterr.
 */
public class CustomAdapter<VH, HO> {
}
