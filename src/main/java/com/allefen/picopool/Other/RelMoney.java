/*
 * Builds the same rel_money waiting layout as a standalone view. Its construction starts the
 * animations immediately: the waiting panel slides in, and the "please wait" text and loading area
 * fade in.
 */
package com.allefen.picopool.Other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;

public class RelMoney extends RelativeLayout {
    public RelMoney( Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_money, this, true);
        // Animations start as soon as the view is constructed; callers need no separate start
        // call.
        onStart();
    }

    public void onStart() {
        new Setting().setTypeFace((TextView) findViewById(R.id.txtPlaeseWait));
        mAnimation.myTransInTop(findViewById(R.id.relWaitingMoney),1500,500,1.0f);
        // myFadeIn returns the Animation, which lets a listener be attached for its end.
        mAnimation.myFadeIn(findViewById(R.id.txtPlaeseWait),2000,1000)
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The animation is cleared from the text view once it ends, and the
                        // typeface is then applied again.
                        findViewById(R.id.txtPlaeseWait).clearAnimation();
                        new Setting().setTypeFace((TextView) findViewById(R.id.txtPlaeseWait));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
        mAnimation.myFadeIn(findViewById(R.id.relLoading),3000,1000);

    }

}
