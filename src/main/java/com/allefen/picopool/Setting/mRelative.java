/*
 * A RelativeLayout with a code-only constructor and an empty mBackPressed hook taking a FragMain,
 * which subclasses can override.
 */
package com.allefen.picopool.Setting;

import android.content.Context;
import android.widget.RelativeLayout;

import com.allefen.picopool.Main.FragMain;

public class mRelative extends RelativeLayout {

    public mRelative(Context context) {
        super(context);
    }

    public void mBackPressed(FragMain fragMain) {}

}
