// Stand-in for easyads' Vungle adapter: the Vungle SDK can't be had here, so it plays the stand-in ads of StandInAdapter.
package com.pelratro.easyads.adapter.vungle;

import com.pelratro.easyads.EasyAds;
import com.pelratro.easyads.adapter.StandInAdapter;

public class VungleAdapter extends StandInAdapter {
    public VungleAdapter() {
        super(EasyAds.NETWORK_VUNGLE);
    }
}
