/*
 * Shows the end-of-round result screen for the speedy quiz and offers the next steps: a paid
 * extra-time retry, a report on the last question, the leaderboard, or a return to selection. The
 * caller must call fragBuilder, and onDetails if the game is to be resumed, before the view is
 * created, because onCreateView calls setData at once and it reads those fields. setData picks the
 * outcome text from the flags, setTexts fills the shared labels from the session's speedy
 * settings, and onSetHallInfo fills the gift-hall panel. A retry posts speedyExtraTime and, on
 * success, starts a new FragGameSpeedy with the stored answers, picture, quest and score. When the
 * server refuses, a store overlay opens, and its StoreParent callbacks replay the retry tap after
 * a purchase.
 */
package com.allefen.picopool.Game.picGameSpeedy;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allefen.picopool.Core.Get.GiftHall.ghResult;
import com.allefen.picopool.Core.Get.Store.Item_type_list;
import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.ReqSendSession;
import com.allefen.picopool.Core.Post.SessionNew.getNewSessionResult;
import com.allefen.picopool.Core.Post.Speedy.GlobalResult;
import com.allefen.picopool.Core.Post.UseLifeResult;
import com.allefen.picopool.Core.Post.reqReport;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.GiftHall.FragGiftHall;
import com.allefen.picopool.Main.LeaderBoard._FragLeaderBord;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Select.FragSelect;
import com.allefen.picopool.Main.Store.StoreParent;
import com.allefen.picopool.Main.Store._RelStoreDialog;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.iranUserListiner;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mLocalData;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements StoreParent so the _RelStoreDialog added in coinBuyDialog can report purchase
 * success, failure or closing back to this fragment.
 */
public class FragSpeedyDialog extends mFragment implements StoreParent {
    View viewParent;
    /**
     * Session data whose getSpeedy() supplies the extra seconds, question count, retry cost and
     * its coin type, and the focus flag used by setTexts.
     */
    getNewSessionResult _sessionResult;
    int current, max;
    /**
     * The first four flags decide which outcome branch setData shows; isReported turns true only
     * after a successful report, and from then on taps on btnReport do nothing.
     */
    boolean isWin, isTimeOut, isLoseyLights, isReported;
    boolean isEndLeague;
    /**
     * Answers given so far, set by onDetails and passed unchanged to onResumeGame when an extra
     * chance succeeds.
     */
    List<mAnswer> mAnswers;
    String answer;
    Bitmap bitMapPic;
    mQuest mQuest;
    boolean bombClicked;
    /**
     * Starts as an empty list and is passed as is to FragGameSpeedy.SetData when the game resumes.
     */
    List<mQuest> mQuests = new ArrayList<>();
    FragGameSpeedy fragSpeedy;
    /**
     * Id of the last question, sent as the image id when the player reports it.
     */
    int lastQuestID;
    /**
     * Colour resource chosen by onSetBg; a name it doesn't recognise leaves the previous value, 0
     * before the first match.
     */
    int color;
    ghResult ghResult;
    /**
     * True while the purchase overlay is open, so mBackPressed closes only the overlay instead of
     * leaving the screen.
     */
    boolean isDialogShow = false;

    /**
     * Copies the round's outcome and context into fields and returns this so the call can be
     * chained with onDetails; nothing is read here, so it must run before onCreateView, where
     * setData and setTexts dereference _sessionResult and ghResult is checked.
     */
    public FragSpeedyDialog fragBuilder(boolean bombClicked, boolean isLoseyLights, boolean isEndLeague, boolean isTimeOut, boolean isWin, int current, int max, FragGameSpeedy fragSpeedy, getNewSessionResult _sessionResult, String answer, Bitmap bitMapPic, mQuest mQuest, int lastQuestID, ghResult ghResult) {
        this.current = current;
        this.max = max;
        this.fragSpeedy = fragSpeedy;
        this.isWin = isWin;
        this.isTimeOut = isTimeOut;
        this.isLoseyLights = isLoseyLights;
        this.isEndLeague = isEndLeague;
        this._sessionResult = _sessionResult;
        this.bitMapPic = bitMapPic;
        this.answer = answer;
        this.mQuest = mQuest;
        this.bombClicked = bombClicked;
        this.lastQuestID = lastQuestID;
        this.ghResult = ghResult;
        return this;
    }

    /**
     * Stores the answer list for a later resume and returns this for chaining.
     */
    public FragSpeedyDialog onDetails(List<mAnswer> mAnswers) {
        this.mAnswers = mAnswers;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared result layout, then fills it through setData before returning it, so
        // every label and click listener is in place when the view is attached.
        viewParent = inflater.inflate(R.layout.frag_dialog_game, container, false);
        MainActivity.getGlobal().setBackground(Color.parseColor("#F7DC5A"));
        setData();
        return viewParent;
    }

    /**
     * The hall panel is filled first; the outcome checks below may call setTexts more than once,
     * and the last call wins. For example, with isTimeOut, isLoseyLights and bombClicked all true,
     * the three-wrong-answers text is set first and then replaced by the trap text. If isTimeOut,
     * isEndLeague and isWin are all false, setTexts is not called and the labels keep their layout
     * defaults.
     */
    public void setData() {
        onSetHallInfo();
        // Timed out after three wrong answers: shows the result picture and the red clock ribbon
        // with the three-wrong-answers message.
        if (isTimeOut && isLoseyLights) {
            viewParent.findViewById(R.id.imgRoundLight).setVisibility(View.GONE);
            viewParent.findViewById(R.id.imgResult).setVisibility(View.VISIBLE);
            setTexts(R.drawable.clock, "سه بار غلط جواب دادی ", "#FF114F", R.color.RibbonRed);
        } else {
            viewParent.findViewById(R.id.imgRoundLight).setVisibility(View.GONE);
        }
        // Bomb branch: the timeout came from the trap, so the trap message is shown along with the
        // answer counter.
        if (isTimeOut && bombClicked) {
            viewParent.findViewById(R.id.imgRoundLight).setVisibility(View.GONE);
            setTexts(R.drawable.clock, "افتادی تو تله ", "#FF114F", R.color.RibbonRed);
            viewParent.findViewById(R.id.relAnswerCounter).setVisibility(View.VISIBLE);
        } else {
            // Plain timeout: the text still depends on isLoseyLights, so a three-wrong-answers
            // round keeps that message rather than the time-is-up one.
            if (isTimeOut && !bombClicked) {
                setTexts(R.drawable.clock, isLoseyLights ? "سه بار غلط جواب دادی " : "زمان بازی تموم شد", "#FF114F", R.color.RibbonRed);
                viewParent.findViewById(R.id.relAnswerCounter).setVisibility(View.VISIBLE);
            } else {
                // League over takes priority over a win, because isWin is only checked when
                // isEndLeague is false.
                if (isEndLeague) {
                    viewParent.findViewById(R.id.imgRoundLight).setVisibility(View.GONE);
                    viewParent.findViewById(R.id.imgResult).setVisibility(View.VISIBLE);
                    viewParent.findViewById(R.id.relAnswerCounter).setVisibility(View.VISIBLE);
                    setTexts(R.drawable.clock, "لیگ به اتمام رسیده است", "#FF114F", R.color.RibbonRed);
                } else {
                    // Win: shows stars, the round light and the gift frame with the green trophy
                    // ribbon, and hides the report button and answer counter.
                    if (isWin) {
                        onShowStar();
                        viewParent.findViewById(R.id.imgRoundLight).setVisibility(View.VISIBLE);
                        viewParent.findViewById(R.id.btnReport).setVisibility(View.GONE);

                        viewParent.findViewById(R.id.frameGift).setVisibility(View.VISIBLE);
                        viewParent.findViewById(R.id.imgResult).setVisibility(View.VISIBLE);
                        viewParent.findViewById(R.id.relAnswerCounter).setVisibility(View.INVISIBLE);
                        setTexts(R.drawable.trophy, "مباااارکه", "#39E980", R.color.RibbonGreen);
                        viewParent.findViewById(R.id.relAnswerCounter).setVisibility(View.GONE);
                        viewParent.findViewById(R.id.relAnswerCounter).setVisibility(View.GONE);
                        ((TextView) viewParent.findViewById(R.id.txtGift)).setText("به تمام سوالات پاسخ صحیح دادی ");
                    }
                }
            }
        }
        // The retry button is offered only when no extra chance has been recorded locally and the
        // round was lost; reqSpeedyExtraChance sets that local flag after a successful purchase.
        if (mLocalData.getExtraChance(getContext())|| isWin) {
            viewParent.findViewById(R.id.btnTrySpeedy).setVisibility(View.GONE);
        } else {
            viewParent.findViewById(R.id.btnTrySpeedy).setVisibility(View.VISIBLE);
        }
        // Reporting is allowed once; the isReported check stops repeat sends after a success.
        viewParent.findViewById(R.id.btnReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isReported) {
                    mAnimation.PressClick(view);
                    sendReport(lastQuestID);
                }
            }
        });
        // The retry tap is also fired from code by OnUseOneLife and onSuccedBuy, so it is the
        // single entry point for an extra-time request.
        viewParent.findViewById(R.id.btnTrySpeedy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reqSpeedyExtraChance();
            }
        });
    }

    /**
     * icon is accepted but not used in this body; AnswerResult is the headline, colorStr a hex
     * string for the dialog border, and Color a colour resource id for tinting the ribbon. The
     * score line shows current against the session's question count, for example 7 / 10.
     */
    public void setTexts(int icon, String AnswerResult, String colorStr, int Color) {
        ((TextView) viewParent.findViewById(R.id.txtTrySpeedy)).setText("" + _sessionResult.getSpeedy().getExtra_sec());
        ((ImageView) viewParent.findViewById(R.id.imgResult)).setImageBitmap(bitMapPic);
        ((TextView) viewParent.findViewById(R.id.txtAnswer)).setText(answer);
        ((TextView) viewParent.findViewById(R.id.max_score)).setText(" / " + _sessionResult.getSpeedy().getqNum());
        ((TextView) viewParent.findViewById(R.id.current_score)).setText("" + current);
        ((TextView) viewParent.findViewById(R.id.txtCoinSpeedy)).setText("" + _sessionResult.getSpeedy().getExtra_sec_cost_value());
        ((TextView) viewParent.findViewById(R.id.txtAnswerResult)).setText(AnswerResult);

        // Ribbon tint and coin balances come from the global login data, so they show the balance
        // at the moment this runs; onSuccedBuy refreshes them after a purchase.
        Setting.setIconTinitColor(getContext(), (ImageView) viewParent.findViewById(R.id.imgRibbon), Color);
        ((TextView) viewParent.findViewById(R.id.txtGGoldenCoin)).setText( SplitText.GetOKPrice("" + nValue.getGlobal().getLoginData().getProperties().getGolden()));
        ((TextView) viewParent.findViewById(R.id.txtSSilverCoin)).setText(SplitText.GetOKPrice("" + nValue.getGlobal().getLoginData().getProperties().getSilver()));

        ((TextView) viewParent.findViewById(R.id.btnNxtTxt)).setText("بازگشت");
        // The focus flag from the session toggles the light icon and its label together.
        if (_sessionResult.getSpeedy().isFocus()) {
            viewParent.findViewById(R.id.imgLight).setVisibility(View.VISIBLE);
            viewParent.findViewById(R.id.txtLight).setVisibility(View.VISIBLE);
        } else {
            viewParent.findViewById(R.id.imgLight).setVisibility(View.GONE);
            viewParent.findViewById(R.id.txtLight).setVisibility(View.GONE);
        }
        // A cost type starting with "g" shows the gold coin icon; any other value shows silver. A
        // null type would throw here.
        if (_sessionResult.getSpeedy().getExtra_sec_cost_type().startsWith("g")) {
            viewParent.findViewById(R.id.ic_coin_speedy).setBackgroundResource(R.drawable.ic_coin);
        } else {
            viewParent.findViewById(R.id.ic_coin_speedy).setBackgroundResource(R.drawable.ic_silver_coin);
        }

        // Rounded white card with a 3sdp border in the outcome colour: red for losses, green for a
        // win.
        viewParent.findViewById(R.id.dialog).setBackground(
                new Setting().setBackStroke(android.graphics.Color.parseColor(colorStr), android.graphics.Color.parseColor("#ffffff"), android.graphics.Color.parseColor("#ffffff"), MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                        MainActivity.getGlobal().getResources().getDimensionPixelSize(R.dimen._3sdp), false));
        // The back button discards this result and returns to the selection screen.
        viewParent.findViewById(R.id.mpNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
            }
        });
        // Opens the leaderboard for this session's board.
        viewParent.findViewById(R.id.relLeaderBoardBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                seeLeaderBoard();
            }
        });
    }

    /**
     * Hides the retry button and shows a spinning loader first, so the player cannot fire a second
     * request while this one is in flight. SendRequest re-runs the whole method, loader included.
     */
    public void reqSpeedyExtraChance() {
        viewParent.findViewById(R.id.btnTrySpeedy).setVisibility(View.GONE);
        viewParent.findViewById(R.id.imgLoading).setVisibility(View.VISIBLE);
        mProgress.mProgressAnim(viewParent.findViewById(R.id.imgLoading), 500, 0, 1, 1, 1, 0, 1);
        Presenter.get_global().PostAction(new IView<UseLifeResult>() {
            @Override
            public void SendRequest() {
                reqSpeedyExtraChance();
            }

            @Override
            public void OnSucceed(UseLifeResult result) {
                // The button and loader are restored before the result is checked, so a refusal
                // leaves the button usable for another try.
                viewParent.findViewById(R.id.btnTrySpeedy).setVisibility(View.VISIBLE);
                viewParent.findViewById(R.id.imgLoading).clearAnimation();
                viewParent.findViewById(R.id.imgLoading).setVisibility(View.GONE);
                // On success the local extra-chance flag is set, login data (balances) is
                // replaced, and the game restarts with the server's extra seconds. getSec() must
                // be an integer string, or Integer.parseInt throws.
                if (result.isSuccess()) {
                    mLocalData.SetExtraChance(getContext(), true);
                    nValue.getGlobal().setLoginData(result.getLoginData());
                    MainActivity.getGlobal().FinishFragStartFrag(new FragGameSpeedy().SetData(_sessionResult, mQuests).onResumeGame(mAnswers, Integer.parseInt(result.getSec()), _sessionResult, bitMapPic, mQuest, current));
                } else {
                    // A refusal carries a store offer, buyOne, which opens the purchase overlay.
                    coinBuyDialog(result.getBuyOne());
                }
            }

            @Override
            public void OnError(String error, int code) {
                // On error only the button and loader are reset; the player sees no message and
                // can tap again.
                viewParent.findViewById(R.id.btnTrySpeedy).setVisibility(View.VISIBLE);
                viewParent.findViewById(R.id.imgLoading).clearAnimation();
                viewParent.findViewById(R.id.imgLoading).setVisibility(View.GONE);
            }
        }, "session", "speedyExtraTime", "", new ReqSendSession(fragSpeedy.session), UseLifeResult.class);
    }

    /**
     * Reveals the three stars and their lights; it is called only from the win branch of setData.
     */
    private void onShowStar() {
        viewParent.findViewById(R.id.RelStars).setVisibility(View.VISIBLE);
        viewParent.findViewById(R.id.imgStarLeft).setVisibility(View.VISIBLE);
        viewParent.findViewById(R.id.imgLightLeft).setVisibility(View.VISIBLE);
        viewParent.findViewById(R.id.imgStarMiddle).setVisibility(View.VISIBLE);
        viewParent.findViewById(R.id.imgLightMiddle).setVisibility(View.VISIBLE);
        viewParent.findViewById(R.id.imgStarRight).setVisibility(View.VISIBLE);
        viewParent.findViewById(R.id.imgLightRight).setVisibility(View.VISIBLE);
    }

    /**
     * Setting.onIranianUser picks the branch. Inside Iran it marks a speedy-game purchase
     * globally, sets isDialogShow, fades in the overlay and adds a store view whose parent is this
     * fragment. Otherwise it replaces any open dialog or message box with a notice to turn off a
     * VPN or insert a valid Iranian SIM card.
     */
    public void coinBuyDialog(Item_type_list buyOne) {
        Setting.onIranianUser(new iranUserListiner() {
            @Override
            public void inIranUser() {
                nValue.getGlobal().setInSpeedyGameBuy(true);
                isDialogShow = true;
                viewParent.findViewById(R.id.RelDialogBuyHelpTry).setVisibility(View.VISIBLE);
                mAnimation.myFadeIn(viewParent.findViewById(R.id.RelDialogBuyHelpTry), 0, 300);
                ((RelativeLayout) viewParent.findViewById(R.id.RelDialogBuyHelpTry)).addView(new _RelStoreDialog(getContext(), false).buyInGame(buyOne, FragSpeedyDialog.this));
            }

            @Override
            public void notIranUser() {
                MainActivity.getGlobal().HideMainDialog();
                MainActivity.getGlobal().HideMessageBox();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));
            }
        });
    }

    /**
     * The flag is cleared at once so back presses behave normally during the fade. The store view
     * is removed only when the 300 ms fade-out ends, so it stays visible while fading, and the
     * overlay is empty for the next coinBuyDialog instead of stacking views.
     */
    public void hideDialogBuy() {
        isDialogShow = false;
        mAnimation.myFadeOut(viewParent.findViewById(R.id.RelDialogBuyHelpTry), 0, 300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) viewParent.findViewById(R.id.RelDialogBuyHelpTry)).removeAllViews();
                viewParent.findViewById(R.id.RelDialogBuyHelpTry).setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Plays the coin sound and replays the retry tap, which starts a new extra-time request;
     * isActive is not read.
     */
    public void OnUseOneLife(String isActive) {
        mSoundManager.getGlobal().PlayGetCoin();
        viewParent.findViewById(R.id.btnTrySpeedy).callOnClick();
    }

    /**
     * Stores the updated login data, refreshes both coin labels, closes the overlay and replays
     * the retry tap, so the purchased balance is used right away by reqSpeedyExtraChance.
     */
    @Override
    public void onSuccedBuy(LoginData loginData, Properties properties) {
        new Setting().updateData(loginData, properties);
        ((TextView) viewParent.findViewById(R.id.txtGGoldenCoin)).setText( SplitText.GetOKPrice("" + nValue.getGlobal().getLoginData().getProperties().getGolden()));
        ((TextView) viewParent.findViewById(R.id.txtSSilverCoin)).setText(SplitText.GetOKPrice("" + nValue.getGlobal().getLoginData().getProperties().getSilver()));
        hideDialogBuy();
        mSoundManager.getGlobal().PlayGetCoin();
        viewParent.findViewById(R.id.btnTrySpeedy).callOnClick();
    }

    /**
     * The failure notice is posted 1000 ms later, after the 300 ms fade-out of the overlay has
     * finished.
     */
    @Override
    public void onErrorBuy() {
        hideDialogBuy();
        new Handler().postDelayed(() -> {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("متاسفانه  پرداخت انجام نشد", R.drawable.ic_faild));
        }, 1000);
    }

    /**
     * Unlike onErrorBuy and onHideDialog, this also clears the global in-speedy-buy flag set in
     * coinBuyDialog.
     */
    public void buyFaild() {
        nValue.getGlobal().setInSpeedyGameBuy(false);
        hideDialogBuy();
    }

    @Override
    public void onHideDialog() {
        hideDialogBuy();
    }

    /**
     * Opens the leaderboard for the session's board id with FragSelect as its back target,
     * replacing this result screen.
     */
    public void seeLeaderBoard() {
        MainActivity.getGlobal().FinishFragStartFrag(new _FragLeaderBord().onSetData("leaderboard", "special_V2", String.valueOf(_sessionResult.getLeaderBoardID()), true).SetBackFrag(new FragSelect()));
    }

    /**
     * Posts a report for the given id. Success sets isReported, shows a toast and hides the
     * button; errors are ignored, so the button stays and can be tapped again. SendRequest repeats
     * the same report.
     */
    public void sendReport(int imgID) {
        Presenter.get_global().PostAction(new IView<GlobalResult>() {
            @Override
            public void SendRequest() {
                sendReport(imgID);
            }

            @Override
            public void OnSucceed(GlobalResult result) {
                isReported = true;
                Toast.makeText(getContext(), "گزارش شما با موفقیت ارسال شد", Toast.LENGTH_SHORT).show();
                viewParent.findViewById(R.id.btnReport).setVisibility(View.GONE);
            }

            @Override
            public void OnError(String error, int code) {
            }
        }, "session", "report", "", new reqReport(String.valueOf(imgID)), GlobalResult.class);
    }

    /**
     * Without hall data, or when it is inactive, the panel is hidden and nothing else is filled.
     * Otherwise it shows progress toward the hall goal, for example 3 of 5 correct answers as a
     * progress bar with max 5 and progress 3.
     */
    public void onSetHallInfo() {
        if (ghResult == null || !ghResult.isActive()) {
            viewParent.findViewById(R.id.relHallInformation).setVisibility(View.GONE);
            return;
        }
        viewParent.findViewById(R.id.relHallInformation).setVisibility(View.VISIBLE);
        ((TextView) viewParent.findViewById(R.id.txtWinState)).setText(ghResult.getText());
        ((TextView) viewParent.findViewById(R.id.txtScoreCount)).setText(String.valueOf(ghResult.getCountTrue()));
        ((TextView) viewParent.findViewById(R.id.txtMax)).setText(String.valueOf(ghResult.getConditionValue()));
        ((ProgressBar) viewParent.findViewById(R.id.progressPoint)).setMax(ghResult.getConditionValue());
        ((ProgressBar) viewParent.findViewById(R.id.progressPoint)).setProgress(ghResult.getCountTrue());
        // All three colours of the score background come from the hall's rect colour, which must
        // be a valid colour string for Color.parseColor.
        viewParent.findViewById(R.id.imgScoreBack).setBackground(new Setting().setBackStroke(Color.parseColor(ghResult.getRectColor()), Color.parseColor(ghResult.getRectColor()), Color.parseColor(ghResult.getRectColor()), MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)));
        Picasso.with(getContext()).load(ghResult.getBackground_half()).placeholder(R.drawable.orange_bg_shape).into(((ImageView) viewParent.findViewById(R.id.hallBg)));
        // With the shop active, the normal gift is shown on a silver base with a light tinted by
        // the hall's pentagon colour; otherwise the VIP gift is shown on a gold base with no
        // light.
        if (ghResult.isShopActive()) {
            ((TextView) viewParent.findViewById(R.id.txtPriceDark)).setText(String.valueOf(ghResult.getGiftValue_normal()));
            viewParent.findViewById(R.id.imgBaseItemLeft).setBackgroundResource(R.drawable.silver_item);
            viewParent.findViewById(R.id.imgLightItemLeft).setBackgroundResource(R.drawable.light_item);
            onSetBg(ghResult.getPentagonColor());
            // An hqPic value of 1 loads the gift image at full size; any other value loads it at
            // 60 by 60.
            if (nValue.getGlobal().getLoginData().getHqPic() == 1) {
                new Setting().LoadImageWhitoutSize(getContext(), ((ImageView) viewParent.findViewById(R.id.imgNormalItem)), ghResult.getNormalImg());
            } else {
                new Setting().LoadImage(getContext(), ((ImageView) viewParent.findViewById(R.id.imgNormalItem)), ghResult.getNormalImg(), 60, 60);
            }
        } else {
            ((TextView) viewParent.findViewById(R.id.txtPriceDark)).setText(String.valueOf(ghResult.getGiftValue_vip()));
            viewParent.findViewById(R.id.imgBaseItemLeft).setBackgroundResource(R.drawable.gold_item);
            viewParent.findViewById(R.id.imgLightItemLeft).setBackgroundResource(0);
            if (nValue.getGlobal().getLoginData().getHqPic() == 1) {
                new Setting().LoadImageWhitoutSize(getContext(), ((ImageView) viewParent.findViewById(R.id.imgNormalItem)), ghResult.getVipImg());
            } else {
                new Setting().LoadImage(getContext(), ((ImageView) viewParent.findViewById(R.id.imgNormalItem)), ghResult.getVipImg(), 60, 60);
            }
        }
        // On a win the state text replaces the action button; INVISIBLE keeps the button's space
        // so the layout does not shift.
        if (isWin) {
            viewParent.findViewById(R.id.txtWinState).setVisibility(View.VISIBLE);
            viewParent.findViewById(R.id.btnAction).setVisibility(View.INVISIBLE);
            viewParent.findViewById(R.id.txtWinState).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#55000000"), Color.parseColor("#55000000"), Color.parseColor("#55000000"), MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)));
        } else {
            viewParent.findViewById(R.id.txtWinState).setVisibility(View.GONE);
            viewParent.findViewById(R.id.btnAction).setVisibility(View.VISIBLE);
        }
        // Collecting is possible when either the normal or the VIP gift is ready: the button turns
        // green and asks for confirmation before leaving for the gift hall. Otherwise it turns
        // gray, and no click listener is set here.
        if (ghResult.isReadyTocollect_n() || ghResult.isReadyTocollect_v()) {
            viewParent.findViewById(R.id.btnAction).setBackgroundResource(R.drawable.shape_green_with_border);
            viewParent.findViewById(R.id.btnAction).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAnimation.PressClick(view);
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("مطمئنی میخوای خارج شی ؟", R.drawable.exit, "بله بریم تالار",
                            true, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MainActivity.getGlobal().HideMessageBox();
                                    MainActivity.getGlobal().FinishFragStartFrag(new FragGiftHall());
                                }
                            }));
                }
            });
        } else {
            viewParent.findViewById(R.id.btnAction).setBackgroundResource(R.drawable.shape_gray_light);
        }
        // nothing to collect yet while the next item is already active: hide the hall panel
        if ((!ghResult.isReadyTocollect_n() && !ghResult.isReadyTocollect_v()) && ghResult.isActiveNextItem()) {
            viewParent.findViewById(R.id.relHallInformation).setVisibility(View.GONE);
        }
    }

    /**
     * Maps the hall's colour name to a colour resource and tints the item light with it; a null
     * name throws on the switch.
     */
    public void onSetBg(String HourStr) {
        switch (HourStr) {
            case "pentagonYellow":
                color = R.color.pentagonYellow;
                break;
            case "pentagonOrange":
                color = R.color.pentagonOrange;
                break;
            case "pentagonPink":
                color = R.color.pentagonPink;
                break;
            case "lightRed":
                color = R.color.lightRed;
                break;
            case "cyan":
                color = R.color.cyan;
                break;
            case "pentagonGreen":
                color = R.color.pentagonGreen;
                break;
            case "roseGold":
                color = R.color.roseGold;
                break;
        }
        new Setting().setIconTinitColor(getContext(), (ImageView) viewParent.findViewById(R.id.imgLightItemLeft), color);
    }

    /**
     * With the purchase overlay open, back only closes it. Otherwise it dismisses any message box
     * and returns to the selection screen, the same as the back button.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        if (isDialogShow) {
            hideDialogBuy();
        } else {
            MainActivity.getGlobal().HideMessageBox();
            MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
        }
    }
}
