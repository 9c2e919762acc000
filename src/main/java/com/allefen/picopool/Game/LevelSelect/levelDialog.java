/*
 * Builds the pop-up shown before a level starts. It fills in the title, description text, prize
 * and entry cost, tints the background by league colour, and gates the OK button on acceptance of
 * the rules. The constructor inflates the layout and calls OnStart at once, and builder supplies
 * gametype, name, icon and mainColor, which the OK handler reads only when a start succeeds.
 * Pressing OK posts a new-session request and, if it succeeds, a question request for that
 * session. It then swaps to the download fragment with a level-select fragment as its back target.
 * The canPlayGame flag decides which OK handler canClick installs.
 */
package com.allefen.picopool.Game.LevelSelect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.Session.gameList.SessionTexts;
import com.allefen.picopool.Core.Get.Session.gameList.game_list;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.Game.QuestResult;
import com.allefen.picopool.Core.Post.Game.ReqQuest;
import com.allefen.picopool.Core.Post.SessionNew.getNewSessionResult;
import com.allefen.picopool.Core.Post.SessionNew.reqNewSession;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Game.picGame.FragStartDownload;
import com.allefen.picopool.Game.picGame.GameSingleTon;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Select.FragSelect;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.Other.Faq_Rule_Privacy_Msg.Rules.FragLaws;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mLocalData;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;

public class levelDialog extends RelativeLayout {
    /**
     * Colour resource id chosen by onSetBgColor. An unknown league name leaves its previous value,
     * which is 0 on a new dialog.
     */
    int color;
    /**
     * Set only by builder and read inside the OK success callback, so builder must be called
     * before the user can press OK.
     */
    String mainColor;
    /**
     * Kept from the constructor so the back FragLevelSelect can be rebuilt with the same values
     * after the game starts.
     */
    boolean updateView;
    String bigIcon;
    String colorName;
    String gametype;
    String name;
    String icon;
    /**
     * Set to true when the rules are not required or have been accepted; canClick reads it to pick
     * the OK behaviour.
     */
    boolean canPlayGame;

    public levelDialog(Context context, game_list game, FragLevelSelect p, String titleMain, String content, SessionTexts sesssion, boolean updateView, String bigIcon, String colorName) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_dig_levels, this, true);
        new Setting().setTypeFace((TextView) findViewById(R.id.txtDigTitle));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtlevel));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtGiftPrice));
        new Setting().setTypeFace((TextView) findViewById(R.id.btnOk));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtCost));

        // These are stored before OnStart runs, because OnStart loads the title image from the
        // bigIcon field, not from a parameter.
        this.bigIcon = bigIcon;
        this.updateView = updateView;
        this.colorName = colorName;
        OnStart(game, p, titleMain, content, sesssion, colorName);

    }

    /**
     * Returns this so it can be chained after the constructor; the values only take effect when
     * the OK success callback runs.
     */
    public levelDialog builder(String gametype, String name, String icon, String mainColor) {
        this.gametype = gametype;
        this.name = name;
        this.icon = icon;
        this.mainColor = mainColor;
        return this;
    }

    public void OnStart(game_list game, FragLevelSelect p, String titleMain, String _content, SessionTexts sesssion, String colorName) {

        // Tapping the surrounding base asks the fragment to close the dialog.
        findViewById(R.id.RelBase).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                p.hidePlayDialog();
            }
        });


        ((TextView) findViewById(R.id.txtDigTitle)).setText(titleMain);

        if (game.getReqStars() > nValue.getGlobal().getLoginData().getStats().getStars()) {
            ((TextView) findViewById(R.id.txtContent)).setText("ستاره کافی برای این لیگ ندارید");
        }


        // The prize panel is first shown only for a prize above 1, then refined below. For
        // example, a prize of 1 with 2 stars is hidden here and shown again by the later block. A
        // prize of 0 stays hidden, and a prize with 3 or more stars ends hidden.
        if (game.getPrize_val() > 1) {
            findViewById(R.id.linPrice).setVisibility(VISIBLE);
            findViewById(R.id.linShadow).setVisibility(VISIBLE);
            findViewById(R.id.imoneyImg).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.linPrice).setVisibility(INVISIBLE);
            findViewById(R.id.linShadow).setVisibility(INVISIBLE);
            findViewById(R.id.imoneyImg).setVisibility(View.INVISIBLE);
        }

        // Message priority: full stars wins over a prize, and a prize wins over the plain start
        // text.
        if (game.getStars() == 3) {
            ((TextView) findViewById(R.id.txtContent)).setText(sesssion.getFullStar());
        } else if (game.getPrize_val() > 0) {
            ((TextView) findViewById(R.id.txtContent)).setText(sesssion.getGiftText());
        } else {
            ((TextView) findViewById(R.id.txtContent)).setText(sesssion.getStartGame());
        }

        if (game.getPrize_val() > 0 && game.getStars() >= 3) {
            findViewById(R.id.linPrice).setVisibility(INVISIBLE);
            findViewById(R.id.linShadow).setVisibility(INVISIBLE);
            findViewById(R.id.imoneyImg).setVisibility(View.INVISIBLE);
        } else if (game.getPrize_val() > 0 && game.getStars() < 3) {
            findViewById(R.id.linPrice).setVisibility(VISIBLE);
            findViewById(R.id.linShadow).setVisibility(VISIBLE);
            findViewById(R.id.imoneyImg).setVisibility(View.VISIBLE);
        }


        // With HqPic equal to 1 the image loads at its natural size; otherwise it loads at 100 by
        // 100. The cost icon below follows the same rule.
        if (nValue.getGlobal().getLoginData().getHqPic() == 1) {
            Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgTitleDig), bigIcon);
        } else {
            Setting.LoadImage(getContext(), (ImageView) findViewById(R.id.imgTitleDig), bigIcon, 100, 100);
        }

        onSetBgColor(colorName);
        ((TextView) findViewById(R.id.txtGiftPrice)).setText(SplitText.GetOKPrice(game.getPrize_val() + "") + " " + game.getPrize_model());
        ((TextView) findViewById(R.id.txtCost)).setText(game.getPrice_value() + "");
        ((TextView) findViewById(R.id.txtlevel)).setText(" - مرحله " + game.getOrderr());
        if (nValue.getGlobal().getLoginData().getHqPic() == 1) {
            Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgCost), game.getPrice_url());
        } else {
            Setting.LoadImage(getContext(), (ImageView) findViewById(R.id.imgCost), game.getPrice_url(), 100, 100);
        }


        // Rules equal to 1 means acceptance is required. An acceptance saved locally skips the
        // panel; without it the OK button stays gated until the accept tap.
        if (nValue.getGlobal().getLoginData().getUserInfo().getRules() == 1) {

            if (mLocalData.getAcceptedRules(getContext())) {
                findViewById(R.id.linRules).setVisibility(GONE);
                canPlayGame = true;
                canClick(game);
            } else {
                canPlayGame = false;
                canClick(game);

                findViewById(R.id.linRules).setVisibility(VISIBLE);
                AcceptRules(game);

            }
        } else {
            findViewById(R.id.linRules).setVisibility(GONE);
            canPlayGame = true;
            canClick(game);
        }

    }


    /**
     * Maps the four league names to colour resources and tints the bg image with the result; the
     * comparison is case-sensitive.
     */
    public void onSetBgColor(String Color) {

        switch (Color) {
            case "silver":
                color = R.color.gameS;
                break;
            case "gold":
                color = R.color.gameG;
                break;
            case "bronz":
                color = R.color.gameB;
                break;
            case "diamond":
                color = R.color.gameD;
                break;
            default:
                break;
        }

        Setting.setIconTinitColor(getContext(), (ImageView) findViewById(R.id.bg), color);
    }


    /**
     * Wires the two rules controls. Accepting reopens the OK button, and viewing the rules leaves
     * the dialog.
     */
    public void AcceptRules(game_list item) {

        findViewById(R.id.frameAccept).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before canClick so the new start handler replaces the shake
                // handler on okBg.
                canPlayGame = true;
                canClick(item);
                findViewById(R.id.imgTick).setVisibility(View.VISIBLE);
                // The rules panel slides out to the left, and it is set to GONE only when the
                // slide ends, so it stays visible during the animation.
                Animation a = mAnimation.myTransOutLR(findViewById(R.id.linRules), 150, 500, 0, -1.5f);
                a.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        findViewById(R.id.linRules).clearAnimation();
                        findViewById(R.id.linRules).setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Saved locally so later dialogs with rules required skip the panel through the
                // check in OnStart.
                mLocalData.setAcceptedRules(getContext(), true);
            }
        });

        findViewById(R.id.seeRules).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the current fragment with the rules fragment, whose back target is the
                // main selection fragment rather than this level list.
                MainActivity.getGlobal().FinishFragStartFrag(new FragLaws().SetBackFrag(new FragSelect()));
            }
        });



    }

    /**
     * Installs the OK handler that matches canPlayGame. Each call replaces the previous listener,
     * so calling it again after the flag changes switches behaviour.
     */
    public void canClick(game_list item) {
        if (canPlayGame) {
            findViewById(R.id.imgLoading).setVisibility(VISIBLE);
            findViewById(R.id.okBg).setAlpha(1);
            findViewById(R.id.okBg).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mProgress.mProgressAnim(findViewById(R.id.imgLoading), 500, 0, 1, 1, 1, 0, 1);
                    mProgress.myCoinAnim(findViewById(R.id.imgLoading), 0, 500, 1, -1, 1, 1);
                    // The button is hidden so it can't start a second session while one is
                    // pending. An unsuccessful session result or a failed question request
                    // makes it visible again.
                    v.setVisibility(GONE);

                    // Posts the "session"/"new" action for this level's id in normal mode and
                    // parses the reply as getNewSessionResult.
                    Presenter.get_global().PostAction(new IView<getNewSessionResult>() {
                        @Override
                        public void SendRequest() {
                            // SendRequest re-runs this same click handler, which restarts the
                            // loading animations and posts the session request again.
                            onClick(v);
                        }

                        @Override
                        public void OnSucceed(getNewSessionResult sessionResult) {
                            // The session id and login data are stored for every reply, even an
                            // unsuccessful one. The question request then reads the id back from
                            // the singleton.
                            GameSingleTon.getGlobal().setSessionID(sessionResult.getSessionID());
                            new Setting().updateData(sessionResult.getLoginData(), sessionResult.getProperties());
                            if (sessionResult.isSuccess()) {
                                Presenter.get_global().PostAction(new IView<QuestResult>() {
                                    @Override
                                    public void SendRequest() {

                                    }

                                    @Override
                                    public void OnSucceed(QuestResult result) {

                                        mSoundManager.getGlobal().PlayLoseCoin();
                                        // The back target is a new FragLevelSelect built from the
                                        // builder and constructor values, so returning from the
                                        // game shows this league again.
                                        MainActivity.getGlobal().FinishFragStartFrag(new FragStartDownload().SetResult(result, mainColor, sessionResult).isNormal().SetBackFrag(new FragLevelSelect().builder(gametype, name, icon, mainColor, updateView, bigIcon, colorName)));
                                    }

                                    @Override
                                    public void OnError(String messages, int code) {
                                        v.setVisibility(VISIBLE);
                                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("خطا در برقراری اتصال، اینترنت خود را چک کنید", R.drawable.icon_disconnect));
                                    }
                                }, "session", "getQuestion", "", new ReqQuest(GameSingleTon.getGlobal().getSessionID()), QuestResult.class);
                            } else {
                                // On an unsuccessful session, the button always comes back. The
                                // server's custom dialog is shown only when isVatani is true.
                                if (nValue.getGlobal().isVatani()) {
                                    v.setVisibility(VISIBLE);
                                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(sessionResult.getDialog()));
                                } else {
                                    v.setVisibility(VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void OnError(String messages, int code) {
                            // A failed session request shows the connection message but leaves the
                            // OK button hidden.
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("خطا در برقراری اتصال، اینترنت خود را چک کنید", R.drawable.icon_disconnect));
                        }
                    }, "session", "new", "", new reqNewSession("normal", item.getId()), getNewSessionResult.class);

                }
            });

        } else {
            // While the rules are unaccepted, the loading image is hidden and a tap on OK shakes
            // the rules panel instead of starting a session.
            findViewById(R.id.imgLoading).setVisibility(GONE);
            findViewById(R.id.okBg).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAnimation.Viberation(findViewById(R.id.linRules));
                }
            });
        }

    }

    /**
     * Both gradient stops use the same colour, so the result is a flat fill. The stroke is drawn
     * in that colour too, with corners rounded by the _13sdp dimension.
     */
    public Drawable setBack(int color) {

        GradientDrawable shape = new GradientDrawable();
        int[] gradientColors = {color, color};
        shape.setColors(gradientColors);

        shape.setStroke(getResources().getDimensionPixelSize(R.dimen._2sdp), color);
        shape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        shape.setGradientRadius(45);
        shape.setCornerRadius(getResources().getDimension(R.dimen._13sdp));

        return shape;

    }
}
