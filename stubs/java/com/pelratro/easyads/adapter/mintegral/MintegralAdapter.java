// Stand-in for easyads' Mintegral adapter: the Mintegral SDK can't be had here, so it plays the stand-in ads of StandInAdapter.
package com.pelratro.easyads.adapter.mintegral;

import com.pelratro.easyads.EasyAds;
import com.pelratro.easyads.adapter.StandInAdapter;

public class MintegralAdapter extends StandInAdapter {
    public MintegralAdapter() {
        super(EasyAds.NETWORK_MINTEGRAL);
    }
}
