/*
 * Shows the result card after a quiz answer and routes the player to the next question, a retry,
 * the leaderboard, the gift hall or back to the calling screen. Callers chain the setters
 * (SetResult, SetBackFrag, Death, one of isWin/isLose/isTimeOut, varchopeBuilder, onSetMatchCard,
 * builder) before the view is created, because onCreateView reads those fields. onCreateView then
 * runs either OnStart or onMastchCardData, and both end in SetNextButton and OnCheckResult.
 * Retries go through a rewarded video (CheckTry, the inherited video hooks, FinishEvent) or a paid
 * help request that can open an in-game store overlay. Each route ends by replacing this fragment
 * through MainActivity.FinishFragStartFrag.
 */
package com.allefen.picopool.Game.Dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.allefen.picopool.Core.Get.GiftHall.ghResult;
import com.allefen.picopool.Core.Get.LeaderBoard.GetResult;
import com.allefen.picopool.Core.Get.LeaderBoard.getLeaderBoard;
import com.allefen.picopool.Core.Get.Store.Item_type_list;
import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.Game.AnswerResult;
import com.allefen.picopool.Core.Post.Game.HelpResult;
import com.allefen.picopool.Core.Post.Game.OptionItem;
import com.allefen.picopool.Core.Post.Game.QuestResult;
import com.allefen.picopool.Core.Post.Game.ReqHelp;
import com.allefen.picopool.Core.Post.Game.ReqQuest;
import com.allefen.picopool.Core.Post.SessionNew.getNewSessionResult;
import com.allefen.picopool.Core.Post.Speedy.GlobalResult;
import com.allefen.picopool.Core.Post.reqGameId;
import com.allefen.picopool.Core.Post.reqReport;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Core.video.GetVideoResult;
import com.allefen.picopool.Core.video.WatchVideoResult;
import com.allefen.picopool.Game.DeathGames.Glass.FragGlass;
import com.allefen.picopool.Game.Dialog.LeaderMap.AdapterLeaderMap;
import com.allefen.picopool.Game.GameManager;
import com.allefen.picopool.Game.picGame.FragStartDownload;
import com.allefen.picopool.Game.picGame.GameSingleTon;
import com.allefen.picopool.Main.GiftHall.FragGiftHall;
import com.allefen.picopool.Main.LeaderBoard._FragLeaderBord;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Store.StoreParent;
import com.allefen.picopool.Main.Store._RelStoreDialog;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.Other.Video.OnFinishVideoEvent;
import com.allefen.picopool.Other.Video.OnGetVideoEvent;
import com.allefen.picopool.Other.Video.mVideoParent;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.iranUserListiner;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends mVideoParent, which supplies the onGetVideo/onFinishVideo calls and the
 * mSucceedVideo/mErrorVideo/mNotFinishVideo hooks used here. Implements StoreParent, whose
 * onSuccedBuy, onErrorBuy and onHideDialog are called back by the store dialog that coinBuyDialog
 * adds.
 */
public class FragDialogGame extends mVideoParent implements StoreParent {


    /**
     * Server verdict for the answered question. OnStart, onMastchCardData, OnCheckResult and
     * SetNextButton all dereference it, so SetResult must supply it before the view is created.
     */
    AnswerResult answerResult;
    /**
     * Question data that supplies the options searched by getAnswerString, the image and coin
     * URLs, and the question number used as the star count.
     */
    QuestResult questResult;
    /**
     * Mode flags. isNormal and isSpecial choose the next fragment in GetNewQuestion and whether
     * the leaderboard button shows. isDeathGame is set by Death(). isMatchCard is set by
     * onSetMatchCard and switches onCreateView to the match-card setup.
     */
    boolean isNormal = false, isSpecial, isDeathGame, isMatchCard;
    /**
     * Session result passed unchanged to whichever fragment GetNewQuestion opens next.
     */
    getNewSessionResult _sessionResult;
    /**
     * Gift-hall progress for the hall panel. A null value, or one that is not active, hides that
     * panel in onSetHallInfo.
     */
    ghResult ghResult;
    String mainColor;
    /**
     * Screen to return to on exit. It is also handed on to the next question fragment, so a chain
     * of questions keeps the same exit target.
     */
    private mFragment backFragment;
    private int star = 0;
    /**
     * Set only by isWin/isLose/isTimeOut. isWin drives the true-count badge, the hall panel state
     * and the match-card text. isTimedone hides the answer row in death games.
     */
    boolean isWin, isTimedone;
    /**
     * ribbonColor is a color resource id for the ribbon tint. bgColor is a hex string passed to
     * Color.parseColor, so it must be set by one of the three result setters before the view is
     * built.
     */
    int ribbonColor;
    String bgColor, txtresult = "", titleGame, txtQuest = "";
    View parent;
    /**
     * 0 after isWin and 1 after isLose or isTimeOut. OnStart hides the report button when the
     * value is 0.
     */
    int visibility;
    /**
     * isReported blocks further report clicks once a report succeeds. showMap records which face
     * of the card flipCard should show.
     */
    boolean canSeeVideo, isReported , showMap;
    /**
     * True while the buy overlay is on screen. mBackPressed reads it so that Back closes the
     * overlay instead of leaving the screen.
     */
    boolean isDialogShow = false;
    /**
     * Id returned with a video grant. It is echoed back in every onFinishVideo call so the server
     * can match the outcome to that grant.
     */
    String Uid = "";
    /**
     * imageState is the drawable for the death-game result image. imgID is the id that sendReport
     * sends to the server.
     */
    int imageState = 0, imgID ;
    int score ;
    /**
     * Static, so it is shared by every instance and is overwritten each time OnStart runs.
     */
    public static Boolean giftHasExist = false;
    /**
     * Last tint resolved by onSetBg. It keeps its old value when a later name matches no case.
     */
    int color;
    /**
     * Cache for the road-map list. Only the first showing of the map, or a showing after an empty
     * reply, makes a request.
     */
    List<getLeaderBoard> list = new ArrayList<>();
    Setting setting = new Setting();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores the image id that sendReport later posts. It returns this so it can be chained with
     * the other setters.
     */
    public FragDialogGame builder(int imgId) {
        this.imgID = imgId;
        return this;

    }

    /**
     * Every setup step looks views up through parent, so parent is assigned before OnStart or
     * onMastchCardData runs. Those methods read the fields set by the chained setters, so the
     * setters must all be called before the fragment is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_dialog_game, container, false);
        parent = v;
        // Applies the app typeface to each text view listed below, one by one.
        setting.setTypeFace((TextView) v.findViewById(R.id.txtAnswerResult));
        setting.setTypeFace((TextView) v.findViewById(R.id.txtAnswer));
        setting.setTypeFace((TextView) v.findViewById(R.id.txtLeader));
        setting.setTypeFace((TextView) v.findViewById(R.id.btnNxtTxt));
        setting.setTypeFace((TextView) v.findViewById(R.id.txtPriceDark));
        setting.setTypeFace((TextView) v.findViewById(R.id.btnGiftHall));
        setting.setTypeFace((TextView) v.findViewById(R.id.txtGift));
        setting.setTypeFace((TextView) v.findViewById(R.id.txtTry));
        setting.setTypeFace((TextView) v.findViewById(R.id.txtMax));
        setting.setTypeFace((TextView) v.findViewById(R.id.txtGet));
        setting.setTypeFace((TextView) v.findViewById(R.id.txtTrueCount));


        // Match-card results get their own setup. All other modes share OnStart, which branches
        // further on isDeathGame and isSpecial.
        if (isMatchCard) {
            onMastchCardData();
        } else {
            OnStart();
        }

        if (isWin) {

            // The running true-answer count shows only on a win, and only when the global flag
            // allows it.
            if (nValue.getGlobal().isCountVisible()) {

                v.findViewById(R.id.relTrueCount).setVisibility(View.VISIBLE);
                ((TextView) v.findViewById(R.id.txtTrueCount)).setText(nValue.getGlobal().getCountTrue() + "");

            }
        }


        // This runs after either setup path, so it decides the final visibility. In match-card
        // mode the map button is animated and wired but stays hidden unless isSpecial is also set.
        if (isSpecial) {
            v.findViewById(R.id.btnBackMap).setVisibility(View.VISIBLE);
        } else {
            v.findViewById(R.id.btnBackMap).setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * Stores the results and mode flags and returns this for chaining, e.g. new
     * FragDialogGame().SetResult(a, q, true, false, c, s, g).SetBackFrag(f).isWin().
     */
    public FragDialogGame SetResult(AnswerResult answerResult, QuestResult questResult, boolean isNormal, boolean isSpecial, String mainColor, getNewSessionResult getNewSessionResult, ghResult ghResult) {

        this.answerResult = answerResult;
        this.questResult = questResult;
        this.isNormal = isNormal;
        this.isSpecial = isSpecial;
        this.mainColor = mainColor;
        this._sessionResult = getNewSessionResult;
        this.ghResult = ghResult;
        return this;

    }

    /**
     * Sets the exit target used by the Back button, the back-press confirmation and
     * GetNewQuestion.
     */
    public FragDialogGame SetBackFrag(mFragment fragment) {
        backFragment = fragment;
        return this;
    }

    /**
     * Marks a death game. This hides the report button, swaps the result image for a state icon,
     * and sends GetNewQuestion to FragGlass.
     */
    public FragDialogGame Death() {
        isDeathGame = true;
        return this;
    }


    /**
     * Sets the loss visuals. visibility 1 lets OnStart show the report button.
     */
    public FragDialogGame isLose() {
        isWin = false;
        isTimedone = false;

        titleGame = "جوابت اشتباه بود";
        ribbonColor = R.color.RibbonRed;
        bgColor = "#FF114F";
        imageState = R.drawable.ic_false;

        visibility = 1;
        txtresult = "باختی ! ولی عیب نداره";

        return this;
    }

    /**
     * Does not assign txtresult, so in a death game the answer text stays at its earlier value, ""
     * by default. The answer row is hidden anyway because isTimedone is true.
     */
    public FragDialogGame isTimeOut() {
        isWin = false;
        isTimedone = true;

        titleGame = "زمانت تموم شد";
        ribbonColor = R.color.RibbonPer;
        bgColor = "#524EA1";
        imageState = R.drawable.clock;

        visibility = 1;
        return this;
    }

    /**
     * Sets the win visuals. visibility 0 hides the report button.
     */
    public FragDialogGame isWin() {
        isWin = true;
        isTimedone = false;

        titleGame = "جوابت درست بود";
        ribbonColor = R.color.RibbonGreen;
        bgColor = "#39E980";
        imageState = R.drawable.ic_true;

        visibility = 0;
        txtresult = "تبریک برنده شدی";
        return this;
    }


    /**
     * The text shows in txtQuest only when it is non-empty. A null value would throw at the equals
     * check in the setup methods.
     */
    public FragDialogGame varchopeBuilder(String text) {
        txtQuest = text;
        return this;
    }


    /**
     * Fills the normal result card from the fields and global login data, then wires the buttons.
     * It must run after parent is set, and it ends by choosing the next-button mode and the
     * success or retry state.
     */
    public void OnStart() {


        if (isSpecial) {

            // In special mode the map button pulses and the gift-hall panel is filled.
            mAnimation.nabz(parent.findViewById(R.id.btnBackMap), 1.1f, 1.1f, 1f, 1f, 0, 1000, true);
            onSetHallInfo();

        }


        parent.findViewById(R.id.btnBackMap).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is toggled before flipCard, because the flip's end listener reads it to
                // pick the face. Two clicks return to the result face.
                showMap = !showMap;
                flipCard();
            }
        });

        if (!txtQuest.equals("")) {
            ((TextView) parent.findViewById(R.id.txtQuest)).setText(txtQuest);
            parent.findViewById(R.id.txtQuest).setVisibility(View.VISIBLE);
        }


        ((TextView) parent.findViewById(R.id.txtAnswerResult)).setText(titleGame);


        // Ribbon tint and card background both come from the result setter, and flipCard restores
        // these same values when leaving the map face.
        Setting.setIconTinitColor(getContext(),
                (ImageView) parent.findViewById(R.id.imgRibbon),
                ribbonColor);
        // Rounded card background: bgColor fill with a white stroke, a corner radius of 20sdp in
        // float pixels and a stroke width of 3sdp in whole pixels.
        parent.findViewById(R.id.dialog).
                setBackground(setting.setBackStroke(
                        Color.parseColor(bgColor), Color.parseColor("#ffffff"),
                        Color.parseColor("#ffffff"),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                        MainActivity.getGlobal().getResources().getDimensionPixelSize(R.dimen._3sdp),

                        false));

        ((TextView) parent.findViewById(R.id.txtCoin)).setText(
                answerResult.getTryItem().getPrice() + "");

        // The chosen option's text comes from getAnswerString. Any extra answer text from the
        // server is appended to it, e.g. option "A" plus " (x)" gives "A (x)". An id with no
        // matching option gives "" plus the extra text.
        if (answerResult.getAnswerText() == null) {
            ((TextView) parent.findViewById(R.id.txtAnswer))
                    .setText(getAnswerString(answerResult.getAnswerID()));
        } else {
            ((TextView) parent.findViewById(R.id.txtAnswer))
                    .setText(getAnswerString(answerResult.getAnswerID()) + answerResult.getAnswerText());
        }



        ((TextView) parent.findViewById(R.id.txtSSilverCoin))
                .setText(SplitText
                        .GetOKPrice(
                                nValue.getGlobal().getLoginData().getProperties()
                                        .getSilver()
                                        + ""
                        )
                );



        ((TextView) parent.findViewById(R.id.txtGGoldenCoin))
                .setText(SplitText
                        .GetOKPrice(
                                nValue.getGlobal().getLoginData().getProperties()
                                        .getGolden()
                                        + ""
                        )
                );

        ((TextView) parent.findViewById(R.id.txtDiamondCoin))
                .setText(SplitText
                        .GetOKPrice(
                                nValue.getGlobal().getLoginData().getProperties()
                                        .getDiamond()
                                        + ""
                        )
                );


        // Clicks after a successful report do nothing, because isReported is true by then.
        parent.findViewById(R.id.btnReport).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isReported) {
                    mAnimation.PressClick(v);

                    sendReport();

                }
            }
        });


        // The report button shows only for a loss or time-out outside death games.
        if (visibility == 0 || isDeathGame) {
            parent.findViewById(R.id.btnReport).setVisibility(View.GONE);
        } else {
            parent.findViewById(R.id.btnReport).setVisibility(View.VISIBLE);
        }

        // An empty gift string means no gift. A null gift would throw here.
        if (answerResult.getGift().equals("")) {
            giftHasExist = false;
        } else {
            giftHasExist = true;
        }

        // In normal modes the loader depends on the getUseGlide flag: Glide at sizes 200 and 50
        // when it is 1, the other Setting loaders otherwise. Death games hide the question image,
        // show the state icon and replace the answer text with txtresult.
        if (!isDeathGame) {
            if (nValue.getGlobal().getLoginData().getUseGlide() == 1) {
                Setting.LoadImageGLide(getContext(), parent.findViewById(R.id.imgResult), questResult.getImgUrl2(), 200);
                Setting.LoadImageGLide(getContext(), parent.findViewById(R.id.ic_coin), questResult.getCoinUrl(), 50);
            } else {
                Setting.LoadImageWhitoutSize(getContext(), (ImageView) parent.findViewById(R.id.imgResult),
                        questResult.getImgUrl2());
                Setting.LoadImage(getContext(), (ImageView) parent.findViewById(R.id.ic_coin),
                        questResult.getCoinUrl(), 50, 50);
            }
        } else {
            parent.findViewById(R.id.imgResult).setVisibility(View.GONE);
            parent.findViewById(R.id.img_win).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.img_win).setBackgroundResource(imageState);

            ((TextView) parent.findViewById(R.id.txtAnswer)).setText(txtresult);
            // On a death-game time-out the whole answer row is hidden, since no answer was chosen.
            if (isTimedone) {
                parent.findViewById(R.id.relAnswer).setVisibility(View.GONE);
            }
            parent.findViewById(R.id.txtAnswer).setBackground(null);
            Setting.LoadImage(getContext(), (ImageView) parent.findViewById(R.id.ic_coin),
                    questResult.getCoinUrl(), 50, 50);


        }
        // Both calls read answerResult. SetNextButton wires the main button, and OnCheckResult
        // adds the success effects or the retry button.
        SetNextButton();
        OnCheckResult();
    }

    /**
     * On success it spins the light a full 0 to 360 degree turn every 10000 ms, shows stars in
     * normal mode and shows any gift. On failure it hides the light and offers a retry only when
     * the try item is valid, with a video retry when the item allows it.
     */
    public void OnCheckResult() {
        if (answerResult.isSuccess()) {
            mAnimation.rotationInfinit(
                    parent.findViewById(R.id.imgRoundLight), 0, 10000,
                    0, 360);
            // The question number is used as the star count. Only 1, 2 and 3 show stars; other
            // values show only the empty star container.
            if (isNormal)
                onShowStar(questResult.getqNum());
            if (!answerResult.getGift().equals("")) {
                // Set after OnStart has already applied imageState to img_win, so the trophy
                // drawable is not shown by this call.
                imageState = R.drawable.trophy;

                parent.findViewById(R.id.frameGift).setVisibility(View.VISIBLE);
                ((TextView) parent.findViewById(R.id.txtGift)).setText(answerResult.getGift() + "");
            }
        } else {

            parent.findViewById(R.id.imgRoundLight).setVisibility(View.GONE);
            if (answerResult.getTryItem().isValid()) {
                CheckTry(answerResult.getTryItem().isWithVideo());
            }
        }
    }

    /**
     * Linear search over the question options. The first option whose id matches wins, and "" is
     * returned when none matches.
     */
    public String getAnswerString(int id) {
        for (int i = 0; i < questResult.getOptions().size(); i++) {

            if (((OptionItem) questResult.getOptions().get(i)).getId() == id) {
                return ((OptionItem) questResult.getOptions().get(i)).getText();
            }
        }
        return "";
    }

    /**
     * Each level shows the earlier stars and their lights at once and animates only the newest
     * one. For st = 2 the left star and light appear at once, then the middle star scales down
     * from 2x to 1x, and its light fades in from the animation's completion callback.
     */
    private void onShowStar(int st) {
        parent.findViewById(R.id.relStars).setVisibility(View.VISIBLE);
        if (st == 1) {
            parent.findViewById(R.id.RelStars).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgStarLeft).setVisibility(View.VISIBLE);
            mAnimation.myScale_fromAbove(parent.findViewById(R.id.imgStarLeft),
                    2, 2, 1, 1, 200, 600, () -> {
                        parent.findViewById(R.id.imgLightLeft).setVisibility(View.VISIBLE);
                        mAnimation.myFadeIn(parent.findViewById(R.id.imgLightLeft), 0, 300);
                    });
        } else if (st == 2) {
            parent.findViewById(R.id.RelStars).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgStarLeft).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgLightLeft).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgStarMiddle).setVisibility(View.VISIBLE);
            mAnimation.myScale_fromAbove(parent.findViewById(R.id.imgStarMiddle),
                    2, 2, 1, 1, 200, 600, () -> {
                        parent.findViewById(R.id.imgLightMiddle).setVisibility(View.VISIBLE);
                        mAnimation.myFadeIn(parent.findViewById(R.id.imgLightMiddle), 0, 300);
                    });
        } else if (st == 3) {
            parent.findViewById(R.id.RelStars).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgStarLeft).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgLightLeft).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgStarMiddle).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgLightMiddle).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgStarRight).setVisibility(View.VISIBLE);
            mAnimation.myScale_fromAbove(
                    parent.findViewById(R.id.imgStarRight), 2, 2, 1, 1, 200, 600,
                    () -> {
                        parent.findViewById(R.id.imgLightRight).setVisibility(View.VISIBLE);
                        mAnimation.myFadeIn(parent.findViewById(R.id.imgLightRight), 0, 300);
                    });
        }
    }



    /**
     * The condition reduces to: success, not finished, not a match card and not a death game. The
     * inner !(isSuccess && isMatchCard) is only reached when isSuccess is true, so it equals
     * !isMatchCard. Example: success with finished false in a normal game gives the green next
     * button, while success in a death game falls through to the back button.
     */
    public void SetNextButton() {
        if ((answerResult.isSuccess() && !answerResult.isFinished() && !(answerResult.isSuccess() && isMatchCard)) && !isDeathGame) {
            parent.findViewById(R.id.mpNext)
                    .setBackgroundResource(R.drawable.shape_green_with_border);
            ((TextView) parent.findViewById(R.id.btnNxtTxt))
                    .setText("بریم سوال بعدی");
            parent.findViewById(R.id.relLeaderBoardBtn).setVisibility(
                    View.GONE);
            parent.findViewById(R.id.mpNext).setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // The button is hidden and a progress animation runs on imgNxt while
                            // the question request is in flight. GetNewQuestion's error path
                            // restores the button and clears that animation.
                            parent.findViewById(R.id.mpNext).setVisibility(View.GONE);
                            mProgress.mProgressAnim(
                                    parent.findViewById(R.id.imgNxt), 500, 0, 1, 1,
                                    1, 0, 1);
                            mProgress.myCoinAnim(
                                    parent.findViewById(R.id.imgNxt), 0, 500, 1, -1, 1,
                                    1);

                            GetNewQuestion();
                        }
                    });

        } else {

            // Back mode covers every failure, a finished session, match cards and death games.
            parent.findViewById(R.id.mpNext).setBackgroundResource(
                    R.drawable.shape_redborder);
            ((TextView) parent.findViewById(R.id.btnNxtTxt)).setText("بازگشت");

            // The leaderboard button shows only in special mode when isNormal is false.
            if (isNormal) {
                parent.findViewById(R.id.relLeaderBoardBtn).setVisibility(
                       View.GONE);
            } else {
                if (isSpecial) {
                    parent.findViewById(R.id.relLeaderBoardBtn).setVisibility(
                            View.VISIBLE);
                } else {
                    parent.findViewById(R.id.relLeaderBoardBtn).setVisibility(
                            View.GONE);
                }

            }

            parent.findViewById(R.id.mpNext).setOnClickListener(
                    new OnClickListener() {
                        public void onClick(View v) {
                            mAnimation.PressClick(v);
                            // Clears Glide's hold on the result image before leaving. It is
                            // skipped for match cards.
                            if (nValue.getGlobal().getLoginData().getUseGlide() == 1) {
                                if (!isMatchCard)
                                    Glide.with(getContext()).clear((View) parent.findViewById(R.id.imgResult));
                            }

                            // Empties the saved SPECIALITEMTYPE value that getNewSession parses
                            // for match-card replays.
                            if (isMatchCard) {
                                Bundle bundle = new Bundle();
                                bundle.putString("SPECIALITEMTYPE", "");
                                MainActivity.getGlobal().saveData(bundle);
                            }


                            MainActivity.getGlobal().FinishFragStartFrag(
                                    backFragment);

                        }
                    });

            parent.findViewById(R.id.relLeaderBoardBtn)

                    .setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            mAnimation.PressClick(v);
                            if (isMatchCard) {
                                Bundle bundle = new Bundle();
                                bundle.putString("SPECIALITEMTYPE", "");
                                MainActivity.getGlobal().saveData(bundle);
                            }

                            // The death-game loss counter is reset before moving to the
                            // leaderboard, just as on the confirmed back press.
                            nValue.getGlobal().setDeathGameLoseCounter(0);
                            MainActivity
                                    .getGlobal()
                                    .FinishFragStartFrag(
                                            new _FragLeaderBord()
                                                    .fragBuilder("leaderboard", "special", "current", true, isSpecial));
                        }
                    });
        }

    }

    /**
     * Shows the retry button and wires it for either a video retry or a paid/replay retry. In a
     * death game with more than one recorded loss, a video retry is refused and the method
     * re-enters with false. For example, a counter of 2 falls back, while a counter of 1 allows
     * the video.
     */
    public void CheckTry(boolean canSeeVideo) {

        parent.findViewById(R.id.btnTry).setVisibility(View.VISIBLE);
        if (canSeeVideo) {
            if (isDeathGame && nValue.getGlobal().getDeathGameLoseCounter() > 1) {
                CheckTry(false);
                return;
            }
            ((TextView) parent.findViewById(R.id.txtTry)).setText("ویدیو ببین و ادامه بده");
            // The coin price block is hidden because the video retry costs nothing.
            parent.findViewById(R.id.RelCoinRetry)
                    .setVisibility(View.GONE);
            parent.findViewById(R.id.btnTry).setOnClickListener(
                    new OnClickListener() {
                        public void onClick(final View v) {
                            mAnimation.PressClick(v);
                            // The button swaps for a spinner before the request. Every failure
                            // path below calls setLoadingTry(false) to bring the button back.
                            setLoadingTry(true);
                            onGetVideo("try", new OnGetVideoEvent() {
                                @Override
                                public void OnSucceed(GetVideoResult result) {
                                    if (result.isSuccess()) {
                                        // The activity plays the video. Its outcome returns later
                                        // through mSucceedVideo, mErrorVideo or mNotFinishVideo,
                                        // which send this Uid back.
                                        MainActivity.getGlobal().OnShowVideo(FragDialogGame.this, true, result.isTapsell());
                                        Uid = result.getUid();
                                    } else {
                                        setLoadingTry(false);
                                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
                                    }
                                }

                                @Override
                                public void OnError(IView iv) {
                                    setLoadingTry(false);

                                    MainActivity.getGlobal().ShowMessageBox(
                                            new RelMessageBox(getContext())
                                                    .ButtonExit(Setting.ServerError(), R.drawable.ic_faild));
                                }
                            });
                        }
                    });
        } else {
            ((TextView) parent.findViewById(R.id.txtTry)).setText(!isMatchCard && !isDeathGame ? "تلاش مجدد" : "بازی مجدد");
            parent.findViewById(R.id.btnTry).setOnClickListener(
                    new OnClickListener() {
                        public void onClick(final View v) {
                            setLoadingTry(true);
                            // Non-match-card retries post useHelp with the session id and "try". A
                            // successful reply loads a new question. A refused reply, for example
                            // too few coins, opens the buy overlay with the offered shop item.
                            if (!isMatchCard) {
                                Presenter.get_global().PostAction(
                                        new IView<HelpResult>() {
                                            @Override
                                            public void SendRequest() {

                                            }

                                            @Override
                                            public void OnSucceed(HelpResult b) {
                                                if (b.isSuccess()) {
                                                    GetNewQuestion();
                                                } else {
                                                    setLoadingTry(false);
                                                    coinBuyDialog(b.getShopItem());
                                                }
                                            }

                                            @Override
                                            public void OnError(String status, int code) {
                                                MainActivity
                                                        .getGlobal()
                                                        .ShowMessageBox(
                                                                new RelMessageBox(getContext())
                                                                        .ButtonExit(status,
                                                                                R.drawable.ic_faild));
                                                setLoadingTry(false);

                                            }
                                        },
                                        "session",
                                        "useHelp",
                                        "",
                                        new ReqHelp(
                                                GameSingleTon.getGlobal()
                                                        .getSessionID(),
                                                "try"),
                                        HelpResult.class);
                            } else {

                                // Match cards replay by starting a fresh session from the saved
                                // item type.
                                getNewSession(v);

                            }

                        }
                    });
        }
    }

    /**
     * Toggles between the retry button and the spinning imgLoading. Stopping also clears the spin
     * animation so it does not keep running on the hidden view.
     */
    private void setLoadingTry(boolean loading) {
        if (loading) {
            parent.findViewById(R.id.imgLoading).setVisibility(View.VISIBLE);
            mProgress.myCoinAnim(parent.findViewById(R.id.imgLoading), 0, 500, 1, -1, 1, 1);
            parent.findViewById(R.id.btnTry).setVisibility(View.GONE);
        } else {
            parent.findViewById(R.id.btnTry).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgLoading).setVisibility(View.GONE);
            parent.findViewById(R.id.imgLoading).clearAnimation();
        }

    }

    /**
     * Posts getQuestion with the current session id. On success it refreshes global login data and
     * opens the next fragment. Mode precedence is normal, then special, then death game, then the
     * default, so if isNormal and isSpecial are both true the normal route is taken.
     */
    public void GetNewQuestion() {
        Presenter.get_global().PostAction
                (
                        new IView<QuestResult>() {
                            @Override
                            public void SendRequest() {

                            }

                            @Override
                            public void OnSucceed(QuestResult b) {

                                // Account data from the reply is stored before navigation, so the
                                // next screen shows the updated balances.
                                setting.updateData(b.getLoginData(), b.getProperties());

                                if (nValue.getGlobal().getLoginData().getUseGlide() == 1)
                                    Glide.with(getContext()).clear((View) parent.findViewById(R.id.imgResult));

                                if (isNormal) {
                                    MainActivity
                                            .getGlobal()
                                            .FinishFragStartFrag(
                                                    new FragStartDownload()
                                                            .SetResult(b, mainColor, _sessionResult)
                                                            .SetBackFrag(
                                                                    backFragment).isNormal());

                                } else if (isSpecial) {

                                    MainActivity
                                            .getGlobal()
                                            .FinishFragStartFrag(
                                                    new FragStartDownload()
                                                            .SetResult(b, mainColor, _sessionResult)
                                                            .SetBackFrag(
                                                                    backFragment).isSpecial());

                                } else if (isDeathGame) {

                                    // Death games continue in FragGlass, which gets no back
                                    // fragment from here.
                                    MainActivity
                                            .getGlobal()
                                            .FinishFragStartFrag(
                                                    new FragGlass()
                                                            .SetResult(b, _sessionResult));

                                } else {
                                    MainActivity
                                            .getGlobal()
                                            .FinishFragStartFrag(
                                                    new FragStartDownload()
                                                            .SetResult(b, mainColor, _sessionResult)
                                                            .SetBackFrag(
                                                                    backFragment));
                                }


                            }

                            // Restores both possible callers' views, the retry button and the next
                            // button, since either may have started this request.
                            @Override
                            public void OnError(String status, int code) {
                                setLoadingTry(false);
                                parent.findViewById(R.id.mpNext).setVisibility(View.VISIBLE);
                                parent.findViewById(R.id.imgNxt).clearAnimation();

                                MainActivity
                                        .getGlobal()
                                        .ShowMessageBox(
                                                new RelMessageBox(getContext())
                                                        .ButtonExit(
                                                                Setting.ServerError(),
                                                                R.drawable.ic_faild));


                            }

                        },
                        "session",
                        "getQuestion",
                        "",
                        new ReqQuest(
                                GameSingleTon.getGlobal().getSessionID()),
                        QuestResult.class);
    }

    /**
     * Each of the three video hooks reports its outcome ("success", "error" or "cancel") with the
     * stored Uid. FinishEvent handles the server's reply.
     */
    @Override
    public void mSucceedVideo(boolean tapsel) {
        super.mSucceedVideo(tapsel);
        onFinishVideo(Uid, "success", tapsel, FinishEvent);
    }

    @Override
    public void mErrorVideo(boolean tapsel) {
        super.mErrorVideo(tapsel);
        onFinishVideo(Uid, "error", tapsel, FinishEvent);
    }

    @Override
    public void mNotFinishVideo(boolean tapsel) {
        super.mNotFinishVideo(tapsel);
        onFinishVideo(Uid, "cancel", tapsel, FinishEvent);
    }

    /**
     * A successful reply replaces the global login data, which may hold a changed balance, and
     * loads a new question. Any other reply, or an error, restores the retry button.
     */
    OnFinishVideoEvent FinishEvent = new OnFinishVideoEvent() {
        @Override
        public void onFinish(WatchVideoResult result) {
            if (result.isSuccess()) {
                nValue.getGlobal().setLoginData(result.getLoginData());
                GetNewQuestion();
            } else {
                setLoadingTry(false);
            }
        }

        @Override
        public void onError(String status, IView iv) {
            setLoadingTry(false);
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.ic_faild));
        }
    };

    /**
     * The onIranianUser check picks the branch. In the inIranUser branch the in-game buy flag is
     * set, isDialogShow lets Back close the overlay, and a store view built for this fragment is
     * added into the overlay.
     */
    public void coinBuyDialog(Item_type_list item) {
        Setting.onIranianUser(new iranUserListiner() {
            @Override
            public void inIranUser() {
                nValue.getGlobal().setInGameBuy(true);
                isDialogShow = true;
                parent.findViewById(R.id.RelDialogBuyHelpTry).setVisibility(View.VISIBLE);
                mAnimation.myFadeIn(parent.findViewById(R.id.RelDialogBuyHelpTry), 0, 300);

                ((RelativeLayout) parent.findViewById(R.id.RelDialogBuyHelpTry)).addView(
                        new _RelStoreDialog(getContext(), false)
                                .buyInGame(item, FragDialogGame.this));
            }

            @Override
            public void notIranUser() {
                // The other branch closes any open dialog and message box before showing the
                // notice, so only one message box is on screen.
                MainActivity.getGlobal().HideMainDialog();
                MainActivity.getGlobal().HideMessageBox();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal())
                        .ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));
            }
        });

    }

    /**
     * The flag clears at once, but the store view is removed and the overlay hidden only when the
     * 300 ms fade-out ends. This keeps the overlay visible while it fades.
     */
    public void hideDialogBuy() {
        isDialogShow = false;
        mAnimation.myFadeOut(parent.findViewById(R.id.RelDialogBuyHelpTry), 0, 300).
                setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ((RelativeLayout) parent.findViewById(R.id.RelDialogBuyHelpTry)).removeAllViews();
                        parent.findViewById(R.id.RelDialogBuyHelpTry).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
    }

    /**
     * Back closes the buy overlay first. Otherwise it asks for confirmation, then resets the
     * death-game loss counter and returns to backFragment.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        if (isDialogShow) {
            hideDialogBuy();
        } else {
            MainActivity
                    .getGlobal()
                    .ShowMessageBox(
                            new RelMessageBox(getContext())
                                    .ButtonWithListener("آیا مطمئن هستید ؟", R.drawable.exit, "خروج", true, new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            MainActivity.getGlobal().HideMessageBox();
                                            nValue.getGlobal().setDeathGameLoseCounter(0);
                                            MainActivity.getGlobal().FinishFragStartFrag(backFragment);
                                        }
                                    })
                    );
        }
    }

    /**
     * Takes balances that are already strings and formats them with GetOKPrice.
     */
    public void setCoinsAfterBuy(String silver, String gold) {
        ((TextView) parent.findViewById(R.id.txtGGoldenCoin))
                .setText(SplitText
                        .GetOKPrice(gold));

        ((TextView) parent.findViewById(R.id.txtSSilverCoin))
                .setText(SplitText
                        .GetOKPrice(silver));
    }

    /**
     * Hides the overlay and clicks the retry button in code, which re-runs its listener, for
     * example the useHelp request, now that the purchase may cover the cost.
     */
    public void canUseTry() {
        hideDialogBuy();
        parent.findViewById(R.id.btnTry).callOnClick();

    }

    /**
     * Clears the in-game buy flag set by coinBuyDialog before closing the overlay.
     */
    public void buyFaild() {
        nValue.getGlobal().setInGameBuy(false);
        hideDialogBuy();
    }

    @Override
    public void onSuccedBuy(LoginData loginData, Properties properties) {
        // The global data is updated first, because the two coin labels below read their values
        // back from it.
        setting.updateData(loginData, properties);
        ((TextView) parent.findViewById(R.id.txtGGoldenCoin))
                .setText(SplitText
                        .GetOKPrice(nValue.getGlobal().getLoginData().getProperties().getGolden() + ""));

        ((TextView) parent.findViewById(R.id.txtSSilverCoin))
                .setText(SplitText
                        .GetOKPrice(nValue.getGlobal().getLoginData().getProperties().getSilver() + ""));
        hideDialogBuy();
        // canUseTry also calls hideDialogBuy before re-clicking retry, then the coin sound plays.
        canUseTry();
        mSoundManager.getGlobal().PlayGetCoin();

    }

    @Override
    public void onErrorBuy() {
        hideDialogBuy();
        // The failure message is posted 1000 ms later, after the overlay has begun its 300 ms
        // fade-out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("متاسفانه  پرداخت انجام نشد", R.drawable.ic_faild));
            }
        }, 1000);


    }

    @Override
    public void onHideDialog() {
        hideDialogBuy();
    }

    /**
     * Posts the report with imgID as a string. The SendRequest hook calls sendReport again, so
     * each time Presenter invokes that hook the whole report is posted anew.
     */
    public void sendReport() {
        Presenter.get_global().PostAction(
                new IView<GlobalResult>() {
                    @Override
                    public void SendRequest() {
                        sendReport();
                    }

                    @Override
                    public void OnSucceed(GlobalResult b) {

                        // Setting the flag, then hiding the button, ends reporting for this card.
                        isReported = true;

                        Toast.makeText(getContext(), "گزارش شما با موفقیت ارسال شد", Toast.LENGTH_SHORT).show();
                        parent.findViewById(R.id.btnReport).setVisibility(View.GONE);
                    }

                    @Override
                    public void OnError(String status, int code) {

                    }
                },
                "session",
                "report",
                "",
                new reqReport(imgID + ""),
                GlobalResult.class);
    }


    /**
     * Fills the gift-hall panel only when ghResult is non-null and active. The progress bar shows
     * getCountTrue against getConditionValue, e.g. 3 of 10 fills 30 percent. Later steps choose
     * the normal or VIP gift, the win or action state and the collect behavior, and can hide the
     * whole panel at the end.
     */
    public void onSetHallInfo() {
        if (ghResult != null && ghResult.isActive()) {
            parent.findViewById(R.id.relHallInformation).setVisibility(View.VISIBLE);
            ((TextView) parent.findViewById(R.id.txtWinState)).setText(ghResult.getText());
            ((TextView) parent.findViewById(R.id.txtScoreCount)).setText(String.valueOf(ghResult.getCountTrue()));
            ((TextView) parent.findViewById(R.id.txtMax)).setText(String.valueOf(ghResult.getConditionValue()));
            ((ProgressBar) parent.findViewById(R.id.progressPoint)).setMax(ghResult.getConditionValue());
            ((ProgressBar) parent.findViewById(R.id.progressPoint)).setProgress(ghResult.getCountTrue());
            // Fill and both stroke colors all use getRectColor, which gives a solid rounded block
            // with an 8sdp radius.
            parent.findViewById(R.id.imgScoreBack).setBackground(setting.setBackStroke(Color.parseColor(ghResult.getRectColor()),
                    Color.parseColor(ghResult.getRectColor()),
                    Color.parseColor(ghResult.getRectColor()), MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)
                    )
            );

            Picasso.with(getContext()).load(ghResult.getBackground_half())
                    .placeholder(R.drawable.orange_bg_shape)
                    .into(
                            (ImageView) parent.findViewById(R.id.hallBg)
                    );
            // While the shop is active the normal gift value, silver base and pentagon-tinted
            // light are shown. Otherwise the VIP value and gold base are shown, and the light
            // drawable is cleared with resource 0.
            if (ghResult.isShopActive()) {

                ((TextView) parent.findViewById(R.id.txtPriceDark)).setText(String.valueOf(ghResult.getGiftValue_normal()));
                parent.findViewById(R.id.imgBaseItemLeft).setBackgroundResource(R.drawable.silver_item);
                parent.findViewById(R.id.imgLightItemLeft).setBackgroundResource(R.drawable.light_item);
                onSetBg(ghResult.getPentagonColor());
                // The getHqPic flag picks between the unsized loader and a 50 by 50 load.
                if (nValue.getGlobal().getLoginData().getHqPic() == 1) {
                    Setting.LoadImageWhitoutSize(getContext(), (ImageView) parent.findViewById(R.id.imgNormalItem), ghResult.getNormalImg());
                } else {
                    Setting.LoadImage(getContext(), (ImageView) parent.findViewById(R.id.imgNormalItem), ghResult.getNormalImg(), 50, 50);
                }

            } else {
                ((TextView) parent.findViewById(R.id.txtPriceDark)).setText(String.valueOf(ghResult.getGiftValue_vip()));
                parent.findViewById(R.id.imgBaseItemLeft).setBackgroundResource(R.drawable.gold_item);
                parent.findViewById(R.id.imgLightItemLeft).setBackgroundResource(0);
                if (nValue.getGlobal().getLoginData().getHqPic() == 1) {
                    Setting.LoadImageWhitoutSize(getContext(), (ImageView) parent.findViewById(R.id.imgNormalItem), ghResult.getVipImg());
                } else {
                    Setting.LoadImage(getContext(), (ImageView) parent.findViewById(R.id.imgNormalItem), ghResult.getVipImg(), 50, 50);
                }

            }

            // A win shows the state text on a translucent black strip with opposite corners
            // rounded. INVISIBLE keeps the action button's space so the layout does not shift.
            if (isWin) {
                parent.findViewById(R.id.txtWinState).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.btnAction).setVisibility(View.INVISIBLE);
                parent.findViewById(R.id.txtWinState).setBackground(Setting.setBackGradiantWithRadiuse(
                        Color.parseColor("#55000000"), Color.parseColor("#55000000"), Color.parseColor("#55000000"),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)

                ));

            } else {
                parent.findViewById(R.id.txtWinState).setVisibility(View.GONE);
                parent.findViewById(R.id.btnAction).setVisibility(View.VISIBLE);

            }

            // A collectable gift makes the button green and, after confirmation, leaves for
            // FragGiftHall. Otherwise the button is gray and only vibrates relState.
            if (ghResult.isReadyTocollect_n() || ghResult.isReadyTocollect_v()) {
                parent.findViewById(R.id.btnAction).setBackgroundResource(R.drawable.shape_green_with_border);
                parent.findViewById(R.id.btnAction).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAnimation.PressClick(v);
                        MainActivity
                                .getGlobal()
                                .ShowMessageBox(
                                        new RelMessageBox(getContext())
                                                .ButtonWithListener("مطمئنی میخوای خارج شی ؟", R.drawable.exit, "بله بریم تالار", true, new OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        MainActivity.getGlobal().HideMessageBox();
                                                        MainActivity.getGlobal().FinishFragStartFrag(new FragGiftHall());
                                                    }
                                                })
                                );
                    }
                });
            } else {
                parent.findViewById(R.id.btnAction).setBackgroundResource(R.drawable.shape_gray_light);
                parent.findViewById(R.id.btnAction).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAnimation.Viberation(parent.findViewById(R.id.relState));
                    }
                });
            }
            // Runs after everything above, so a panel with nothing to collect and an active next
            // item ends up hidden even though it was filled.
            if (!ghResult.isReadyTocollect_n() && !ghResult.isReadyTocollect_v() && ghResult.isActiveNextItem()) {
                parent.findViewById(R.id.relHallInformation).setVisibility(View.GONE);
            }
        } else {
            parent.findViewById(R.id.relHallInformation).setVisibility(View.GONE);
        }


    }

    /**
     * Maps a pentagon color name to its color resource and tints the left light icon. An unmatched
     * name leaves color at its previous value, 0 on first use. A null name throws when the switch
     * runs, as Java requires.
     */
    public void onSetBg(String s) {


        switch (s) {
            case "pentagonYellow":
                color = R.color.pentagonYellow;
                break;
            case "pentagonOrange":
                color = R.color.pentagonOrange;
                break;
            case "lightRed":
                color = R.color.lightRed;
                break;
            case "roseGold":
                color = R.color.roseGold;
                break;
            case "pentagonPink":
                color = R.color.pentagonPink;
                break;
            case "pentagonGreen":
                color = R.color.pentagonGreen;
                break;
            case "cyan":
                color = R.color.cyan;
                break;
        }

        Setting.setIconTinitColor(getContext(), (ImageView) parent.findViewById(R.id.imgLightItemLeft), color);
    }

    /**
     * Collapses relItems horizontally (scaleX 1 to 0 over 200 ms), swaps the card face in the end
     * listener while it is flat, then expands it back (0 to 1 over 200 ms). Doing the swap at zero
     * width hides the change.
     */
    private void flipCard() {

        ObjectAnimator flipOutAnimatorSet;
        ObjectAnimator flipInAnimatorSet;

        flipOutAnimatorSet =
                (ObjectAnimator) ObjectAnimator.ofFloat(parent.findViewById(R.id.relItems), "scaleX", 1f, 0f);



        flipInAnimatorSet =
                (ObjectAnimator) ObjectAnimator.ofFloat(parent.findViewById(R.id.relItems), "scaleX", 0, 1f);

        //set interpolator and duration of the flip
        flipOutAnimatorSet.setInterpolator(new DecelerateInterpolator());
        flipInAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        flipOutAnimatorSet.setDuration(200);
        flipInAnimatorSet.setDuration(200);

        flipOutAnimatorSet.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The map face uses a yellow theme and a map title. Loss details are set INVISIBLE
                // rather than GONE, so the card keeps its size while the map list is shown.
                if (showMap) {
                    Setting.setIconTinitColor(getContext(),
                            (ImageView) parent.findViewById(R.id.imgRibbon),
                            R.color.gameG);
                    parent.findViewById(R.id.dialog).
                            setBackground(setting.setBackStroke(
                                    Color.parseColor("#fecc45"), Color.parseColor("#ffffc5"),
                                    Color.parseColor("#ffffc5"),
                                    MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                                    MainActivity.getGlobal().getResources().getDimensionPixelSize(R.dimen._3sdp), false));
                    parent.findViewById(R.id.relLoseDetail).setVisibility(View.INVISIBLE);
                    parent.findViewById(R.id.relLeaderMap).setVisibility(View.VISIBLE);
                    setRecyclerMap();
                    ((TextView) parent.findViewById(R.id.txtAnswerResult)).setText("نقشه راه");
                    ((ImageView) parent.findViewById(R.id.btnBackMap)).setImageResource(R.drawable.map_back);

                } else {
                    // The result face restores the ribbon, background and title from the fields
                    // set by the result setter, so those fields must still hold their first
                    // values.
                    Setting.setIconTinitColor(getContext(),
                            (ImageView) parent.findViewById(R.id.imgRibbon),
                            ribbonColor);
                    parent.findViewById(R.id.dialog).
                            setBackground(setting.setBackStroke(
                                    Color.parseColor(bgColor), Color.parseColor("#ffffff"),
                                    Color.parseColor("#ffffff"),
                                    MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                                    MainActivity.getGlobal().getResources().getDimensionPixelSize(R.dimen._3sdp), false));
                    parent.findViewById(R.id.relLoseDetail).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.relLeaderMap).setVisibility(View.GONE);
                    ((ImageView) parent.findViewById(R.id.btnBackMap)).setImageResource(R.drawable.ic_map_2);
                    ((TextView) parent.findViewById(R.id.txtAnswerResult)).setText(titleGame);


                }
                // The expand starts only after the content swap. Starting both animations together
                // would show the swap mid-animation.
                flipInAnimatorSet.start();

            }
        });



        flipOutAnimatorSet.start();
    }

    /**
     * The first call, or any call while the cached list is empty, posts showMap with the game id
     * behind a progress view. Later calls rebuild the adapter from the cached list with no
     * request. An empty reply leaves the cache empty, so the next flip asks again.
     */
    private void setRecyclerMap() {

        if (list.isEmpty()) {
            ((mProgress) parent.findViewById(R.id.mProgress)).sendReq(parent.findViewById(R.id.relMaps));
            Presenter.get_global().PostAction(
                    new IView<GetResult>() {
                        @Override
                        public void SendRequest() {
                            // The SendRequest hook re-runs this method, so each time Presenter
                            // invokes it the list is requested again.
                            setRecyclerMap();
                        }


                        @Override
                        public void OnSucceed(GetResult b) {

                            ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();

                            // The list is cached before the adapter is built, so flipping back to
                            // the map reuses it.
                            list = b.getList();
                            ((TextView) parent.findViewById(R.id.txtToLeaderPos)).setText(b.getScoreText());

                            RecyclerView rv = parent.findViewById(R.id.rvMap);
                            AdapterLeaderMap adapter = new AdapterLeaderMap(b.getList(), FragDialogGame.this);
                            rv.setLayoutManager(new LinearLayoutManager(getContext()));
                            rv.setItemAnimator(new DefaultItemAnimator());
                            rv.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void OnError(String message, int messageCode) {
                            ((mProgress) parent.findViewById(R.id.mProgress)).onErrorButton(this);
                        }
                    },
                    "session",
                    "showMap",
                    "",
                    new reqGameId(GameSingleTon.getGlobal().getGameID()),
                    GetResult.class
            );

        } else {
            RecyclerView rv = parent.findViewById(R.id.rvMap);
            AdapterLeaderMap adapter = new AdapterLeaderMap(list, FragDialogGame.this);
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            rv.setItemAnimator(new DefaultItemAnimator());
            rv.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }
    }


    /**
     * Switches onCreateView to the match-card setup and stores the score shown in its result text.
     */
    public FragDialogGame onSetMatchCard(int score) {
        isMatchCard = true;
        this.score = score;
        return this;

    }

    /**
     * Sets up the match-card card. Unlike OnStart, it always pulses the map button and fills the
     * hall panel, shows the score message instead of an answer option, skips the diamond label,
     * and hides the report button and the result image.
     */
    private void onMastchCardData() {
        mAnimation.nabz(parent.findViewById(R.id.btnBackMap), 1.1f, 1.1f, 1f, 1f, 0, 1000, true);
        onSetHallInfo();

        parent.findViewById(R.id.btnBackMap).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMap = !showMap;
                flipCard();
            }
        });

        if (!txtQuest.equals("")) {
            ((TextView) parent.findViewById(R.id.txtQuest)).setText(txtQuest);
            parent.findViewById(R.id.txtQuest).setVisibility(View.VISIBLE);
        }


        ((TextView) parent.findViewById(R.id.txtAnswerResult)).setText(titleGame);


        Setting.setIconTinitColor(getContext(),
                (ImageView) parent.findViewById(R.id.imgRibbon),
                ribbonColor);
        parent.findViewById(R.id.dialog).
                setBackground(setting.setBackStroke(
                        Color.parseColor(bgColor), Color.parseColor("#ffffff"),
                        Color.parseColor("#ffffff"),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                        MainActivity.getGlobal().getResources().getDimensionPixelSize(R.dimen._3sdp),

                        false));

        ((TextView) parent.findViewById(R.id.txtCoin)).setText(
                answerResult.getTryItem().getPrice() + "");

        parent.findViewById(R.id.txtAnswer).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.txtAnswer).setBackgroundResource(0);


        ((TextView) parent.findViewById(R.id.txtAnswer))
                .setText(isWin ? "تبریک  " + score + "  امتیاز گرفتی" : " " + score + " امتیاز دریافت کردی\n با بازی مجدد امتیازت رو بیشتر کن");


        ((TextView) parent.findViewById(R.id.txtSSilverCoin))
                .setText(SplitText
                        .GetOKPrice(
                                nValue.getGlobal().getLoginData().getProperties()
                                        .getSilver()
                                        + ""
                        )
                );


        ((TextView) parent.findViewById(R.id.txtGGoldenCoin))
                .setText(SplitText
                        .GetOKPrice(
                                nValue.getGlobal().getLoginData().getProperties()
                                        .getGolden()
                                        + ""
                        )
                );


        parent.findViewById(R.id.btnReport).setVisibility(View.GONE);
        parent.findViewById(R.id.imgResult).setVisibility(View.GONE);

        if (nValue.getGlobal().getLoginData().getUseGlide() == 1) {
            Setting.LoadImageGLide(getContext(), parent.findViewById(R.id.imgResult), questResult.getImgUrl2(), 200);
            Setting.LoadImageGLide(getContext(), parent.findViewById(R.id.ic_coin), questResult.getCoinUrl(), 50);
        } else {
            Setting.LoadImageWhitoutSize(getContext(), (ImageView) parent.findViewById(R.id.imgResult),
                    questResult.getImgUrl2());
            Setting.LoadImage(getContext(), (ImageView) parent.findViewById(R.id.ic_coin),
                    questResult.getCoinUrl(), 50, 50);
        }
        // Same order as OnStart: first the next or back button, then the success effects or the
        // retry button.
        SetNextButton();
        OnCheckResult();

    }

    /**
     * Parses the saved item type to restart a match-card session. For example, "a-3-tX" gives
     * level 3 and a true flag because the type starts with "t". A value with fewer than three
     * dash-separated parts throws ArrayIndexOutOfBoundsException, and a non-numeric level throws
     * NumberFormatException.
     */
    private void getNewSession(View v) {

        // the saved item type is dash-separated: level at index 1, game type at index 2
        String s = MainActivity.getGlobal().getData().getString("SPECIALITEMTYPE");
        int dLvl = Integer.parseInt(s.split("-")[1]);
        String gType = s.split("-")[2];


        // The clicked view and the death-game flag are passed to GameManager with the parsed level
        // and type flag.
        new GameManager(getContext()).NewSession(v, dLvl, gType.startsWith("t"), isDeathGame);


    }
}
