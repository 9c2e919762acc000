// Stand-in for easyads' Facebook Audience Network adapter: the Facebook Audience Network SDK can't be had here, so it plays the stand-in ads of StandInAdapter.
package com.pelratro.easyads.adapter;

import com.pelratro.easyads.EasyAds;

public class FacebookAdapter extends StandInAdapter {
    public FacebookAdapter() {
        super(EasyAds.NETWORK_FACEBOOK);
    }
}
