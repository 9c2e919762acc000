// Stand-in for easyads' AppLovin adapter: the AppLovin SDK can't be had here, so it plays the stand-in ads of StandInAdapter.
package com.pelratro.easyads.adapter.applovin;

import com.pelratro.easyads.EasyAds;
import com.pelratro.easyads.adapter.StandInAdapter;

public class AppLovinAdapter extends StandInAdapter {
    public AppLovinAdapter() {
        super(EasyAds.NETWORK_APPLOVIN);
    }
}
