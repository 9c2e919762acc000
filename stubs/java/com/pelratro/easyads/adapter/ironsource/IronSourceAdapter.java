// Stand-in for easyads' ironSource adapter: the ironSource SDK can't be had here, so it plays the stand-in ads of StandInAdapter.
package com.pelratro.easyads.adapter.ironsource;

import com.pelratro.easyads.EasyAds;
import com.pelratro.easyads.adapter.StandInAdapter;

public class IronSourceAdapter extends StandInAdapter {
    public IronSourceAdapter() {
        super(EasyAds.NETWORK_IRON_SOURCE);
    }
}
