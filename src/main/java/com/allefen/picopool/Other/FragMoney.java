/*
 * Plays an entry animation of blurred shapes, money images and a waiting panel. After four seconds
 * it runs exit animations and moves to the home page. The Handler created in onCreateView owns the
 * delayed step, and onDestroyView cancels it.
 */
package com.allefen.picopool.Other;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;

public class FragMoney extends mFragment {

    View parent;
    Handler handler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        parent = inflater.inflate(R.layout.rel_money, container, false);

        // Each of the four decorative images gets its own myTransInRightSabet call; the waiting
        // panel is animated separately below.
        mAnimation.myTransInRightSabet(parent.findViewById(R.id.imgBlurRightTop), 0, 1000, 1, -1);
        mAnimation.myTransInRightSabet(parent.findViewById(R.id.imgBlurLeftBottom), 200, 700, -1, 1);
        mAnimation.myTransInRightSabet(parent.findViewById(R.id.imgMoneyTopRight), 300, 1000, 1, -1);
        mAnimation.myTransInRightSabet(parent.findViewById(R.id.imgMoneyBottomLeft), 500, 1000, -1, 1);
        mAnimation.myTransInTop(parent.findViewById(R.id.relWaitingMoney), 1500, 500, 1.0f);
        handler = new Handler();
        // postDelayed takes milliseconds, so onEnd runs about four seconds after the view is
        // created, unless onDestroyView has removed it first.
        handler
                .postDelayed(() -> onEnd() , 4000);
        return parent;
    }
    /**
     * Starts the exit animations and requests the home page in the same pass. The fragment switch
     * does not wait for these animations to finish.
     */
    public void onEnd() {
        mAnimation.myTransInRightSabet1(parent.findViewById(R.id.imgBlurRightTop), 0, 1000, 0, -2,0,-2);
        mAnimation.myTransInRightSabet1(parent.findViewById(R.id.imgBlurLeftBottom), 200, 700, 0, 2,0,2);
        mAnimation.myTransInRightSabet1(parent.findViewById(R.id.imgMoneyTopRight), 300, 1000, 0, -2,0,-2);
        mAnimation.myTransInRightSabet1(parent.findViewById(R.id.imgMoneyBottomLeft), 500, 1000, 0, 2,0,2);
        mAnimation.myTransInTop(parent.findViewById(R.id.relWaitingMoney), 1500, 500, 4.0f);
        MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageHome());
    }

    @Override
    public void onDestroyView() {
        // Dropping every pending callback stops onEnd from touching parent or starting navigation
        // after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void mBackPressed() {
        // Back goes to the activity's own back handling, not to a fragment switch.
        MainActivity.getGlobal().onSupperBack();

    }
}
