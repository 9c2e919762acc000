/*
 * A reel view that flips through values one slide at a time and then stops on a final value. The
 * host must call setDataServer and setEventEnd before setValueRandom, because the animation
 * listener reads result, resultWon and eventEnd. Each setValueRandom call slides relCurrent up and
 * nextText in over ANIMATION_CUR ms. When that slide ends, the listener either shows the next
 * entry from result and calls setValueRandom again, or shows the won value from resultWon and
 * notifies eventEnd. counter, listIndex and old_value carry the spin's progress between these
 * recursive steps and are reset when it finishes.
 */
package com.allefen.picopool.Other.JackPot.Game.ImageViewScrolling;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Other.JackPot.Result;
import com.allefen.picopool.Other.JackPot.ResultWon;
import com.allefen.picopool.Other.JackPot.listRollRotate;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;

public class ImageViewScrolling extends FrameLayout {

    Result result;
    ResultWon resultWon;
    ImageView currentImage;
    TextView currentText, nextText;
    int rotate_count_this;
    /**
     * Length in milliseconds of each single slide step, shared by every reel instance.
     */
    private static int ANIMATION_CUR = 300;
    /**
     * Text most recently written by setImage; it stays empty until the first step of a spin runs.
     */
    String last_result = "";
    int old_value = 0;
    /**
     * Starts at -10, so a spin runs rotate_count + 10 intermediate steps. For example, with
     * rotate_count = 5 it counts -10 to 5 over 15 intermediate frames, and the 16th slide-end
     * shows the final value.
     */
    int counter = -10;
    IEventEnd eventEnd;
    RelativeLayout.LayoutParams params;

    public ImageViewScrolling(Context context) {
        super(context);
        init(context);
    }


    public ImageViewScrolling(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setEventEnd(IEventEnd eventEnd){
        this.eventEnd=eventEnd;
    }

    public ImageViewScrolling setDataServer(ResultWon resultWon, Result result) {
        this.resultWon = resultWon;
        this.result = result;
        return this;
    }

    public void setLayoutParams(RelativeLayout layoutParams) {

    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.image_view_scrolling, this);
        currentText = getRootView().findViewById(R.id.current_text);
        nextText = getRootView().findViewById(R.id.next_text);

        new Setting().setTypeFace((TextView) findViewById(R.id.current_text));
        nextText.setTranslationY(getHeight());

        currentImage = getRootView().findViewById(R.id.current_image);

    }

    boolean isRolling = false;

    int listIndex = 0;

    /**
     * value is passed to the end callback as value % 6, and choose picks which column (1, 2 or 3)
     * of each entry is shown. With any other choose value the step still counts and advances, but
     * no text or icon changes.
     */
    public void setValueRandom(int value, int rotate_count, int choose) {

        findViewById(R.id.imgInfinit).setVisibility(INVISIBLE);

        findViewById(R.id.current_text).setRotation(0);
        findViewById(R.id.next_text).setRotation(0);
        findViewById(R.id.relCurrent).animate().translationY(-getHeight()).setDuration(ANIMATION_CUR).start();

        new Setting().setTypeFace((TextView) findViewById(R.id.current_text));
        new Setting().setTypeFace((TextView) findViewById(R.id.next_text));
        // nextText is placed one of its own heights below its slot and then animated back to 0, so
        // it slides up into place while relCurrent moves up out of view.
        nextText.setTranslationY(nextText.getHeight());
        nextText.animate().translationY(0).setDuration(ANIMATION_CUR).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rotate_count_this = rotate_count;
                if (counter == rotate_count) {
                    /* Figure what's last value and setting it and relocate image views*/

                    findViewById(R.id.relCurrent).setTranslationY(0);
                    currentText.setVisibility(GONE);
                    nextText.setVisibility(VISIBLE);
                    old_value = 0;
                    counter = -10;
                    listIndex = 0;
                    // The callback fires before the final text is set, so getValue() called inside
                    // eventEnd still returns the last intermediate value.
                    eventEnd.eventEnd(value % 6, rotate_count, resultWon);
                    if (choose == 0) {
                        setImage(nextText, "" + resultWon.getWonItem().getValue1());
                        Compare(resultWon.getWonItem().getType1());
                    } else if (choose == 1) {
                        setImage(nextText, "" + resultWon.getWonItem().getValue2());
                        Compare(resultWon.getWonItem().getType2());
                    } else if (choose == 2) {
                        setImage(nextText, "" + resultWon.getWonItem().getValue3());
                        Compare(resultWon.getWonItem().getType3());
                    }

                } else {
                    nextText.setVisibility(GONE);

                    /* Make ready for next transition*/
                    old_value++;
                    counter++;

                    if (choose == 0) {
                        currentText.setVisibility(VISIBLE);
                        setImage(currentText, "" + result.getList().get(listIndex).getValue1());
                        Compare(result.getList().get(listIndex).getType1());
                    } else if (choose == 1) {
                        currentText.setVisibility(VISIBLE);
                        setImage(currentText, "" + result.getList().get(listIndex).getValue2());
                        Compare(result.getList().get(listIndex).getType2());
                    } else if (choose == 2) {
                        currentText.setVisibility(VISIBLE);
                        setImage(currentText, "" + result.getList().get(listIndex).getValue3());
                        Compare(result.getList().get(listIndex).getType3());
                    }

                    // The index cycles from 0 to size - 1, so the list needs at least one entry.
                    listIndex++;
                    if (listIndex == result.getList().size()) {
                        listIndex = 0;

                    }
                    // relCurrent is moved back below the view so the recursive call's upward slide
                    // starts from the same position each step.
                    findViewById(R.id.relCurrent).setTranslationY(getHeight());
                    setValueRandom(value, rotate_count, choose);


                }
            }
        });


    }

    private void setImage(TextView textView, String cur) {
        textView.setText(cur);
        textView.setTag(cur);
        this.last_result = cur;
    }

    /**
     * Returns the text last shown by this reel, which is empty before any spin has run.
     */
    public String getValue() {
        try {
            return last_result;
        } catch (Exception e) {
            return "0";
        }

    }

    /**
     * Only "golden" and "silver" change the icon. Any other type leaves the previous image in
     * place, and a null str throws.
     */
    public void Compare(String str) {

        if (str.equals("golden"))
            currentImage.setImageResource(R.drawable.ic_coin);
        if (str.equals("silver"))
            currentImage.setImageResource(R.drawable.ic_silver_coin);


    }



}
