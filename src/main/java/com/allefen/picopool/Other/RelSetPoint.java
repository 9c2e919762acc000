/*
 * Inflates set_point and starts its animations from the constructor: two rotating images and a
 * scale-in of the point panel. It also wires a back image that hides the main dialog and an accept
 * button that calls the activity's showPoint.
 */
package com.allefen.picopool.Other;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.mAnimation;

public class RelSetPoint extends RelativeLayout {
    public RelSetPoint( Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.set_point, this, true);
        onStart();
    }

    public void onStart() {
        mAnimation.CycleRollInfinit2(findViewById(R.id.imgNoor), 5000);
        mAnimation.CycleRollInfinitNew(findViewById(R.id.imgNoor2), 0, 360);
        mAnimation.myScale(findViewById(R.id.relPoint), 0.0f, 0.0f, 1.0f, 1.0f, 0, 2000);
        findViewById(R.id.imgBack).setOnClickListener(view -> MainActivity.getGlobal().HideMainDialog());
        // The press animation runs first, and then showPoint is called on the global activity.
        findViewById(R.id.relAccept).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            MainActivity.getGlobal().showPoint();
        });


    }


}
