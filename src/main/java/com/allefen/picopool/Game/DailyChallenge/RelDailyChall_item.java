/*
 * One picture tile in a grid owned by either a FragDailyChalleng or a FragMatchCard screen. The
 * constructor picks a small or normal layout from the tile count. onStart binds a picsModel: it
 * registers the tile with whichever screen is present, sets a rounded background, shows a logo
 * placeholder while the item is hidden, and shows the item's picture once it is found. A click on
 * a hidden, unfound tile plays the screen's animation, swaps in the picture when the animation
 * ends, marks the item visible and notifies the screen.
 */
package com.allefen.picopool.Game.DailyChallenge;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allefen.picopool.Game.SpecialMatchCard.FragMatchCard;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;

public class RelDailyChall_item extends RelativeLayout {

    /**
     * count is the number of tiles, and more than 10 selects the small layout: count 12 uses the
     * small one, while count 10 uses the normal one. Inflating with attachToRoot true makes the
     * inflated layout a child of this tile.
     */
    public RelDailyChall_item(Context context, int count) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(count > 10 ?
                R.layout.re_daily_challenge_item_small
                : R.layout.rel_dailychallenge_item
                , this, true);
    }

    /**
     * Only one of challeng and card is meant to be non-null. challeng is tested first, and the
     * else branch dereferences card, so passing both as null throws a NullPointerException. The
     * image view's tag is set to the item id.
     */
    public void onStart(picsModel item, FragDailyChalleng challeng, FragMatchCard card) {
        findViewById(R.id.image).setTag(item.getId());
        // Daily-challenge tiles get a 15sdp corner radius and match-card tiles a 10sdp one. Both
        // gradient ends use the same colour, so the background is flat.
        if (challeng != null) {
            challeng.setRelPics(this);
            findViewById(R.id.image).setBackground
                    (Setting.setBackGradiantFullRad(getContext()
                            , Color.parseColor("#E2F1FF")
                            , Color.parseColor("#E2F1FF")
                            , MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)
                    ));
        }
        else {
            card.setRelPics(this);
            findViewById(R.id.image).setBackground
                    (Setting.setBackGradiantFullRad(getContext()
                            , Color.parseColor("#E2F1FF")
                            , Color.parseColor("#E2F1FF")
                            , MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)
                    ));

        }

        // visible 0 means hidden, so the logo placeholder is shown. Otherwise the owning screen's
        // mProgressAnim starts on relMain at once, with no listener attached.
        if (item.getVisible() == 0) {
            ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.logo_red);
        } else {
            if (challeng != null) {
                FragDailyChalleng.mProgressAnim
                        (findViewById(R.id.relMain)
                                , 200
                                , 0
                                , 1
                                , 1
                                , 1
                                , 0
                                , 1
                        );
            }
            else {
                FragMatchCard.mProgressAnim
                        (findViewById(R.id.relMain)
                                , 200
                                , 0
                                , 1
                                , 1
                                , 1
                                , 0
                                , 1
                        );
            }

        }
        // A found item shows its own picture whatever its visible value, replacing the placeholder
        // set just above.
        if (item.isFounded()) {
            ((ImageView) findViewById(R.id.image)).setImageResource(item.getSrc());
        }

        // A view holds one click listener, so binding again replaces the previous one. Clicks act
        // only on a tile that is both hidden and not found, and they are ignored in every other
        // case.
        setOnClickListener(view -> {
            if (item.getVisible() == 0) {
                if (!item.isFounded()) {

                    // This uses the same mProgressAnim arguments as the bind path above, but here
                    // it attaches a listener to the returned animation.
                    if (challeng != null) {
                        FragDailyChalleng.mProgressAnim
                                (findViewById(R.id.relMain)
                                        , 200
                                        , 0
                                        , 1
                                        , 1
                                        , 1
                                        , 0
                                        , 1
                                ).setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            // The picture is swapped in only after the animation ends. Clearing
                            // the animation from relMain then stops it from being reapplied to the
                            // view.
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                ((ImageView) findViewById(R.id.image)).setImageResource(item.getSrc());
                                findViewById(R.id.relMain).clearAnimation();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        // visible becomes 1 right after the animation starts, before it ends, so a
                        // second click during the animation fails the visible check. The screen is
                        // then told to count the shown tile and then to run its click logic, in
                        // that order.
                        item.setVisible(1);
                        challeng.setHowMuchShown();
                        challeng.clickController();
                    } else {
                        FragMatchCard.mProgressAnim
                                (findViewById(R.id.relMain)
                                        , 200
                                        , 0
                                        , 1
                                        , 1
                                        , 1
                                        , 0
                                        , 1
                                ).setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                ((ImageView) findViewById(R.id.image)).setImageResource(item.getSrc());
                                findViewById(R.id.relMain).clearAnimation();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        // These are the same steps as the daily-challenge branch, applied to the
                        // match-card screen.
                        item.setVisible(1);
                        card.setHowMuchShown();
                        card.clickController();

                    }

                }
            }
        });
    }

}
