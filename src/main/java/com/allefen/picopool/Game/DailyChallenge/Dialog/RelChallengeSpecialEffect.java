/*
 * A view that plays a special effect for a daily challenge result and then runs a countdown. The
 * constructor inflates its layout into itself, starts the entry animation and passes the result to
 * the owning FragDailyChalleng. startCounter later drives the countdown shown in the txt view.
 * When the countdown ends, the exit animation runs, and parent.onHideRoundCounter is called once
 * img3's exit animation finishes.
 */
package com.allefen.picopool.Game.DailyChallenge.Dialog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Game.DailyChallenge.FragDailyChalleng;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.TimerEvent;
import com.allefen.picopool.Setting.mAnimation;

public class RelChallengeSpecialEffect extends RelativeLayout {

    /**
     * The number last shown, which is one more than the timer's remaining-time string.
     */
    int counter;
    FragDailyChalleng parent;
    public RelChallengeSpecialEffect ( Context context, FragDailyChalleng parent,int result){
        super(context);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_challange_special_effects, this, true);
        this.parent = parent;
        setIncomeAnimation();
        // Registers this view with the parent before onFinish runs, so the parent already holds
        // the reference while it handles the result.
        parent.setRelChallengeSpecialEffect(this);
        parent.onFinish(result,true,false);
        Setting setting = new Setting();
        setting.setTypeFace((TextView) findViewById(R.id.txt));

    }
    public void startCounter(){
        // new Handler() binds to the calling thread's Looper, so startCounter must be called from
        // a thread that has one, such as the UI thread; the timer starts 4000 ms after the call.
        new Handler().postDelayed(()->{
                    Setting setting = new Setting();
                    setting.ShowTimer(3, new TimerEvent() {
                        @Override
                        public void onTick(String timeLeft) {
                            findViewById(R.id.txt).setVisibility(View.VISIBLE);
                            mAnimation.myScale(findViewById(R.id.txt),0,0,2.5f,2.5f,0,1000);
                            // Shifts the value by one: a timeLeft of "2" shows 3. Integer.parseInt
                            // throws NumberFormatException if the string is not a plain integer.
                            counter = Integer.parseInt(timeLeft)+1;
                            ((TextView)findViewById(R.id.txt)).setText(String.valueOf(counter));
                        }

                        @Override
                        public void onFinish() {
                            findViewById(R.id.txt).clearAnimation();
                            findViewById(R.id.txt).setVisibility(View.GONE);
                            setOutcomeAnimation();
                        }
                    });

                }
                ,4000);
    }

    public void setIncomeAnimation(){

        mAnimation.myTransInRightSabet(findViewById(R.id.img1),0,500,3,-3);
        mAnimation.myTransInRightSabet(findViewById(R.id.img2),100,700,0,-3);
        mAnimation.myTransInRightSabet(findViewById(R.id.img3),500,800,-3,-3);
        mAnimation.myTransInRightSabet(findViewById(R.id.img4),400,1000,3,3);
        mAnimation.myTransInRightSabet(findViewById(R.id.img6),200,1000,3,3);
        mAnimation.myTransInRightSabet(findViewById(R.id.img5),600,1000,3,3);

    }

    public void setOutcomeAnimation(){

        mAnimation.myTransToBot(findViewById(R.id.img4),0,700,5,3);
        mAnimation.myTransToBot(findViewById(R.id.img6),200,600,5,3);
        mAnimation.myTransToBot(findViewById(R.id.img5),100,800,6,3);
        mAnimation.myTransToTop(findViewById(R.id.img1),400,600,-5);
        mAnimation.myTransToTop(findViewById(R.id.img2),400,800,-5);
        // Only img3's animation carries the listener, so onHideRoundCounter fires exactly once,
        // when that animation ends, whatever the timing of the other five.
        mAnimation.myTransToTop(findViewById(R.id.img3),400,1000,-5)
        .setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.onHideRoundCounter();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
