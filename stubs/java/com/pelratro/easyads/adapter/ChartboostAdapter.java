// Stand-in for easyads' Chartboost adapter: the Chartboost SDK can't be had here, so it plays the stand-in ads of StandInAdapter.
package com.pelratro.easyads.adapter;

import com.pelratro.easyads.EasyAds;

public class ChartboostAdapter extends StandInAdapter {
    public ChartboostAdapter() {
        super(EasyAds.NETWORK_CHARTBOOST);
    }
}
