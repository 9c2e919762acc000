// Stand-in for easyads' Unity Ads adapter: the Unity Ads SDK can't be had here, so it plays the stand-in ads of StandInAdapter.
package com.pelratro.easyads.adapter.unity;

import com.pelratro.easyads.EasyAds;
import com.pelratro.easyads.adapter.StandInAdapter;

public class UnityAdapter extends StandInAdapter {
    public UnityAdapter() {
        super(EasyAds.NETWORK_UNITY);
    }
}
