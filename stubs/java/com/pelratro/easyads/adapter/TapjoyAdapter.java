// Stand-in for easyads' Tapjoy adapter: the Tapjoy SDK can't be had here, so it plays the stand-in ads of StandInAdapter.
package com.pelratro.easyads.adapter;

import com.pelratro.easyads.EasyAds;

public class TapjoyAdapter extends StandInAdapter {
    public TapjoyAdapter() {
        super(EasyAds.NETWORK_TAPJOY);
    }
}
