/*
 * Inflates the layout for the normal items section and does nothing else.
 */
package com.allefen.picopool.Main.Select;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.allefen.picopool.R;

public class RelSelect_NormalItems extends RelativeLayout {
    boolean viewUpdate=true;
    public RelSelect_NormalItems(Context context){
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_select_items, this, true);
    }

    public void onStart(){

    }
}
