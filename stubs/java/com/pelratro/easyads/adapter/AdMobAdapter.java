// Stand-in for easyads' AdMob adapter: the AdMob SDK can't be had here, so it plays the stand-in ads of StandInAdapter.
package com.pelratro.easyads.adapter;

import com.pelratro.easyads.EasyAds;

public class AdMobAdapter extends StandInAdapter {
    public AdMobAdapter() {
        super(EasyAds.NETWORK_ADMOB);
    }
}
