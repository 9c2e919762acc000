/*
 * Builds the dialog for one special item. It shows the item's details and timer, and gates the
 * Play button behind rule acceptance. Pressing Play starts a session request and then routes to
 * the matching game screen. The constructor calls onStart, which binds the data and calls canClick
 * (and AcceptRules when the rules are unaccepted). canPlayGame is the state these three share:
 * canClick reads it to decide whether Play starts a session or only shakes the rules panel.
 */
package com.allefen.picopool.Main.Select;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.Session.SessionSpecial_items;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.Game.QuestResult;
import com.allefen.picopool.Core.Post.Game.ReqQuest;
import com.allefen.picopool.Core.Post.SessionNew.getNewSessionResult;
import com.allefen.picopool.Core.Post.SessionNew.reqNewSession;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Game.DeathGames.Glass.FragGlass;
import com.allefen.picopool.Game.picGame.FragStartDownload;
import com.allefen.picopool.Game.picGame.GameSingleTon;
import com.allefen.picopool.Main.LeaderBoard._FragLeaderBord;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.Other.Faq_Rule_Privacy_Msg.Rules.FragLaws;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.TimerEvent;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mLocalData;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;

public class _RelSpecialPlanDialog extends RelativeLayout {
    
    int color;
    /**
     * True once the rules count as accepted, or when the account does not require them. canClick
     * reads it each time it rebinds the Play button.
     */
    boolean canPlayGame;
    Setting setting;
    /**
     * Reused for each Play press. The SPECIALITEMTYPE entry is overwritten on each successful
     * session response.
     */
    Bundle bundle = new Bundle();

    public _RelSpecialPlanDialog(Context context, SessionSpecial_items item, final FragSelect Select) {
        super(context);
        setting = new Setting();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout._rel_dialog_special_plan, this, true);
        onStart(item);

        // A tap on RelBase asks FragSelect to close this dialog.
        findViewById(R.id.RelBase).setOnClickListener(v -> {
            Select.hideSpecialDialog();
        });


        ((TextView) findViewById(R.id.txtContent)).setMovementMethod(new ScrollingMovementMethod());
        setting.setTypeFace((TextView) findViewById(R.id.txtDigTitle));
        setting.setTypeFace((TextView) findViewById(R.id.txt1));
        setting.setTypeFace((TextView) findViewById(R.id.txtGiftPrice));
        setting.setTypeFace((TextView) findViewById(R.id.btnOk));
        setting.setTypeFace((TextView) findViewById(R.id.txtCost));
        setting.setTypeFace((TextView) findViewById(R.id.btnCancel));
        setting.setTypeFace((TextView) findViewById(R.id.txtParticipent));
    }

    /**
     * Show Liga Or SpeciaInfo Dialog And Get Question
     *
     * @param Data Data Of Liga Or Special
     */
    public void onStart(SessionSpecial_items Data) {
        // Same image rule as the item card: HQ flag 1 loads full size, anything else loads at
        // 100x100.
        if (nValue.getGlobal().getLoginData().getHqPic() == 1) {
            Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.imgCost), Data.getPrice_url());
            Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.imgTitleDig), Data.getImg_v2());
        } else {
            Setting.LoadImage(getContext(), findViewById(R.id.imgCost), Data.getPrice_url(), 100,100);
            Setting.LoadImage(getContext(), findViewById(R.id.imgTitleDig), Data.getImg_v2(), 100,100);
        }

        ((TextView) findViewById(R.id.txtDigTitle)).setText(Data.getName());
        ((TextView) findViewById(R.id.txtContent)).setText(Data.getDescription());
        ((TextView) findViewById(R.id.txtCost)).setText(Data.getPrice_value() + "");
        ((TextView) findViewById(R.id.txtCost)).setTextColor(Color.parseColor(Data.getGameModels().equals("death") ? "#ffffff" : "#3D438C"));

        onSetBg(Data.getColorName());
        findViewById(R.id.txtGiftPrice).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#6d669c"), Color.parseColor("#6d669c"), MainActivity.getGlobal().getResources().getDimension(R.dimen._6sdp)));

        ((TextView) findViewById(R.id.txtParticipent)).setText(Data.getParticipants() + "");
        ((TextView) findViewById(R.id.txtGiftPrice)).setText(SplitText.GetOKPrice(Data.getPrize() + "") + " " + Data.getCurrencyFa());

        setting.customShowTimer(Data.getRemSec(), new TimerEvent() {
            @Override
            public void onTick( String Time) {
                ((TextView) findViewById(R.id.txtLeagueTimer)).setText(Time);
            }

            @Override
            public void onFinish() {
                findViewById(R.id.txtLeagueTimer).setVisibility(GONE);
            }
        }, false);


        // Unlike the item card, the timer border here uses one fixed colour and does not depend on
        // the item's colour name.
        findViewById(R.id.relTimer).setBackground(Setting.setBackWithStroke(getContext(), Color.parseColor("#44000000"), Color.parseColor("#01eaee"), MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp)));
        // Cancel replaces the current fragment with the leaderboard for this special item (type
        // "special_V2", keyed by the item id). Its back target is a new FragSelect.
        findViewById(R.id.btnCancel).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().FinishFragStartFrag(new _FragLeaderBord().fragBuilder("leaderboard", "special_V2", String.valueOf(Data.getId()), true, true).SetBackFrag(new FragSelect()));
        });

        // Rules gate. When the account has rules set to 1 and the acceptance is not yet stored
        // locally, Play is disabled and the rules panel is shown with its handlers. In every other
        // case the panel is hidden and Play is enabled.
        if (nValue.getGlobal().getLoginData().getUserInfo().getRules() == 1) {
            if (mLocalData.getAcceptedRules(getContext())) {
                findViewById(R.id.linRules).setVisibility(GONE);
                canPlayGame = true;
                canClick(Data);
            } else {
                canPlayGame = false;
                canClick(Data);
                findViewById(R.id.linRules).setVisibility(VISIBLE);
                AcceptRules(Data);
            }
        } else {
            findViewById(R.id.linRules).setVisibility(GONE);
            canPlayGame = true;
            canClick(Data);
        }
    }

    /**
     * A tap on accept enables play first, then reruns canClick so the Play button gets its real
     * listener, shows the tick and slides the rules panel out. The acceptance is also saved
     * locally, so later dialogs skip the panel.
     */
    public void AcceptRules(SessionSpecial_items Data) {
        findViewById(R.id.frameAccept).setOnClickListener(v -> {
            canPlayGame = true;
            canClick(Data);
            findViewById(R.id.imgTick).setVisibility(VISIBLE);
            mAnimation.myTransOutLR(findViewById(R.id.linRules), 150, 500, 0, -1.5f).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The animation is cleared before setting GONE, so the finished slide-out does
                    // not keep the panel drawn.
                    findViewById(R.id.linRules).clearAnimation();
                    findViewById(R.id.linRules).setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            mLocalData.setAcceptedRules(getContext(), true);
        });

        // Opens the rules screen in place of this one. Back leads to a new FragSelect.
        findViewById(R.id.seeRules).setOnClickListener(v -> MainActivity.getGlobal().FinishFragStartFrag(new FragLaws().SetBackFrag(new FragSelect())));
    }


    /**
     * Binds the Play button (okBg) according to canPlayGame. Calling it again replaces the
     * previous listener, which is how accepting the rules switches the button from "shake" to
     * "start session".
     */
    public void canClick(SessionSpecial_items item) {
        if (canPlayGame) {
            findViewById(R.id.imgLoading).setVisibility(VISIBLE);
            findViewById(R.id.okBg).setAlpha(1);
            findViewById(R.id.okBg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Cancel stays unclickable while the request runs. The two OnError
                    // callbacks and an unsuccessful result make it clickable again. The Play
                    // button is hidden until an unsuccessful result or a failed question request
                    // shows it again.
                    findViewById(R.id.btnCancel).setClickable(false);
                    mProgress.mProgressAnim(findViewById(R.id.imgLoading), 500, 0, 1f, 1f, 1f, 0, 1);
                    mProgress.myCoinAnim(findViewById(R.id.imgLoading), 0, 500, 1f, -1f, 1f, 1f);
                    v.setVisibility(GONE);
                    // Requests a new "special" session for this item's id. SendRequest calls
                    // onClick(v) again, so a retry repeats the whole press: Cancel is locked, the
                    // loading animation replays and a fresh request is posted.
                    Presenter.get_global().PostAction(new IView<getNewSessionResult>() {
                        @Override
                        public void SendRequest() {
                            onClick(v);
                        }

                        @Override
                        public void OnSucceed(getNewSessionResult result) {

                            // The session id and game id are stored in GameSingleTon before the
                            // success check, and the getQuestion request below reads that session
                            // id back.
                            GameSingleTon.getGlobal().setSessionID(result.getSessionID());
                            GameSingleTon.getGlobal().setGameID(item.getId());
                            result.setGiftHall(item.isGiftHall());

                            // Encodes model, id and gift-hall flag joined by dashes. For example,
                            // model "death", id 12 and not a gift hall give "death-12-false". This
                            // entry is saved even when the result is unsuccessful.
                            bundle.putString("SPECIALITEMTYPE", item.getGameModels() + "-" + item.getId() + "-" + item.isGiftHall());

                            MainActivity.getGlobal().saveData(bundle);
                            if (result.isSuccess()) {

                                // A non-null speedy part skips the question request. The login
                                // data is refreshed, the extra-chance flag is reset and the
                                // leaderboard id is set, then the download screen opens in speedy
                                // mode with the session result.
                                if (result.getSpeedy() != null) {
                                    Log.e("stufdeth", "1");
                                    setting.updateData(result.getLoginData(), result.getProperties());
                                    mLocalData.SetExtraChance(getContext(), false);
                                    result.setLeaderBoardID(item.getId());
                                    MainActivity.getGlobal().FinishFragStartFrag(new FragStartDownload().isSpeedy(true, result).njf_method(result.getSpeedy().isNjf_method()));
                                } else {
                                    Log.e("stufdeth", "2");
                                    // Without speedy data the question is fetched for the stored
                                    // session. On success a coin-loss sound plays, the login data
                                    // is refreshed, and "death" models go to the glass game while
                                    // all other models go to the download screen with the special
                                    // flag and FragSelect as the back target.
                                    Presenter.get_global().PostAction(new IView<QuestResult>() {
                                        @Override
                                        public void SendRequest() {

                                        }

                                        @Override
                                        public void OnSucceed(final QuestResult questResult) {
                                            mSoundManager.getGlobal().PlayLoseCoin();
                                            setting.updateData(questResult.getLoginData(), questResult.getProperties());
                                            if (item.getGameModels().equals("death")) {
                                                MainActivity.getGlobal().FinishFragStartFrag(new FragGlass().SetResult(questResult, result));
                                            } else {
                                                MainActivity.getGlobal().FinishFragStartFrag(new FragStartDownload().SetResult(questResult, "#343168", result).isSpecial().SetBackFrag(new FragSelect()).njf_method(questResult.isNjf_method()));
                                            }
                                        }

                                        @Override
                                        public void OnError(String error, int code) {
                                            findViewById(R.id.btnCancel).setClickable(true);
                                            v.setVisibility(VISIBLE);
                                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("خطا در برقراری اتصال، اینترنت خود را چک کنید", R.drawable.icon_disconnect));
                                        }
                                    }, "session", "getQuestion", "", new ReqQuest(GameSingleTon.getGlobal().getSessionID()), QuestResult.class);
                                }
                            } else {
                                // Unsuccessful session: Cancel and Play are restored. The server's
                                // dialog is shown only when isVatani is true.
                                findViewById(R.id.btnCancel).setClickable(true);
                                if (nValue.getGlobal().isVatani()){
                                    v.setVisibility(VISIBLE);
                                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
                                }else
                                    v.setVisibility(VISIBLE);
                            }
                        }

                        @Override
                        public void OnError(String error, int code) {
                            findViewById(R.id.btnCancel).setClickable(true);
                        }
                    }, "session", "new", "", new reqNewSession("special", item.getId()), getNewSessionResult.class);
                }
            });
        } else {
            // Disabled state: the loading view is hidden and Play is dimmed to 0.6. A tap on Play
            // only shakes the rules panel, to point at the acceptance step.
            findViewById(R.id.imgLoading).setVisibility(GONE);
            findViewById(R.id.okBg).setAlpha(0.6f);
            findViewById(R.id.okBg).setOnClickListener(v -> mAnimation.Viberation(findViewById(R.id.linRules)));
        }
    }


    /**
     * Returns a rounded two-colour linear gradient outlined by a stroke in the given colour. The
     * stroke width and corner radius come from dimension resources.
     */
    public Drawable setBack(int color1, int color2, int stroke) {

        GradientDrawable gd = new GradientDrawable();
        gd.setColors(new int[]{
                color1,
                color2
        });
        gd.setStroke(getResources().getDimensionPixelSize(R.dimen._2sdp), stroke);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setGradientRadius(45);
        gd.setCornerRadius(getResources().getDimension(R.dimen._25sdp));
        return gd;
    }

    /**
     * Picks only the tint of bg from the colour name, with a shorter list than the item card.
     * Names such as "gray" or "purple2" therefore fall to the default and give spBlueBg here. A
     * null name throws NullPointerException at the switch.
     */
    public void onSetBg(String color) {
        switch (color) {
            case "green": {
                this.color = R.color.spGreenBg;
                break;
            }
            case "blue": {
                this.color = R.color.spBlueBg;
                break;
            }
            case "sorme": {
                this.color = R.color.spSormeBg;
                break;
            }
            case "darkPerpule": {
                this.color = R.color.spDarkPerpuleBg;
                break;
            }
            case "purple": {
                this.color = R.color.spPerpuleBg;
                break;
            }
            case "maroon": {
                this.color = R.color.spMaroonBg;
                break;
            }
            case "darkOrange": {
                this.color = R.color.spDarkOrangeBg;
                break;
            }
            case "darkYellow": {
                this.color = R.color.spDarkYellowBg;
                break;
            }
            case "sabzAbi": {
                this.color = R.color.spSabzAbiBg;
                break;
            }
            default: {
                this.color = R.color.spBlueBg;
                break;
            }
        }
        Setting.setIconTinitColor(getContext(), findViewById(R.id.bg), this.color);
    }
}
