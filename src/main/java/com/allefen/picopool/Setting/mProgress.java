/*
 * A RelativeLayout that inflates progress_retry and acts as a loading overlay: a centred image
 * animates while a request runs, and a retry button appears when the request fails. The sendReq
 * methods show the overlay, start a scale-and-fade on the image plus an endless mirrored flip, and
 * make the overlay unclickable. onSucceed hides the overlay and restores the content view stored
 * by sendReq(View). The error methods fade the image out and the button in, and two of them arm a
 * click listener that calls IView.SendRequest. The isLoading flag is shared so a late animation
 * callback from sendReq() cannot hide a button that an error has just shown.
 */
package com.allefen.picopool.Setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allefen.picopool.Core.IView;
import com.allefen.picopool.R;

public class mProgress extends RelativeLayout {
    /**
     * Animated while loading; set GONE once an error method's fade-out ends, and made VISIBLE
     * again by each sendReq.
     */
    ImageView Imgprogress;
    customButton txtRetry;
    /**
     * Set true by both sendReq methods and false by onSucceed and every error method; only the
     * sendReq() fade-out listener reads it.
     */
    boolean isLoading = true;
    /**
     * Content view hidden by sendReq(View) and shown again by onSucceed; it stays null if only
     * sendReq() is used, which onSucceed checks.
     */
    View view;

    /**
     * Inflating with attachToRoot true puts the layout's children inside this view, so
     * findViewById must come after the inflate, and setAttrs must come after both lookups because
     * it configures both children.
     */
    public mProgress(Context context,final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.progress_retry, this, true);

        Imgprogress = findViewById(R.id.image);
        txtRetry = findViewById(R.id.btnRetry);

        setAttrs(attrs);
    }

    /**
     * Scales about the view's centre, then replays in reverse without end until clearAnimation is
     * called. sendReq passes X 1 to -1 with Y fixed at 1, so every 500 ms the image narrows
     * through zero width to a mirrored copy and back, like a flipping coin.
     */
    public static  void myCoinAnim(View view, long offset, int duration, float fromX, float toX, float fromY, float toY) {
        Animation anim = new ScaleAnimation(fromX, toX, fromY, toY, ScaleAnimation.RELATIVE_TO_SELF, .5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(duration);
        anim.setStartOffset(offset);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);

        view.startAnimation(anim);
    }

    /**
     * Runs a scale and an alpha animation together for the same duration and returns the set so
     * callers can attach an end listener. AnimationSet(false) keeps each child's own interpolator,
     * and fill-after holds the end state once it finishes. For example, (txtRetry, 500, 1, 0, 1,
     * 1, 1, 0) squeezes the width to 0 and fades to transparent over 500 ms, and the view stays
     * that way.
     */
    public static Animation mProgressAnim(View view, int duration, float scaleX1, float scaleX2, float scaleY1, float scaleY2, float alpha1, float alpha2) {
        Animation anim = new ScaleAnimation(scaleX1, scaleX2, scaleY1, scaleY2, ScaleAnimation.RELATIVE_TO_SELF, .5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(duration);
        anim.setFillEnabled(true);
        anim.setFillAfter(true);

        Animation anim2 = new AlphaAnimation(alpha1, alpha2);
        anim2.setDuration(duration);
        anim2.setFillEnabled(true);
        anim2.setFillAfter(true);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(anim);
        set.addAnimation(anim2);
        set.setFillEnabled(true);
        set.setFillAfter(true);
        view.startAnimation(set);

        return set;
    }

    /**
     * Reads the mProgressAttrs styleable from the layout XML. The image size falls back to 80 px
     * on each axis when imgWidth or imgHeight is missing.
     */
    public void setAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.mProgressAttrs);
        Imgprogress.setImageDrawable(typedArray.getDrawable(R.styleable.mProgressAttrs_imageSrc));

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(typedArray.getDimensionPixelSize(R.styleable.mProgressAttrs_imgWidth, 80), typedArray.getDimensionPixelSize(R.styleable.mProgressAttrs_imgHeight, 80));
        param.addRule(CENTER_IN_PARENT);
        Imgprogress.setLayoutParams(param);

        // The button reuses the image's imgHeight and imgWidth indices for its own size;
        // colorStroke is passed to it together with the btnBg index.
        txtRetry.setCustomBtnText(typedArray, R.styleable.mProgressAttrs_text);
        // A labelled button is shown at once; an unlabelled one stays hidden until an error.
        if (typedArray.hasValue(R.styleable.mProgressAttrs_text)) txtRetry.setVisibility(View.VISIBLE);
        txtRetry.setCustomBtnTextColor(typedArray, R.styleable.mProgressAttrs_txtColor);
        txtRetry.setCustomBtnTextSize(typedArray, R.styleable.mProgressAttrs_txtSize);
        txtRetry.setBtnBackground(typedArray, R.color.colorStroke, R.styleable.mProgressAttrs_btnBg);
        txtRetry.setBtnHeightWidth(typedArray, R.styleable.mProgressAttrs_imgHeight, R.styleable.mProgressAttrs_imgWidth);

        // Recycling must come last because every read above uses this TypedArray.
        typedArray.recycle();
    }

    /**
     * Changes the retry button's background, not the background of this layout.
     */
    public void SetBackgroundColor(int color) {
        txtRetry.setBtnBackground(color);
    }

    public void SetTextButton(String text) {
        txtRetry.setText(text);
    }

    /**
     * Hides the given content view and keeps it for onSucceed. The button is hidden at once with
     * no fade. Making the overlay unclickable stops a retry listener left from an earlier error
     * from firing during the load.
     */
    public void sendReq(View view) {
        isLoading = true;
        this.view = view;
        view.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
        Imgprogress.setVisibility(View.VISIBLE);
        mProgressAnim(Imgprogress, 500, 0, 1, 1, 1, 0, 1);
        myCoinAnim(Imgprogress, 0, 500, 1, -1, 1f, 1f);
        txtRetry.setVisibility(View.GONE);
        setClickable(false);
    }

    /**
     * Unlike the overload, this leaves any content view alone and fades the button out over 500 ms
     * instead of hiding it at once.
     */
    public void sendReq() {
        isLoading = true;
        setVisibility(View.VISIBLE);
        Imgprogress.setVisibility(View.VISIBLE);
        mProgressAnim(Imgprogress, 500, 0, 1, 1, 1, 0, 1);
        myCoinAnim(Imgprogress, 0, 500, 1, -1, 1f, 1f);
        Animation animation = mProgressAnim(txtRetry, 500, 1, 0, 1, 1, 1, 0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If an error arrives before this fade ends, isLoading is already false, so the
                // button the error showed stays visible.
                if (isLoading) {
                    txtRetry.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        setClickable(false);
    }

    /**
     * Listeners set by an earlier error stay attached; making the overlay clickable here only
     * matters when it is shown again.
     */
    public void onSucceed() {
        isLoading = false;
        if (view != null)
            view.setVisibility(View.VISIBLE);
        setVisibility(View.GONE);
        setClickable(true);
    }

    /**
     * Clearing first stops the endless flip and any running fade before the new animations start.
     * The overlay becomes clickable only after the button's 500 ms fade-in ends.
     */
    public void onError(final IView iView) {
        isLoading = false;
        Imgprogress.clearAnimation();
        txtRetry.clearAnimation();
        txtRetry.setVisibility(View.VISIBLE);
        Animation animation = mProgressAnim(txtRetry, 500, 0, 1, 1, 1, 0, 1);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        Animation animationprogress = mProgressAnim(Imgprogress, 500, 1, 0, 1, 1, 1, 0);
        animationprogress.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Imgprogress.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The whole overlay takes the tap, not just the button. A tap first fades the button out,
        // then calls SendRequest 500 ms later when the fade ends.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation anim = mProgressAnim(txtRetry, 500, 1, 0, 1, 1, 1, 0);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        iView.SendRequest();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });
    }

    /**
     * Shows the same view as onError, but the overlay is clickable at once and a tap calls
     * SendRequest with no fade-out first.
     */
    public void onErrorButton(final IView iView) {
        isLoading = false;
        Imgprogress.clearAnimation();
        txtRetry.clearAnimation();
        txtRetry.setVisibility(View.VISIBLE);
        Animation animation = mProgressAnim(txtRetry, 500, 0, 1, 1, 1, 0, 1);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        Animation animationprogress = mProgressAnim(Imgprogress, 500, 1, 0, 1, 1, 1, 0);
        animationprogress.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Imgprogress.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                iView.SendRequest();
            }
        });
    }

    /**
     * Shows the same view as onError but sets no click listener, so whatever listener the overlay
     * already had stays in effect.
     */
    public void OnErrorButton() {
        isLoading = false;
        Imgprogress.clearAnimation();
        txtRetry.clearAnimation();
        txtRetry.setVisibility(View.VISIBLE);
        Animation animation = mProgressAnim(txtRetry, 500, 0, 1, 1, 1, 0, 1);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        Animation animationprogress = mProgressAnim(Imgprogress, 500, 1, 0, 1, 1, 1, 0);
        animationprogress.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Imgprogress.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
