/*
 * Static helpers that build Android view animations (scale, translate, alpha, rotate, or sets of
 * these), set their duration, delay, interpolator, repeat and fill, and start them on the passed
 * view, except commingAnim, which only attaches its animation. Most return the Animation so
 * callers can add listeners or cancel it. Most offsets are fractions of the view's own size; a few
 * use the parent's size or raw pixels. Only Main_Fade, myTransOutLRGone and myScale_fromAbove act
 * when an animation ends: they swap a parent's child, hide a view, or call back. No state is kept
 * between calls.
 */
package com.allefen.picopool.Setting;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.allefen.picopool.Game.Dialog.AnimationFinished;
import com.allefen.picopool.R;

/**
 * These are view animations, so they change only how a view is drawn; its layout position, size
 * and touch area stay where layout put them, even while fill after holds a moved or scaled end
 * state.
 */
public class mAnimation {
    /**
     * Scales about the view's center from (fromXy, fromYy) to (toXy, toYy). The parameters give
     * both start values first, while ScaleAnimation takes fromX, toX, fromY, toY, so the method
     * reorders them. For example, myScale(v, 0, 0, 1, 1, 0, 300) grows v from nothing to full size
     * in 300 ms.
     */
    public static Animation myScale(View NewView, float fromXy, float fromYy, float toXy, float toYy, long startOffset, int duration) {
        Animation mProgressAnim = new ScaleAnimation(
                fromXy, toXy,
                fromYy, toYy,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        mProgressAnim.setDuration(duration);
        mProgressAnim.setInterpolator(new FastOutSlowInInterpolator());
        mProgressAnim.setStartOffset(startOffset);
        // Fill after keeps the end scale drawn once the pass finishes; without it the view would
        // snap back to its normal size.
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    /**
     * Uses the same center-pivot scale as myScale. Repeat count 2 plays three passes in total, and
     * with the default restart mode each pass jumps back to the start values.
     */
    public static Animation myScaleInfinit(View NewView, float fromXy, float fromYy, float toXy, float toYy, long startOffset, int duration) {
        Animation mProgressAnim = new ScaleAnimation(
                fromXy, toXy,
                fromYy, toYy,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        mProgressAnim.setDuration(duration);
        mProgressAnim.setInterpolator(new FastOutSlowInInterpolator());
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setRepeatCount(2);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    /**
     * A pivot Y of 0 puts the fixed point on the top edge, so scaling on Y stretches or shrinks
     * the view downward from its top while X still scales about the center.
     */
    public static Animation myScale_fromBottom(View NewView, float fromXy, float fromYy, float toXy, float toYy, long startOffset, int duration) {
        Animation mProgressAnim = new ScaleAnimation(
                fromXy, toXy,
                fromYy, toYy,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f);

        mProgressAnim.setDuration(duration);
        mProgressAnim.setInterpolator(new FastOutSlowInInterpolator());
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation myTransTopBottom(View view, long startOffset, int duration) {
        // Sets the view visible first, so a view that was hidden can be seen while it moves.
        view.setVisibility(View.VISIBLE);
        // Offsets are fractions of the view's own height, from 1% above its place to 1% below.
        // Reverse mode with infinite repeat makes it bob between the two forever, for example 2 px
        // each way for a view 200 px tall.
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.01f, Animation.RELATIVE_TO_SELF, 0.01f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setRepeatMode(Animation.REVERSE);
        mProgressAnim.setRepeatCount(Animation.INFINITE);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        view.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    /**
     * toy is an int used as a multiple of the view's height, so only whole heights can be given:
     * toy = -1 ends one full height above the place, and 0 leaves the view where it is.
     */
    public static Animation myTransToTop(View view, long startOffset, int duration, int toy) {
        view.setVisibility(View.VISIBLE);
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, toy);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        view.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    /**
     * Moves vertically from fromy to toy view heights with the default interpolator; for example,
     * fromy = -1 and toy = 0 drop the view in from one height above its place.
     */
    public static Animation myTransToBot(View view, long startOffset, int duration, int toy, int fromy) {
        view.setVisibility(View.VISIBLE);
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromy,
                Animation.RELATIVE_TO_SELF, toy);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        view.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    /**
     * Follows the same path as myTransToBot, but BounceInterpolator makes the view bounce as it
     * reaches toy.
     */
    public static Animation myTransToBotCustom(View NewView, long startOffset, int duration, int toy,
                                               int fromy) {
        NewView.setVisibility(View.VISIBLE);

        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromy,
                Animation.RELATIVE_TO_SELF, toy);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setInterpolator(new BounceInterpolator());
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);

        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;

    }

    /**
     * Enters from (fromx, fromy), counted in view widths and heights, to its own place. Unlike the
     * myTransTo methods it leaves visibility alone, so a hidden view stays hidden while this runs.
     */
    public static Animation myTransInRightSabet(View NewView, long startOffset, int duration, int fromx,
                                                int fromy) {
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromx,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromy,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        mProgressAnim.setInterpolator(new FastOutSlowInInterpolator());
        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    /**
     * General form of the self-relative translate: all four ends are whole multiples of the view's
     * width or height, eased with FastOutSlowIn.
     */
    public static Animation myTransInRightSabet1(View NewView, long startOffset, int duration, int fromx,
                                                 int tox, int fromy, int toy) {
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromx,
                Animation.RELATIVE_TO_SELF, tox,
                Animation.RELATIVE_TO_SELF, fromy, Animation.RELATIVE_TO_SELF, toy);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        mProgressAnim.setInterpolator(new FastOutSlowInInterpolator());
        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    /**
     * Fades from opaque to transparent forever. With the default restart mode each pass jumps back
     * to opaque, so the view blinks rather than pulses smoothly.
     */
    public static Animation myFadeOutRepeat1(View view, long startOffset, int duration) {
        Animation mProgressAnim = new AlphaAnimation(1.0f, 0f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        mProgressAnim.setRepeatCount(Animation.INFINITE);
        mProgressAnim.setInterpolator(new LinearInterpolator());
        view.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    /**
     * Mirror of myFadeOutRepeat1: fades in from transparent and jumps back to transparent at each
     * restart.
     */
    public static Animation myFadeOutRepeat2(View view, long startOffset, int duration) {
        Animation mProgressAnim = new AlphaAnimation(0f, 1.0f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        mProgressAnim.setRepeatCount(Animation.INFINITE);
        mProgressAnim.setInterpolator(new LinearInterpolator());
        view.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    /**
     * Fades in over 500 ms. Reverse mode with repeat count 2 gives three passes (in, out, in),
     * 1500 ms in total. No fill is set, so afterwards the view is drawn at its own alpha.
     */
    public static void TimerShow(View view) {
        Animation myFade = new AlphaAnimation(0.0f, 1.0f);
        myFade.setDuration(500);
        myFade.setInterpolator(new LinearOutSlowInInterpolator());
        myFade.setRepeatMode(Animation.REVERSE);
        myFade.setRepeatCount(2);
        view.startAnimation(myFade);
    }

    public static Animation myScale_fromTop(View NewView, float fromXy, float fromYy, float toXy, float toYy, long startOffset, int duration) {
        Animation mProgressAnim = new ScaleAnimation(
                fromXy, toXy,
                fromYy, toYy,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1f);

        mProgressAnim.setDuration(duration);
        mProgressAnim.setInterpolator(new LinearInterpolator());
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation myInLeft(View NewView, long startOffset, int duration, int fromx, int fromy) {
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromx,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromy,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    // Fades the view in while sliding it down from 8sdp above its place.
    public static void Main_Show(View view, int duration, long startOffset) {
        // getDimension returns the 8sdp value in pixels for the current screen, and negating it
        // makes the start offset point upward.
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f,
                view.getContext().getResources().getDimension(R.dimen._8sdp) * -1.0f, 0.0f);
        // Only the translate gets this accelerating curve. The set is built with shareInterpolator
        // false, so the alpha keeps its own default interpolator.
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(translateAnimation);
        // A duration set on an AnimationSet is pushed down to its children, so the fade and the
        // slide last equally long.
        set.setDuration(duration);
        set.setStartOffset(startOffset);
        set.setFillEnabled(true);
        set.setFillAfter(true);
        view.startAnimation(set);
    }

    public static void Main_Show_Only(View view, int duration, long startOffset) {
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        // A translate of zero on both axes moves nothing, so all that shows is a fade in over
        // duration after startOffset.
        Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(translateAnimation);
        set.setDuration(duration);
        set.setStartOffset(startOffset);
        set.setFillEnabled(true);
        set.setFillAfter(true);
        view.startAnimation(set);
    }

    // Fades out the old view, then replaces the parent's content with the new view and shows it.
    public static void Main_Fade(View NewView, View OldView, ViewGroup Parent, int duration, long offSet) {
        // Fill after keeps OldView drawn transparent from the end of the fade until the end
        // callback removes it.
        Animation myFadeOut = new AlphaAnimation(1.0f, 0.0f);
        myFadeOut.setDuration(duration);
        myFadeOut.setFillEnabled(true);
        myFadeOut.setFillAfter(true);
        myFadeOut.setStartOffset(offSet);
        OldView.startAnimation(myFadeOut);
        // Adding the listener right after startAnimation still catches the end, because the
        // animation only advances on later frames. The view swap runs in that end callback.
        myFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // removeAllViews drops every child of Parent, not only OldView. NewView must have
                // no parent at this point, because addView throws IllegalStateException for a view
                // that already has one.
                Parent.removeAllViews();
                Parent.addView(NewView);
                // NewView replays Main_Show with the same duration and offset, so a swap with
                // duration 300 and offSet 100 takes about 100 + 300 + 100 + 300 = 800 ms.
                mAnimation.Main_Show(NewView, duration, offSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public static Animation myFadeIn(View NewView, long startOffset, int duration) {
        // Fades in from transparent over duration after startOffset milliseconds; fill after keeps
        // the view opaque afterwards.
        Animation myFadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        myFadeInAnimation.setDuration(duration);
        myFadeInAnimation.setStartOffset(startOffset);
        myFadeInAnimation.setFillEnabled(true);
        myFadeInAnimation.setFillAfter(true);
        NewView.startAnimation(myFadeInAnimation);
        return myFadeInAnimation;
    }

    public static Animation myFadeOut(View NewView, long startOffset, int duration) {
        // Fill after keeps the view drawn transparent after the fade, but its visibility is
        // unchanged and it still takes its layout space and touches.
        Animation myFadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        myFadeOutAnimation.setDuration(duration);
        myFadeOutAnimation.setStartOffset(startOffset);
        myFadeOutAnimation.setFillEnabled(true);
        myFadeOutAnimation.setFillAfter(true);
        NewView.startAnimation(myFadeOutAnimation);
        return myFadeOutAnimation;
    }

    public static Animation myFadeInOut(View NewView, long startOffset, int duration) {
        // Reverse mode with one repeat plays 1 → 0 → 1 over 2 × duration, so the view dips out and
        // returns to fully opaque.
        Animation myFadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        myFadeAnimation.setDuration(duration);
        myFadeAnimation.setStartOffset(startOffset);
        myFadeAnimation.setRepeatMode(Animation.REVERSE);
        myFadeAnimation.setRepeatCount(1);
        myFadeAnimation.setFillEnabled(true);
        myFadeAnimation.setFillAfter(true);
        NewView.startAnimation(myFadeAnimation);
        return myFadeAnimation;
    }

    /**
     * Enters vertically from fromy heights to its place. OvershootInterpolator with its default
     * tension passes the rest point and settles back; for example, fromy = -1 drops the view from
     * one height above and it dips briefly below its place.
     */
    public static Animation myTransInTop(View NewView, long startOffset, int duration, float fromy) {
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromy,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        mProgressAnim.setInterpolator(new OvershootInterpolator());
        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    /**
     * Same path as myTransInTop, but at constant speed with no overshoot.
     */
    public static Animation myTransInTopLinear(View NewView, long startOffset, int duration, float fromy) {
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromy,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        mProgressAnim.setInterpolator(new LinearInterpolator());
        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation myTransOutTop(View NewView, long startOffset, int duration, int toy) {
        // Leaves its place for toy view heights with the default interpolator. For example, toy =
        // -1 ends one full height above, and fill after keeps it drawn there.
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, toy);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation myTransOutLeft(View NewView, long startOffset, int duration, int tox) {
        // Slides horizontally from its place to tox view widths and stays drawn there; for
        // example, tox = -1 moves it one width to the left.
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, tox,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation PressClick(View view) {
        // Loads the press_click animation resource and plays it at once. It returns the animation
        // so callers can react when the press effect ends.
        Animation pressAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.press_click);
        view.startAnimation(pressAnim);
        return pressAnim;
    }

    public static Animation myTransInLeft(View NewView, long startOffset, int duration, float fromx) {
        // Enters horizontally from fromx widths to its place, overshooting with the default
        // tension before it settles.
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromx,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        mProgressAnim.setInterpolator(new OvershootInterpolator());
        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation myTransInLeftLinear(View NewView, long startOffset, int duration, float fromx) {
        // Same path as myTransInLeft, but DecelerateInterpolator slows the view into place without
        // passing it.
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromx,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        mProgressAnim.setInterpolator(new DecelerateInterpolator());
        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    /**
     * Enters horizontally from fromx widths. Tension 0.5 gives a smaller overshoot than the
     * default tension of 2 used by myTransInLeft.
     */
    public static Animation myTransInRight(View NewView, long startOffset, int duration, float fromx) {
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromx,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        mProgressAnim.setInterpolator(new OvershootInterpolator(0.5f));
        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation myTransInRightLinear(View NewView, long startOffset, int duration, int fromx) {
        // Decelerating entry like myTransInLeftLinear, but fromx is an int, so the start can only
        // be a whole number of widths away.
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromx,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        mProgressAnim.setInterpolator(new DecelerateInterpolator());
        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static void ViberationR(final View view, long startOffset) {
        // The four-number constructor takes absolute pixels: the view shifts 15 px right and back
        // every 1000 ms, forever, after startOffset. Fill is off, so once cancelled the view is
        // drawn in place again.
        Animation a1 = new TranslateAnimation(0, 15, 0, 0);
        a1.setDuration(1000);
        a1.setFillEnabled(false);
        a1.setFillAfter(false);
        a1.setStartOffset(startOffset);
        a1.setRepeatMode(TranslateAnimation.REVERSE);
        a1.setRepeatCount(TranslateAnimation.INFINITE);
        view.startAnimation(a1);
    }

    public static Animation myTransOutLR(View NewView, long startOffset, int duration, float fromx, float tox) {
        // Both ends are fractions of the view's width, so 0 → 1 slides the view out by exactly one
        // width to the right, and fill after holds it there.
        Animation mProgressAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromx,
                Animation.RELATIVE_TO_SELF, tox, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mProgressAnim.setDuration(duration);


        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation myTransOutLRGone(View NewView, long startOffset, int duration, float fromx, float tox) {
        Animation mProgressAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromx,
                Animation.RELATIVE_TO_SELF, tox, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mProgressAnim.setDuration(duration);


        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);

        // The end callback turns what fill after only hides visually into a real layout change.
        mProgressAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE both hides the view and frees its layout space; until then, fill after
                // keeps it drawn at tox.
                NewView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation townScale(View NewView, float fromXy, float fromYy, float toXy, float toYy, long startOffset, int duration) {
        // The pivot sits at 95% of the width and height, near the bottom-right corner, so the view
        // pulses toward that corner, forever and in reverse.
        Animation mProgressAnim = new ScaleAnimation(
                fromXy, toXy,
                fromYy, toYy,
                Animation.RELATIVE_TO_SELF, 0.95f,
                Animation.RELATIVE_TO_SELF, 0.95f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setRepeatCount(Animation.INFINITE);
        mProgressAnim.setRepeatMode(Animation.REVERSE);

        mProgressAnim.setFillAfter(true);
        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static void TransYekSevom(View view, int tox) {
        // A 1 ms pass with fill after moves the drawn view almost at once by tox absolute pixels
        // to the right; its layout position does not change.
        Animation a1 = new TranslateAnimation(0, tox, 0, 0);
        a1.setDuration(1);
        a1.setFillEnabled(true);
        a1.setFillAfter(true);
        view.startAnimation(a1);
    }



    public static void myCoinAnim(View view, long startOffset, int duration, float fromx, float tox, float fromy, float toy) {
        // fromx and tox are the X scale factors, and fromy and toy the Y ones, applied about the
        // center. There is no fill, and the view pulses forever in reverse.
        Animation a1 = new ScaleAnimation(
                fromx, tox,
                fromy, toy,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        a1.setDuration(duration);
        a1.setStartOffset(startOffset);
        a1.setRepeatMode(Animation.REVERSE);
        a1.setRepeatCount(Animation.INFINITE);
        view.startAnimation(a1);
    }

    public static void Viberation(final View view) {
        // Passes of 50 ms with repeat count 9 give ten passes that alternate direction, 500 ms in
        // total. Because the count is even, the last pass returns to 0, so the view ends where it
        // started.
        Animation a1 = new TranslateAnimation(0, 15, 0, 0);
        a1.setDuration(50);
        a1.setFillEnabled(false);
        a1.setFillAfter(false);
        a1.setStartOffset(0);
        a1.setRepeatMode(Animation.REVERSE);
        a1.setRepeatCount(9);
        view.startAnimation(a1);
    }

    public static Animation Viberation(final View view, int duration) {
        // Same shake as Viberation(View), but each pass lasts duration, so the whole shake takes
        // 10 × duration; it returns the animation for listeners.
        Animation a1 = new TranslateAnimation(0, 15, 0, 0);
        a1.setDuration(duration);
        a1.setFillEnabled(false);
        a1.setFillAfter(false);
        a1.setStartOffset(0);
        a1.setRepeatMode(Animation.REVERSE);
        a1.setRepeatCount(9);
        view.startAnimation(a1);
        return a1;
    }

    public static Animation rotationInfinit(View NewView, long startOffset, int duration, int start,
                                            int end) {
        // Rotates from start to end degrees about the center, where positive means clockwise. With
        // restart repeat the angle jumps from end back to start each cycle, which is seamless when
        // the span is a multiple of 360, such as 0 to 360.
        Animation rotate = new RotateAnimation(start, end, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(duration);
        rotate.setStartOffset(startOffset);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        NewView.startAnimation(rotate);
        return rotate;
    }

    public static Animation townScaleMiddle(View NewView, float fromXy, float fromYy, float toXy,
                                            float toYy, long startOffset, int duration) {
        Animation mProgressAnim = new ScaleAnimation(
                fromXy, toXy,
                fromYy, toYy,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation townScaleMiddleInfinit(View NewView, float fromXy, float fromYy, float toXy,
                                                   float toYy, long startOffset, int duration) {
        Animation mProgressAnim = new ScaleAnimation(
                fromXy, toXy,
                fromYy, toYy,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setRepeatCount(Animation.INFINITE);
        mProgressAnim.setRepeatMode(Animation.REVERSE);

        mProgressAnim.setFillAfter(true);
        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation myFadeOutRepeat(View NewView, long startOffset, int duration) {
        Animation myFadeInAnimation = new AlphaAnimation(1.0f, 0.0f);
        myFadeInAnimation.setDuration(duration);
        myFadeInAnimation.setStartOffset(startOffset);
        myFadeInAnimation.setFillEnabled(true);
        myFadeInAnimation.setRepeatMode(Animation.REVERSE);
        myFadeInAnimation.setRepeatCount(Animation.INFINITE);
        myFadeInAnimation.setFillAfter(true);
        NewView.startAnimation(myFadeInAnimation);
        return myFadeInAnimation;
    }

    public static Animation rotation(View NewView, long startOffset, int duration, int start, int end,
                                     int repeat) {
        // repeat counts extra passes, so repeat = 2 spins three times. There is no fill, so the
        // view is drawn unrotated when it ends.
        Animation rotate = new RotateAnimation(start, end, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(duration);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setStartOffset(startOffset);
        rotate.setRepeatCount(repeat);
        NewView.startAnimation(rotate);
        return rotate;
    }


    public static Animation CycleRoll(View view, int tedad) {
        // The span is 3600 + tedad degrees, ten full turns plus tedad; for example, tedad = 90
        // rotates between 3690 and 0 over 6500 ms. A pivot Y of 0.505 sits just below the center.
        Animation an = new RotateAnimation(3600 + tedad, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.505f);
        // The easing comes from ReverseInterpolator wrapped around FastOutSlowIn.
        an.setInterpolator(new ReverseInterpolator(new FastOutSlowInInterpolator()));
        an.setDuration(6500);
        an.setFillEnabled(true);
        an.setFillAfter(true);
        an.setStartOffset(0);

        view.startAnimation(an);
        return an;
    }

    public static Animation CycleRollInfinitNew(View view, int addMiLi, int mainMiLi) {
        // Rotates between addMiLi and mainMiLi degrees every 10000 ms forever, restarting each
        // cycle, with ReverseInterpolator wrapped around a linear one.
        Animation an = new RotateAnimation(addMiLi, mainMiLi, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.505f);
        an.setInterpolator(new ReverseInterpolator(new LinearInterpolator()));
        an.setDuration(10000);
        an.setFillEnabled(true);
        an.setFillAfter(true);
        an.setStartOffset(0);
        an.setRepeatCount(Animation.INFINITE);
        view.startAnimation(an);
        return an;
    }


    public static Animation CycleRollInfinit(View view, int time) {
        // From 360 to 0 is one counter-clockwise turn per time milliseconds at a steady rate.
        // Since both ends have the same orientation, the infinite restart shows no jump.
        Animation an = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.505f);
        an.setInterpolator(new LinearInterpolator());
        an.setDuration(time);
        an.setFillEnabled(true);
        an.setFillAfter(true);
        an.setStartOffset(0);
        an.setRepeatCount(Animation.INFINITE);
        view.startAnimation(an);
        return an;
    }

    public static Animation CycleRollInfinit2(View view, int time) {
        // Configured exactly as CycleRollInfinit.
        Animation an = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.505f);
        an.setInterpolator(new LinearInterpolator());
        an.setDuration(time);
        an.setFillEnabled(true);
        an.setFillAfter(true);
        an.setStartOffset(0);
        an.setRepeatCount(Animation.INFINITE);
        view.startAnimation(an);
        return an;
    }

    public static Animation UpDown(View view, long startOffset, int duration) {
        // Bobs between 10% of the view's height above its place and 10% below, forever, in
        // reverse.
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.1f, Animation.RELATIVE_TO_SELF, 0.1f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setInterpolator(new LinearInterpolator());
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        mProgressAnim.setRepeatCount(Animation.INFINITE);
        mProgressAnim.setRepeatMode(Animation.REVERSE);
        // This call replaces the linear interpolator set above, so each pass eases with
        // FastOutSlowIn.
        mProgressAnim.setInterpolator(new FastOutSlowInInterpolator());
        view.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation myTransInLeftt(View NewView, long startOffset, int duration, int fromx,
                                           int fromy, Interpolator interpolator) {
        // The caller supplies the interpolator. fromx and fromy are whole multiples of the view's
        // width and height, and the view ends at its own place.
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromx,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromy,
                Animation.RELATIVE_TO_SELF, 0);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        mProgressAnim.setInterpolator(interpolator);

        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation myTransInLefttCustom(View NewView, long startOffset, int duration, int fromx,
                                                 int tox, Interpolator interpolator) {
        // Horizontal only: moves from fromx to tox view widths with the interpolator the caller
        // gives.
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromx,
                Animation.RELATIVE_TO_SELF, tox,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        mProgressAnim.setInterpolator(interpolator);

        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation myToRightInfinit(View view, long startOffset, int duration, int to) {

        // Offsets are fractions of the parent's width, not the view's. For example, to = 1 carries
        // the view one parent width right, and the default restart mode then jumps it back to the
        // start.
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, to,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        mProgressAnim.setRepeatCount(Animation.INFINITE);
        mProgressAnim.setInterpolator(new LinearInterpolator());
        view.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation myToRightInfinitw(View view, long startOffset, int duration, float to) {

        // to is a fraction of the view's own width; for example, 0.1 sways the view 10% of its
        // width right and back forever, slowing at each end.
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, to,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        mProgressAnim.setRepeatMode(Animation.REVERSE);
        mProgressAnim.setRepeatCount(Animation.INFINITE);
        mProgressAnim.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation myScaleRepeat(View NewView, float fromXy, float fromYy, float toXy, float toYy, long startOffset, int duration) {
        // Pulses about the center forever in reverse with the default interpolator. No fill is
        // set, so after a cancel the view is drawn at normal scale.
        Animation mProgressAnim = new ScaleAnimation(
                fromXy, toXy,
                fromYy, toYy,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setRepeatMode(Animation.REVERSE);
        mProgressAnim.setRepeatCount(Animation.INFINITE);

        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation myTrans_fromBottom(View NewView, long startOffset, int duration) {
        // Starts one full view height below its place and rises into it at constant speed.
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setInterpolator(new LinearInterpolator());
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);


        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static void speedyFalseItemClick(View view) {
        // Plays the speedy_false_press_click animation resource on the view at once.
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.speedy_false_press_click));
    }

    public static void speedyTrueItemClick(View view) {
        // Plays the speedy_true_press_click animation resource on the view at once.
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.speedy_true_press_click));
    }

    public static Animation myTrans_ToBottom(View NewView, long startOffset, int duration) {
        // Moves down two full view heights at constant speed and stays drawn there, which usually
        // takes the view out of its own bounds.
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 2f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setInterpolator(new LinearInterpolator());
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);


        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation myTrans_ToBottom2(View NewView, float fromy, long startOffset, int duration, float toy) {
        // Here fromy comes before startOffset, unlike the other translate helpers. Both ends are
        // fractions of the view's height, covered at constant speed.
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromy,
                Animation.RELATIVE_TO_SELF, toy);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setInterpolator(new LinearInterpolator());
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);


        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation myTrans_ToBottomHAll(View NewView, long startOffset, int duration) {
        // RELATIVE_TO_PARENT -1 starts the view one full parent height above its place, then it
        // slides down into place at constant speed.
        Animation mProgressAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1,
                Animation.RELATIVE_TO_PARENT, 0f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setInterpolator(new LinearInterpolator());
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);


        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation commingAnim(View view) {
        // Grows from zero to full size about the center with overshoot, then reverse mode with one
        // repeat shrinks it back. Fill after keeps the final scale of 0, so the view ends
        // invisible after about 1000 ms.
        ScaleAnimation mainScale = new ScaleAnimation(
                0, 1,
                0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mainScale.setDuration(500);
        mainScale.setInterpolator(new OvershootInterpolator());
        mainScale.setRepeatMode(Animation.REVERSE);
        mainScale.setRepeatCount(1);
        mainScale.setFillEnabled(true);
        mainScale.setFillAfter(true);
        // setAnimation attaches the animation instead of starting it, so it runs only once the
        // view is next drawn; the caller gets it back to manage that.
        view.setAnimation(mainScale);
        return mainScale;
    }


    public static void myScale_fromAbove(View NewView, float fromXy, float fromYy, float toXy, float toYy, long startOffset, int duration, final AnimationFinished animationFinished) {
        // The pivot is at the bottom edge, center X, so a Y scale grows or shrinks the view from
        // its bottom while X scales about the middle.
        Animation mProgressAnim = new ScaleAnimation(
                fromXy, toXy,
                fromYy, toYy,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1f);

        mProgressAnim.setDuration(duration);
        mProgressAnim.setStartOffset(startOffset);
        mProgressAnim.setInterpolator(new FastOutSlowInInterpolator());
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);

        mProgressAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs once the scale completes; animationFinished must be non-null, or this call
                // throws NullPointerException at the end.
                animationFinished.onFinish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        NewView.startAnimation(mProgressAnim);
    }

    public static Animation mProgressAnim(View targetView, int timeMili, float scaleStartX, float scaleEndX, float scaleStartY, float scaleEndY, float alphaStart, float alphaEnd) {
        // Scale and alpha change together about the center over timeMili with no start delay; for
        // example, scales 0 → 1 with alpha 0 → 1 pops the view in while fading it in.
        Animation scaleAnimation = new ScaleAnimation(
                scaleStartX, scaleEndX,
                scaleStartY, scaleEndY,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(timeMili);
        scaleAnimation.setFillEnabled(true);
        scaleAnimation.setFillAfter(true);

        Animation alphaAnimation = new AlphaAnimation(alphaStart, alphaEnd);

        alphaAnimation.setDuration(timeMili);
        alphaAnimation.setFillEnabled(true);
        alphaAnimation.setFillAfter(true);

        // The set gets no duration of its own, so each child keeps the timeMili set on it, and
        // fill after on the set holds both end states.
        AnimationSet set = new AnimationSet(false);

        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        set.setFillEnabled(true);
        set.setFillAfter(true);
        targetView.startAnimation(set);
        return set;
    }

    public static Animation myTransInTopM(View NewView, long startOffset, int duration, float fromy) {
        // The alpha pulses between 1 and 0.2 forever in reverse, while the translate has no repeat
        // and runs a single pass.
        Animation alpha = new AlphaAnimation(1.0f, 0.2f);
        alpha.setInterpolator(new FastOutSlowInInterpolator());
        alpha.setRepeatCount(Animation.INFINITE);
        alpha.setRepeatMode(Animation.REVERSE);
        alpha.setDuration(duration);
        alpha.setFillEnabled(true);
        alpha.setFillAfter(true);
        // This replaces the FastOutSlowIn interpolator set above, so the alpha pulse runs at a
        // linear rate.
        alpha.setInterpolator(new LinearInterpolator());
        // Moves from the view's place to fromy, a fraction of the parent's height; for example,
        // 0.1 ends one tenth of the parent's height below.
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, fromy);
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(alpha);
        animation.addAnimation(translateAnimation);
        translateAnimation.setDuration(duration);
        animation.setStartOffset(startOffset);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        NewView.startAnimation(animation);
        return animation;


    }

    public static Animation nabz(View NewView, float fromXy, float fromYy, float toXy, float toYy, long startOffset, int duration, boolean infinit) {
        // Pulses the scale about the center with FastOutSlowIn. When infinit is true it repeats
        // forever; otherwise it plays once out and once back, 2 × duration in total, ending at the
        // start scale.
        Animation mProgressAnim = new ScaleAnimation(
                fromXy, toXy,
                fromYy, toYy,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mProgressAnim.setDuration(duration);
        mProgressAnim.setInterpolator(new FastOutSlowInInterpolator());
        mProgressAnim.setStartOffset(startOffset);
        // Both branches use reverse mode; only the repeat count differs, between infinite and 1.
        if (infinit) {
            mProgressAnim.setRepeatMode(Animation.REVERSE);
            mProgressAnim.setRepeatCount(Animation.INFINITE);
        } else {
            mProgressAnim.setRepeatMode(Animation.REVERSE);
            mProgressAnim.setRepeatCount(1);
        }
        mProgressAnim.setFillEnabled(true);
        mProgressAnim.setFillAfter(true);
        NewView.startAnimation(mProgressAnim);
        return mProgressAnim;
    }

    public static Animation Swing(View view, int animDuration, int degree) {
        // Rotates between 0 and degree about the top-center point, so the view swings back and
        // forth forever like something hung from its top edge. The easing comes from
        // ReverseInterpolator wrapped around FastOutSlowIn.
        Animation an = new RotateAnimation(0, degree, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f);
        an.setInterpolator(new ReverseInterpolator(new FastOutSlowInInterpolator()));
        an.setDuration(animDuration);
        an.setFillEnabled(true);
        an.setFillAfter(true);
        an.setStartOffset(0);
        an.setRepeatCount(Animation.INFINITE);
        an.setRepeatMode(Animation.REVERSE);
        view.startAnimation(an);
        return an;
    }
}
