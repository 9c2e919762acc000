// Stand-in for easyads' AdColony adapter: the AdColony SDK can't be had here, so it plays the stand-in ads of StandInAdapter.
package com.pelratro.easyads.adapter;

import com.pelratro.easyads.EasyAds;

public class AdColonyAdapter extends StandInAdapter {
    public AdColonyAdapter() {
        super(EasyAds.NETWORK_ADCOLONY);
    }
}
