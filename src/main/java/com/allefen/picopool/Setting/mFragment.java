package com.allefen.picopool.Setting;

import androidx.fragment.app.Fragment;

/**
 * Base of every screen that MainActivity shows. MainActivity hands the back key to the current
 * screen's mBackPressed; screens that react to it override this and call super first.
 */
public class mFragment extends Fragment {

    public void mBackPressed() {
    }
}
