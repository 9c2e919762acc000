/*
 * Shows the end-of-game dialog for a daily challenge: it paints won or lost round boxes and the
 * prizes from ChDialogData, and offers a rewarded-video retry, a lock countdown, or a special
 * challenge that is either started directly or bought. info() must store the game state before the
 * view is created, because onCreateView inflates the layout and runs OnStart, which calls
 * setStyle, addStyle and onShowVideo, and all of them read those fields. A retry flows from the
 * btnTry click through onGetVideo, the video callbacks and FinishEvent into setTry. The special
 * button goes either to onPlayGame or to buyReq and GotoPayGate. Back, a granted retry and a
 * started challenge each replace this fragment through MainActivity's FinishFragStartFrag, while
 * payment opens an external view intent.
 */
package com.allefen.picopool.Game.DailyChallenge.Dialog;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allefen.picopool.Core.Get.DaillyChallenge.ChDialogData;
import com.allefen.picopool.Core.Get.MarketResult;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.DailyChallnge.DailyChResult;
import com.allefen.picopool.Core.Post.DailyChallnge.ReqDailyCh;
import com.allefen.picopool.Core.Post.DailyChallnge.ReqFinishDailyCH;
import com.allefen.picopool.Core.Post.GlobalResultDialog;
import com.allefen.picopool.Core.Post.store.reqBuy;
import com.allefen.picopool.Core.Post.store.reqBuyResult;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Core.video.GetVideoResult;
import com.allefen.picopool.Core.video.WatchVideoResult;
import com.allefen.picopool.Game.DailyChallenge.FragDailyChalleng;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Store.StoreParent;
import com.allefen.picopool.Main._RelHome;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.Other.Video.OnFinishVideoEvent;
import com.allefen.picopool.Other.Video.OnGetVideoEvent;
import com.allefen.picopool.Other.Video.mVideoParent;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.MarketPurchase;
import com.allefen.picopool.Setting.PurchaseEvent;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.TimerEvent;
import com.allefen.picopool.Setting.iranUserListiner;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.nValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends mVideoParent: its onGetVideo and onFinishVideo carry the video retry, and its
 * mSucceedVideo, mErrorVideo and mNotFinishVideo hooks are overridden below to report the outcome.
 */
public class FragDChEndDialog extends mVideoParent {
    DailyChResult dailyChResult;
    /**
     * True when the game just played was won; it picks the title, ribbon and background colours,
     * hides the retry and timer, and marks every round box as won in addStyle.
     */
    boolean isWin;
    View parent;
    /**
     * 0 selects the normal layout with one prize from data.getNormal(); any other value shows the
     * three prizes of data.getSpecial() and skips the lock countdown.
     */
    int gameType;
    /**
     * Read by addStyle only when the game was lost: with round 0 no box is marked won, with 1 the
     * first box pair, with 2 the first two pairs; setTry passes it on unchanged.
     */
    int round;
    /**
     * When true the video retry button is shown; otherwise it is hidden and the remaining lock
     * time is requested from the server.
     */
    boolean isFirstChance;
    /**
     * Prize and shop data for the dialog; setStyle dereferences it directly, so info() must
     * receive a non-null value.
     */
    ChDialogData data;

    FragMain main;
    _RelHome relHome;
    /**
     * isUseCard and isUseTime are only passed on to FragDailyChalleng when a retry is granted in
     * setTry.
     */
    boolean isUseCard;
    boolean isUseTime;

    /**
     * Background fill of rel_back, chosen in setStyle before Color.parseColor reads it; it stays
     * null until then.
     */
    String bgColor;
    /**
     * Round boxes and their inner rectangles, each paired with a win flag; filled by addStyle and
     * then used to colour each view.
     */
    List<Style> styleList = new ArrayList<>();
    /**
     * A colour resource id, not a colour value, later passed to setIconTinitColor for the banner.
     */
    int ribbonColor;
    /**
     * Id returned by a successful video fetch; each video callback sends it back through
     * onFinishVideo, and it stays empty until such a fetch.
     */
    String Uid = "";
    /**
     * Decides what relBtn does: 1 starts the special challenge, 0 runs the purchase flow, -1
     * ignores the tap; setStyle sets it only for a won normal game, so otherwise it keeps 0.
     */
    public int canClickSpecial = 0;

    /**
     * Stores the game state the dialog renders and returns this so it can be chained when the
     * fragment is created; it must run before onCreateView. frag is also the StoreParent that
     * receives purchase results in buyReq.
     */
    public FragDChEndDialog info(boolean isWon, DailyChResult dailyChResult, int gameType, int round, boolean isFirstChance, ChDialogData data, boolean isUseTime, boolean isUseCard, FragMain frag, _RelHome relHome) {
        isWin = isWon;
        this.dailyChResult = dailyChResult;
        this.gameType = gameType;
        this.round = round;
        this.isFirstChance = isFirstChance;
        this.data = data;
        this.isUseCard = isUseCard;
        this.isUseTime = isUseTime;
        this.main = frag;
        this.relHome = relHome;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // parent must be assigned before OnStart, since every later lookup goes through it;
        // attachToRoot is false because the fragment's container adds the returned view itself.
        parent = inflater.inflate(R.layout.frag_dialogdch_finish_game, container, false);
        OnStart();

        // Fonts are applied after OnStart has filled the texts; each call creates a new Setting
        // only to reach setTypeFace.
        new Setting().setTypeFace(parent.findViewById(R.id.txtWin));
        new Setting().setTypeFace(parent.findViewById(R.id.txtTry));
        new Setting().setTypeFace(parent.findViewById(R.id.txtReibbon));
        new Setting().setTypeFace(parent.findViewById(R.id.txtCoin));
        new Setting().setTypeFace(parent.findViewById(R.id.text_inside1));
        new Setting().setTypeFace(parent.findViewById(R.id.text_inside2));
        new Setting().setTypeFace(parent.findViewById(R.id.text_inside3));
        new Setting().setTypeFace(parent.findViewById(R.id.txtBack));
        new Setting().setTypeFace(parent.findViewById(R.id.txtTitle));
        new Setting().setTypeFace(parent.findViewById(R.id.txt));
        new Setting().setTypeFace(parent.findViewById(R.id.txtTime));
        new Setting().setTypeFace(parent.findViewById(R.id.txtTimeDesc));

        return parent;
    }

    /**
     * Runs the styling once the layout exists and wires btnBack, which, like mBackPressed,
     * replaces this dialog with the home page of FragMain.
     */
    public void OnStart() {


        setStyle();


        parent.findViewById(R.id.btnBack).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageHome());

        });
    }

    /**
     * Chooses which panels are visible and fills them from data; it ends with addStyle and
     * onShowVideo, so the round colours and the retry button handler are always set last.
     */
    public void setStyle() {
        // Only the first chance offers the video retry. Otherwise the lock seconds are fetched and,
        // after a lost normal challenge, counted down in relTimer.
        if (isFirstChance) {
            parent.findViewById(R.id.btnTry).setVisibility(View.VISIBLE);

        } else {
            parent.findViewById(R.id.btnTry).setVisibility(View.GONE);

            Presenter.get_global().GetAction(new IView<ChDialogData>() {
                @Override
                public void OnSucceed(ChDialogData result) {
                    // OnSucceed repeats the win and game type check, so relTimer stays hidden for
                    // wins and special games whenever the reply arrives.
                    if (isWin || gameType != 0) {
                        return;
                    }

                    parent.findViewById(R.id.relTimer).setVisibility(View.VISIBLE);
                    // getSecLock gives the countdown length in seconds; onTick writes each timer
                    // string into txtTime and onFinish replaces it with a fixed label.
                    new Setting().ShowTimer(result.getSecLock(), new TimerEvent() {
                        @Override
                        public void onTick(String timer) {
                            ((TextView) parent.findViewById(R.id.txtTime)).setText(timer);
                        }

                        @Override
                        public void onFinish() {
                            ((TextView) parent.findViewById(R.id.txtTime)).setText("شروع");
                        }
                    });
                }

                @Override
                public void OnError(String result, int ErrorType) {
                    // A failed lock-time request only shows a message box with the no-wifi icon;
                    // the dialog stays open.
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(result, R.drawable.ic_no_wifi));

                }

                @Override
                public void SendRequest() {

                }
            }, "dailyCh", "getData", "", ChDialogData.class);
        }

        // This runs after the lock-time request is sent, so for a win the retry button and timer
        // are hidden here even when isFirstChance made the retry visible.
        if (isWin) {
            ((TextView) parent.findViewById(R.id.txtWin)).setText("برنده شدی");
            ribbonColor = R.color.RibbonGreen;
            bgColor = "#39E980";
            parent.findViewById(R.id.btnTry).setVisibility(View.GONE);
            parent.findViewById(R.id.relTimer).setVisibility(View.GONE);
        } else {
            ((TextView) parent.findViewById(R.id.txtWin)).setText("باختی");
            ribbonColor = R.color.RibbonRed;
            bgColor = "#524EA1";

        }
        // banner2 is tinted with the ribbon colour chosen just above; ribbonColor is 0 until that
        // block runs, so this call must stay after it.
        Setting.setIconTinitColor(getContext(), (ImageView) parent.findViewById(R.id.banner2), ribbonColor);

        parent.findViewById(R.id.line).setBackground(Setting.setBackGradiantFullRad(getContext(),
                getResources().getColor(R.color.colorDarkLeague),
                getResources().getColor(R.color.colorDarkLeague),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));

        // bgColor must be set by the branch above, since Color.parseColor cannot parse a null
        // string.
        parent.findViewById(R.id.rel_back).setBackground(new Setting().setBackStroke(
                Color.parseColor(bgColor),
                Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                MainActivity.getGlobal().getResources().getDimensionPixelSize(R.dimen._3sdp),
                false
        ));

        // Normal game: only the middle prize slot is shown, filled from the normal prize, and a
        // win also reveals the special challenge offer below.
        if (gameType == 0) {

            parent.findViewById(R.id.relThird).setVisibility(View.GONE);
            parent.findViewById(R.id.relFirst).setVisibility(View.GONE);

            ((TextView) parent.findViewById(R.id.text_inside2)).setText(data.getNormal().getPrize_value());
            // DrawableType maps the prize type string to an icon by its first letter.
            parent.findViewById(R.id.icon2).setBackgroundResource(DrawableType(data.getNormal().getPrize_type()));

            // On a win the round backgrounds and info strips get fixed colours, and the three
            // special prizes are filled in next to the start or buy button on relBtn.
            if (isWin) {

                ((ImageView) (parent.findViewById(R.id.iconDialog2))).setImageResource(R.drawable.green_tick);
                parent.findViewById(R.id.btnTry).setVisibility(View.GONE);

                parent.findViewById(R.id.dashRight).setVisibility(View.GONE);
                parent.findViewById(R.id.dashLeft).setVisibility(View.GONE);

                parent.findViewById(R.id.roundBg).setBackground(
                        Setting.setBackGradiantFullRad(getContext(),
                                Color.parseColor("#fecc45"),
                                Color.parseColor("#fecc45"),
                                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)

                        ));
                parent.findViewById(R.id.roundBg2).setBackground(
                        Setting.setBackGradiantFullRad(getContext(),
                                Color.parseColor("#fecc45"),
                                Color.parseColor("#fecc45"),
                                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)

                        ));
                parent.findViewById(R.id.roundBg3).setBackground(
                        Setting.setBackGradiantFullRad(getContext(),
                                Color.parseColor("#fecc45"),
                                Color.parseColor("#fecc45"),
                                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)

                        ));

                parent.findViewById(R.id.linRInfo).setBackground(
                        Setting.setBackGradiantFullRad(getContext(),
                                Color.parseColor("#624d14"),
                                Color.parseColor("#624d14"),
                                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)

                        ));
                parent.findViewById(R.id.linRInfo1).setBackground(
                        Setting.setBackGradiantFullRad(getContext(),
                                Color.parseColor("#624d14"),
                                Color.parseColor("#624d14"),
                                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)

                        ));
                parent.findViewById(R.id.linRInfo2).setBackground(
                        Setting.setBackGradiantFullRad(getContext(),
                                Color.parseColor("#624d14"),
                                Color.parseColor("#624d14"),
                                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)

                        ));

                ((TextView) parent.findViewById(R.id.rewadr1)).setText(data.getSpecial().getPrize1_value());
                ((TextView) parent.findViewById(R.id.rewadr2)).setText(data.getSpecial().getPrize2_value());
                ((TextView) parent.findViewById(R.id.rewadr3)).setText(data.getSpecial().getPrize3_value());

                parent.findViewById(R.id.sIcon).setBackgroundResource(DrawableType(data.getSpecial().getPrize1_type()));
                parent.findViewById(R.id.sIcon2).setBackgroundResource(DrawableType(data.getSpecial().getPrize2_type()));
                parent.findViewById(R.id.sIcon3).setBackgroundResource(DrawableType(data.getSpecial().getPrize3_type()));

                new Setting().setTypeFace(parent.findViewById(R.id.txtPricBtn));

                // A positive VIP challenge count means the special game can start at once, so the
                // button gets the start label and no discount row is shown.
                if (data.getDailyChVip() >= 1) {
                    parent.findViewById(R.id.relBuyVip).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.imgSpecial).setVisibility(View.VISIBLE);

                    canClickSpecial = 1;
                    ((TextView) parent.findViewById(R.id.txtPricBtn)).setText("شروع");
                    parent.findViewById(R.id.relDiscount).setVisibility(View.GONE);
                } else if (data.isShopActive()) {
                    canClickSpecial = 0;
                    parent.findViewById(R.id.relBuyVip).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.imgSpecial).setVisibility(View.VISIBLE);

                    ((TextView) parent.findViewById(R.id.txtPricBtn)).setText(SplitText.GetOKPrice("" + data.getShopItem().getPrice()) + " تومان");

                    // The full price row appears only when the shop item reports a non-zero full
                    // price, showing it next to the current price.
                    if (data.getShopItem() != null && data.getShopItem().getFullPrice() != 0) {
                        parent.findViewById(R.id.relDiscount).setVisibility(View.VISIBLE);
                        ((TextView) parent.findViewById(R.id.txtFullPrice)).setText(SplitText.GetOKPrice("" + data.getShopItem().getFullPrice()) + "تومان");

                    }
                } else {
                    // With neither a count nor an active shop the offer is hidden and taps on
                    // relBtn are ignored.
                    canClickSpecial = -1;
                    parent.findViewById(R.id.relBuyVip).setVisibility(View.GONE);
                    parent.findViewById(R.id.imgSpecial).setVisibility(View.GONE);
                }

                // The action is read from canClickSpecial at tap time, not captured when the
                // listener is set.
                parent.findViewById(R.id.relBtn).setOnClickListener(view -> {
                    mAnimation.PressClick(view);

                    if (canClickSpecial == -1) {
                        return;
                    } else if (canClickSpecial == 1) {
                        onPlayGame(1);

                    } else {
                        // The region check runs here and again inside buyReq, so a purchase only
                        // starts if both calls report a local user.
                        Setting.onIranianUser(new iranUserListiner() {
                            @Override
                            public void inIranUser() {
                                buyReq(view, main, data);

                            }

                            @Override
                            public void notIranUser() {
                                // Both open dialogs are closed before the region message is shown.
                                MainActivity.getGlobal().HideMainDialog();
                                MainActivity.getGlobal().HideMessageBox();

                                MainActivity.getGlobal().ShowMessageBox(
                                        new RelMessageBox(MainActivity.getGlobal()).ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));
                            }
                        });


                    }
                });

            } else {
                ((ImageView) (parent.findViewById(R.id.iconDialog2))).setImageResource(R.drawable.ic_close);
            }


        } else {
            // Special game: all three prize slots show the special prizes, and relTimer is hidden
            // because the lock countdown is only started for normal games.
            parent.findViewById(R.id.relThird).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relTimer).setVisibility(View.GONE);
            parent.findViewById(R.id.relFirst).setVisibility(View.VISIBLE);

            ((TextView) parent.findViewById(R.id.text_inside1)).setText(data.getSpecial().getPrize1_value());
            ((TextView) parent.findViewById(R.id.text_inside2)).setText(data.getSpecial().getPrize2_value());
            ((TextView) parent.findViewById(R.id.text_inside3)).setText(data.getSpecial().getPrize3_value());


            parent.findViewById(R.id.icon1).setBackgroundResource(DrawableType(data.getSpecial().getPrize1_type()));
            parent.findViewById(R.id.icon2).setBackgroundResource(DrawableType(data.getSpecial().getPrize2_type()));
            parent.findViewById(R.id.icon3).setBackgroundResource(DrawableType(data.getSpecial().getPrize3_type()));
        }


        addStyle();
        onShowVideo();


    }

    /**
     * Appends the three round boxes (isIn false) and their inner rectangles (isIn true) to
     * styleList, sets a win flag for each, then paints each view with one of four fixed colours
     * chosen by its win and inner flags.
     */
    public void addStyle() {
        styleList.add(new Style(parent.findViewById(R.id.rel1), false, false));
        styleList.add(new Style(parent.findViewById(R.id.rel2), false, false));
        styleList.add(new Style(parent.findViewById(R.id.rel3), false, false));

        styleList.add(new Style(parent.findViewById(R.id.rec_inside1), false, true));
        styleList.add(new Style(parent.findViewById(R.id.rec_inside2), false, true));
        styleList.add(new Style(parent.findViewById(R.id.rec_inside3), false, true));

        // mark which round boxes were won, based on the view tags
        for (int i = 0; i < styleList.size(); i++) {

            // A win marks every entry and shows ticks on all three dialog icons; the icons are set
            // again on each pass of the loop with the same values.
            if (isWin) {
                ((ImageView) (parent.findViewById(R.id.iconDialog))).setImageResource(R.drawable.green_tick);
                ((ImageView) (parent.findViewById(R.id.iconDialog2))).setImageResource(R.drawable.green_tick);
                ((ImageView) (parent.findViewById(R.id.iconDialog3))).setImageResource(R.drawable.green_tick);
                styleList.get(i).setWin(true);
            } else {

                // For a loss the won entries are found by the view tags set in the layout; for
                // example with round 2 the entries tagged rel1, rec_inside1, rel2 and rec_inside2
                // become won, so boxes one and two are painted as won and box three as lost, with
                // ticks on the first two icons.
                if (round == 0) {
                    styleList.get(i).setWin(false);
                    ((ImageView) (parent.findViewById(R.id.iconDialog))).setImageResource(R.drawable.ic_close);
                    ((ImageView) (parent.findViewById(R.id.iconDialog2))).setImageResource(R.drawable.ic_close);
                    ((ImageView) (parent.findViewById(R.id.iconDialog3))).setImageResource(R.drawable.ic_close);
                } else if (round == 1 && styleList.get(i).getView().getTag().equals("rel1") || styleList.get(i).getView().getTag().equals("rec_inside1")) {
                    styleList.get(i).setWin(true);
                    ((ImageView) (parent.findViewById(R.id.iconDialog))).setImageResource(R.drawable.green_tick);
                    ((ImageView) (parent.findViewById(R.id.iconDialog2))).setImageResource(R.drawable.ic_close);
                    ((ImageView) (parent.findViewById(R.id.iconDialog3))).setImageResource(R.drawable.ic_close);
                } else if (round == 2 && (styleList.get(i).getView().getTag().equals("rel1") ||
                        styleList.get(i).getView().getTag().equals("rec_inside1") ||
                        styleList.get(i).getView().getTag().equals("rel2") ||
                        styleList.get(i).getView().getTag().equals("rec_inside2"))) {
                    styleList.get(i).setWin(true);
                    ((ImageView) (parent.findViewById(R.id.iconDialog))).setImageResource(R.drawable.green_tick);
                    ((ImageView) (parent.findViewById(R.id.iconDialog2))).setImageResource(R.drawable.green_tick);
                    ((ImageView) (parent.findViewById(R.id.iconDialog3))).setImageResource(R.drawable.ic_close);
                } else {
                    styleList.get(i).setWin(false);
                }


            }
        }

        // Colours are applied in a second pass, after every flag is final; an outer box and its
        // inner rectangle with the same result get different shades.
        for (int i = 0; i < styleList.size(); i++) {
            if (styleList.get(i).isWin() && !styleList.get(i).isIn()) {
                styleList.get(i).getView().setBackground(Setting.setBackGradiantFullRad(getContext(),
                        Color.parseColor("#46ca55"),
                        Color.parseColor("#46ca55"),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)

                ));
            }
            if (styleList.get(i).isWin() && styleList.get(i).isIn()) {
                styleList.get(i).getView().setBackground(Setting.setBackGradiantFullRad(getContext(),
                        Color.parseColor("#004b00"),
                        Color.parseColor("#004b00"),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)

                ));
            }

            if (!styleList.get(i).isWin() && !styleList.get(i).isIn()) {
                styleList.get(i).getView().setBackground(Setting.setBackGradiantFullRad(getContext(),
                        Color.parseColor("#ae2538"),
                        Color.parseColor("#ae2538"),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)

                ));
            }

            if (!styleList.get(i).isWin() && styleList.get(i).isIn()) {
                styleList.get(i).getView().setBackground(Setting.setBackGradiantFullRad(getContext(),
                        Color.parseColor("#460000"),
                        Color.parseColor("#460000"),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)

                ));
            }
        }
    }


    /**
     * Chooses a prize icon by the first letter of the type: a type starting with g gives ic_coin,
     * one starting with s gives ic_silver_coin, and anything else the VIP spinner image; a null
     * type throws NullPointerException.
     */
    public int DrawableType(String val) {
        if (val.startsWith("g")) {
            return R.drawable.ic_coin;

        } else if (val.startsWith("s")) {
            return R.drawable.ic_silver_coin;
        } else {
            return R.drawable.img_spinner_vip;
        }


    }

    /**
     * Swaps btnTry for a spinning loading image while a retry is in progress; INVISIBLE keeps the
     * button's space so the layout does not shift, and passing false restores the button and stops
     * the animation.
     */
    private void setLoadingTry(boolean isActive) {
        if (isActive) {
            parent.findViewById(R.id.imgLoading).setVisibility(View.VISIBLE);
            mProgress.myCoinAnim(parent.findViewById(R.id.imgLoading), 0, 500, 1f, -1f, 1f, 1f);
            parent.findViewById(R.id.btnTry).setVisibility(View.INVISIBLE);
        } else {
            parent.findViewById(R.id.btnTry).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgLoading).setVisibility(View.GONE);
            parent.findViewById(R.id.imgLoading).clearAnimation();


        }
    }

    /**
     * Sets the retry label and hides the coin retry row, so here a retry is only offered through a
     * rewarded video; the click starts the video fetch.
     */
    public void onShowVideo() {
        ((TextView) (parent.findViewById(R.id.txtTry))).setText("ویدیو ببین و ادامه بده");

        parent.findViewById(R.id.RelCoinRetry).setVisibility(View.GONE);
        parent.findViewById(R.id.btnTry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading state stays on until a failure path resets it or setTry replaces the
                // fragment.
                setLoadingTry(true);

                onGetVideo("dailyCh", new OnGetVideoEvent() {
                    @Override
                    public void OnSucceed(GetVideoResult result) {
                        if (result.isSuccess()) {
                            // This fragment is passed as the receiver of the video callbacks
                            // below; Uid is kept so each of them can report it.
                            MainActivity.getGlobal().OnShowVideo(FragDChEndDialog.this, true, result.isTapsell());
                            Uid = result.getUid();

                        } else {
                            setLoadingTry(false);
                            // A refused video shows the dialog the server sent instead of a
                            // generic error.
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
                        }


                    }

                    @Override
                    public void OnError(IView view) {
                        setLoadingTry(false);
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.ic_faild));

                    }
                });


            }
        });
    }


    /**
     * Each of the three video outcomes is reported with its own status word, success, error or
     * cancel, together with the same Uid and FinishEvent.
     */
    @Override
    public void mSucceedVideo(boolean isTapsell) {
        super.mSucceedVideo(isTapsell);


        super.onFinishVideo(Uid, "success", isTapsell, FinishEvent);
    }

    @Override
    public void mErrorVideo(boolean isTapsell) {
        super.mErrorVideo(isTapsell);

        super.onFinishVideo(Uid, "error", isTapsell, FinishEvent);
    }

    @Override
    public void mNotFinishVideo(boolean isTapsell) {
        super.mNotFinishVideo(isTapsell);

        super.onFinishVideo(Uid, "cancel", isTapsell, FinishEvent);
    }

    /**
     * Handles the server's answer to a reported video: only a successful watch refreshes the login
     * data and asks for the retry; any other answer just restores the retry button.
     */
    OnFinishVideoEvent FinishEvent = new OnFinishVideoEvent() {
        @Override
        public void onFinish(WatchVideoResult result) {
            if (result.isSuccess()) {

                // Login data is stored before setTry so the global state is updated before the
                // challenge screen reopens.
                nValue.getGlobal().setLoginData(result.getLoginData());

                setTry();

            } else {
                setLoadingTry(false);

            }


        }

        @Override
        public void onError(String error, IView view) {
            setLoadingTry(false);
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.ic_faild));

        }
    };

    /**
     * Asks the server to grant the retry for the session in dailyChResult; on success this dialog
     * is replaced by the challenge screen built from the same result, game type, round, time and
     * card flags it received.
     */
    public void setTry() {
        Presenter.get_global().PostAction(new IView<GlobalResultDialog>() {
            @Override
            public void OnSucceed(GlobalResultDialog result) {

                MainActivity.getGlobal().FinishFragStartFrag(new FragDailyChalleng().gameTypeBuilder(dailyChResult, gameType, round, false, data, isUseTime, isUseCard, true, main, relHome));

            }

            @Override
            public void OnError(String result, int ErrorType) {
                // On failure the retry button is restored and a generic server error is shown.
                setLoadingTry(false);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.ic_faild));
            }

            @Override
            public void SendRequest() {

            }
        }, "dailyCh", "try", "", new ReqFinishDailyCH(dailyChResult.getSessionID()), GlobalResultDialog.class);
    }

    /**
     * Starts a purchase of the shop item shown on relBtn. The button is made unclickable until a
     * payment callback restores it, so repeated taps cannot open several purchases at once.
     */
    public void buyReq(View v, StoreParent frag, ChDialogData data) {
        // The global flag is set even when the region check below fails.
        nValue.getGlobal().setFromNormalCh(true);
        v.setClickable(false);


        // The market item id joins type and quantity with a dash, for example type x and quantity
        // 3 give x-3.
        String item = data.getShopItem().getType() + "-" + data.getShopItem().getQuantity();


        Setting.onIranianUser(new iranUserListiner() {
            @Override
            public void inIranUser() {
                // The user's Bz value from the login data is passed to the market purchase as a
                // string.
                MarketPurchase.BuyMarket(item,
                        "" + nValue.getGlobal().getLoginData().getUserInfo().getBz(), "", new PurchaseEvent() {
                            @Override
                            public void NormalPay() {
                                // NormalPay falls back to the server payment gate with the item
                                // id, starting with gate 0.
                                GotoPayGate(data.getShopItem().getId(), frag, 0);
                                v.setClickable(true);

                            }

                            @Override
                            public void SuccessPay(MarketResult result) {

                                // A completed market purchase updates the stored login data and
                                // properties first, then tells the StoreParent.
                                new Setting().updateData(result.getLoginData(), result.getProperties());
                                frag.onSuccedBuy(result.getLoginData(), result.getProperties());
                                v.setClickable(true);

                            }

                            @Override
                            public void ErrorPay() {

                                // successView(1) restores the price button views before the error
                                // is passed to frag.
                                successView(1);
                                frag.onErrorBuy();
                                v.setClickable(true);
                            }
                        });

            }

            @Override
            public void notIranUser() {
                MainActivity.getGlobal().HideMainDialog();
                MainActivity.getGlobal().HideMessageBox();

                MainActivity.getGlobal().ShowMessageBox(
                        new RelMessageBox(MainActivity.getGlobal()).ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));
            }
        });


    }

    /**
     * Back handling matches btnBack and returns to the home page.
     */
    @Override
    public void mBackPressed() {
        MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageHome());


    }


    /**
     * Requests a payment link for the item and opens it with an ACTION_VIEW intent through
     * MainActivity; while waiting, the VIP button shows the loading image.
     */
    public void GotoPayGate(int id, StoreParent frag, int type_login) {

        sendReqView(1);
        Presenter.get_global().PostAction(new IView<reqBuyResult>() {
            @Override
            public void SendRequest() {
                GotoPayGate(id, frag, type_login);

            }

            @Override
            public void OnSucceed(reqBuyResult result) {
                successView(1);

                // The URL comes from the server reply; whichever installed app handles it, usually
                // a browser, receives the intent.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getUrl()));

                MainActivity.getGlobal().startActivity(intent);
            }

            @Override
            public void OnError(String result, int ErrorType) {
                successView(1);

                // on failure of the first gate, retry once with gate 1
                if (type_login == 0) {
                    // A failed gate 1 request is not retried again.
                    GotoPayGate(id, frag, 1);
                }

            }
        }, "shop", "buy", "", new reqBuy("" + id, "", type_login), reqBuyResult.class);

    }

    /**
     * Swaps a price button for its loading image: type 1 acts on the VIP button views, any other
     * type on the N views; both animations run on the same image.
     */
    public void sendReqView(int type) {

        if (type == 1) {
            parent.findViewById(R.id.txtPricBtn).setVisibility(View.GONE);
            parent.findViewById(R.id.btnOkK).setVisibility(View.GONE);
            parent.findViewById(R.id.imgLoadingVip).setVisibility(View.VISIBLE);
            mProgress.mProgressAnim(parent.findViewById(R.id.imgLoadingVip), 500, 0, 1f, 1f, 1f, 0, 1);
            mProgress.myCoinAnim(parent.findViewById(R.id.imgLoadingVip), 0, 500, 1f, -1f, 1f, 1f);
        } else {
            parent.findViewById(R.id.txtPricBtnN).setVisibility(View.GONE);
            parent.findViewById(R.id.btnOk).setVisibility(View.GONE);
            parent.findViewById(R.id.imgLoadingN).setVisibility(View.VISIBLE);
            mProgress.mProgressAnim(parent.findViewById(R.id.imgLoadingN), 500, 0, 1f, 1f, 1f, 0, 1);
            mProgress.myCoinAnim(parent.findViewById(R.id.imgLoadingN), 0, 500, 1f, -1f, 1f, 1f);
        }

    }

    /**
     * Undoes sendReqView(1) by stopping the VIP loading image and showing the VIP button and price
     * text again.
     */
    public void successView(int type) {

        parent.findViewById(R.id.imgLoadingVip).clearAnimation();
        parent.findViewById(R.id.imgLoadingVip).setVisibility(View.GONE);
        parent.findViewById(R.id.btnOkK).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.txtPricBtn).setVisibility(View.VISIBLE);

    }

    /**
     * Asks the server to start a daily challenge of the given type; in this class only relBtn
     * calls it, with 1.
     */
    public void onPlayGame(int type) {

        sendReqView(type);
        Presenter.get_global().PostAction(new IView<DailyChResult>() {
            @Override
            public void OnSucceed(DailyChResult result) {

                // The reply is held for 310 ms before the button is restored, and a successful
                // start waits another 320 ms, about 630 ms after the reply, before the challenge
                // screen opens.
                new Handler().postDelayed(() -> {
                    successView(type);

                    if (result.isSuccess()) {
                        new Handler().postDelayed(() -> {
                            // Unlike setTry, this opens the challenge with the new result, round 0
                            // and the time and card arguments false.
                            MainActivity.getGlobal().FinishFragStartFrag(new FragDailyChalleng().gameTypeBuilder(result, type, 0, true, data, false, false, false, main, relHome));

                        }, 320);

                    } else {
                        // A reply that is not a success shows a fixed message box instead of
                        // starting a game.
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("شانس امروزت رو بازی کردی . فردا دوباره برگرد", R.drawable.ic_faild));
                    }

                }, 310);


            }

            @Override
            public void OnError(String result, int ErrorType) {
                successView(type);

                // The toast shows the error text followed directly by the numeric error type, for
                // example timeout and 3 give timeout3.
                Toast.makeText(getContext(), result + ErrorType, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void SendRequest() {

            }
        }, "dailyCh", "start", "", new ReqDailyCh(type), DailyChResult.class);
    }

    /**
     * Pairs one round view with its win flag and with isIn, which is true for the inner rectangles
     * and false for the outer boxes; addStyle uses both flags to pick a colour.
     */
    public class Style {
        View view;
        boolean isWin;
        boolean isIn;

        public Style(View view, boolean isWin, boolean isIn) {
            this.view = view;
            this.isWin = isWin;
            this.isIn = isIn;
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }

        public boolean isWin() {
            return isWin;
        }

        public void setWin(boolean win) {
            isWin = win;
        }

        public void setIn(boolean in) {
            isIn = in;
        }

        public boolean isIn() {
            return isIn;
        }
    }
}
