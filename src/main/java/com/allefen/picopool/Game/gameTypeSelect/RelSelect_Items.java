/*
 * Inflates the rel_select_items layout into this view as its children; onStart is empty.
 */
package com.allefen.picopool.Game.gameTypeSelect;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.allefen.picopool.R;

public class RelSelect_Items extends RelativeLayout {
    /**
     * Starts true and is never changed here.
     */
    boolean viewUpdate=true;
    public RelSelect_Items(Context context) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.rel_select_items, this, true);
    }

    public void onStart(){

    }

}
