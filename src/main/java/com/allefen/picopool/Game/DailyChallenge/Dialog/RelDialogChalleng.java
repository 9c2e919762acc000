/*
 * Shows a dialog with two daily challenges. The normal challenge stays locked behind a countdown.
 * The special challenge can be played for free with VIP, bought, or shown as unavailable. Tapping
 * a play button sends a "dailyCh"/"start" request through Presenter; on success it closes the
 * dialogs and, after short delays, opens FragDailyChalleng. Buying the special challenge first
 * tries a market purchase and otherwise asks the server for a pay-gate URL, which it opens in a
 * browser. The flags canPaly, canClickSpecial and showInfo are read by click listeners at tap
 * time. sendReqView and successView are used as a pair to swap a button's label for a loading
 * image and back.
 */
package com.allefen.picopool.Game.DailyChallenge.Dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allefen.picopool.Core.Get.DaillyChallenge.ChDialogData;
import com.allefen.picopool.Core.Get.MarketResult;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.DailyChallnge.DailyChResult;
import com.allefen.picopool.Core.Post.DailyChallnge.ReqDailyCh;
import com.allefen.picopool.Core.Post.store.reqBuy;
import com.allefen.picopool.Core.Post.store.reqBuyResult;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Game.DailyChallenge.FragDailyChalleng;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Store.StoreParent;
import com.allefen.picopool.Main._RelHome;
import com.allefen.picopool.MainActivity;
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

/**
 * A RelativeLayout that inflates rel_dialog_challenge into itself. Every findViewById below
 * assumes that layout is already attached.
 */
public class RelDialogChalleng extends RelativeLayout {

    /**
     * Chooses which face of the special panel the info flip shows. It starts false, so the first
     * tap shows the description text.
     */
    boolean showInfo;
    /**
     * Becomes true only when the normal challenge's lock has reached zero. The normal button's
     * listener returns early while it is false.
     */
    boolean canPaly = false;
    /**
     * Gets this dialog through setRelDialogChalleng. It is also passed to buyReq as the
     * StoreParent, which is told about purchase results.
     */
    FragMain main;
    /**
     * Hidden before the challenge fragment opens, and also before the "already played" message box
     * is shown.
     */
    _RelHome relHome;
    /**
     * Kept so the info flip can read the special description and the started game fragment
     * receives the same data.
     */
    ChDialogData data;
    /**
     * Forwarded to setbackPage on the fragment opened after a successful start.
     */
    boolean isFromFree;

    /**
     * The layout is inflated before anything else, because every later setup step looks up views
     * in it. Styles come first, then the normal panel, then the special panel.
     */
    public RelDialogChalleng(Context context, ChDialogData data, FragMain mMain, _RelHome _mainRel, boolean _isFromFree) {
        super(context);
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.rel_dialog_challenge, this, true);
        main = mMain;
        relHome = _mainRel;
        this.data = data;
        isFromFree = _isFromFree;
        // Registers this instance with FragMain before the panels are filled.
        main.setRelDialogChalleng(this);
        setStyles();
        setDataNormal(data);
        setDataSpecial(data);

        new Setting().setTypeFace((TextView) findViewById(R.id.txtPricBtnN));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtPricBtn));

        // Starts the mAnimation.nabz effect on the info icon with the given scale and timing
        // arguments.
        mAnimation.nabz(findViewById(R.id.imgInfo), 1.1f, 1.1f, 1f, 1f, 0L, 1000, true);
        // Closing only calls MainActivity's OnHideDailyDialog; this view keeps no closed state of
        // its own.
        findViewById(R.id.imgClose).setOnClickListener(v -> {
            MainActivity.getGlobal().OnHideDailyDialog();
        });
    }

    /**
     * Fills the normal panel from mData.getNormal() and decides from getSecLock whether the normal
     * play button starts enabled or waits on a countdown.
     */
    public void setDataNormal(ChDialogData mData) {

        Setting.setIconTinitColor(getContext(), (ImageView) findViewById(R.id.imgRibbon), R.color.RibbonSorme);

        // Gives the whole dialog a stroked, rounded background with a _20sdp radius and a _3sdp
        // stroke width.
        findViewById(R.id.dialog).setBackground(new Setting().setBackStroke(Color.parseColor("#363e5d"),
                Color.parseColor("#fec045"), Color.parseColor("#ff5e5e"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp), MainActivity.getGlobal().getResources().getDimensionPixelSize(R.dimen._3sdp), true));

        ((TextView) findViewById(R.id.txtTitleNormal)).setText(mData.getNormal().getTitle());

        ((TextView) findViewById(R.id.txtDescNormal)).setText(mData.getNormal().getText());

        ((TextView) findViewById(R.id.nReward)).setText(mData.getNormal().getPrize_value());

        // Picks the reward icon from the prize type's first letter through DrawableType. For
        // example, "gold" gives ic_coin.
        findViewById(R.id.nRIcon).setBackgroundResource(DrawableType(mData.getNormal().getPrize_type()));

        // A lock of zero or less means the challenge is playable now. For example, 0 sets the
        // ready label at once, while 3600 starts a timer instead.
        if (mData.getSecLock() <= 0) {
            canPaly = true;
            ((TextView) findViewById(R.id.txtPricBtnN)).setText("شروع");
        } else {

            // The timer keeps the button disabled while it runs and re-enables it in onFinish. The
            // listener attached below stays the same in both states.
            new Setting().ShowTimer(mData.getSecLock(), new TimerEvent() {
                @Override
                public void onTick(String h) {
                    // Each tick re-applies the whole disabled state along with the new time text,
                    // so the button stays dimmed and untappable until onFinish.
                    canPaly = false;
                    ((TextView) findViewById(R.id.txtPricBtnN)).setText(h);
                    findViewById(R.id.relBtnNormal).setAlpha(0.5f);
                    findViewById(R.id.relBtnNormal).setClickable(false);
                    findViewById(R.id.relBtnNormal).setEnabled(false);
                }

                @Override
                public void onFinish() {
                    // Restores full alpha and clickability and sets canPaly, so the next tap on
                    // the normal button goes through.
                    canPaly = true;
                    ((TextView) findViewById(R.id.txtPricBtnN)).setText("شروع");
                    findViewById(R.id.relBtnNormal).setAlpha(1f);
                    findViewById(R.id.relBtnNormal).setClickable(true);
                    findViewById(R.id.relBtnNormal).setEnabled(true);
                }
            });
        }

        // The listener is attached in every state and reads canPaly on each tap, so it starts
        // the challenge once the timer callbacks have set canPaly to true.
        findViewById(R.id.relBtnNormal).setOnClickListener(view -> {
            // This guard still blocks taps while locked, even if some other code makes the view
            // clickable.
            if (!canPaly) {
                return;
            }
            mAnimation.PressClick(view);
            // Disabling here stops a second tap from sending a second start request. OnSucceed or
            // OnError turns the button back on.
            findViewById(R.id.relBtnNormal).setClickable(false);
            findViewById(R.id.relBtnNormal).setEnabled(false);
            onPlayGame(0);
        });
    }

    /**
     * Mode of the special button: 1 plays for free (VIP), 0 goes to purchase, -1 does nothing.
     * setDataSpecial sets it and the relBtn listener reads it on each tap.
     */
    public int canClickSpecial = 0;

    /**
     * Fills the special panel's title, text, three rewards and icons. It then sets canClickSpecial
     * and the button's look from the VIP count and the shop state.
     */
    public void setDataSpecial(final ChDialogData object) {
        ((TextView) findViewById(R.id.txtTitleGold)).setText(object.getSpecial().getTitle());

        ((TextView) findViewById(R.id.txtDescGold)).setText(object.getSpecial().getText());

        ((TextView) findViewById(R.id.rewadr1)).setText(object.getSpecial().getPrize1_value());
        ((TextView) findViewById(R.id.rewadr2)).setText(object.getSpecial().getPrize2_value());
        ((TextView) findViewById(R.id.rewadr3)).setText(object.getSpecial().getPrize3_value());

        findViewById(R.id.sIcon).setBackgroundResource(DrawableType(object.getSpecial().getPrize1_type()));
        findViewById(R.id.sIcon2).setBackgroundResource(DrawableType(object.getSpecial().getPrize2_type()));
        findViewById(R.id.sIcon3).setBackgroundResource(DrawableType(object.getSpecial().getPrize3_type()));

        // Any VIP count of one or more allows a free play. For example, 2 also sets mode 1 and
        // hides the discount view.
        if (object.getDailyChVip() >= 1) {

            canClickSpecial = 1;
            ((TextView) findViewById(R.id.txtPricBtn)).setText("شروع");
            findViewById(R.id.relDiscount).setVisibility(View.GONE);

        } else {
            // Without VIP, an active shop makes the button a purchase button that shows the shop
            // item's price.
            if (object.isShopActive()) {

                findViewById(R.id.relBtn).setAlpha(1f);
                findViewById(R.id.relBtn).setEnabled(true);
                findViewById(R.id.relBtn).setClickable(true);

                // A nonzero full price shows the discount view with that price next to the current
                // price. A full price of 0 leaves the view as the layout defines it.
                if (object.getShopItem().getFullPrice() != 0) {
                    findViewById(R.id.relDiscount).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.txtFullPrice)).setText(SplitText.GetOKPrice("" + object.getShopItem().getFullPrice()) + "تومان");
                }

                canClickSpecial = 0;
                ((TextView) findViewById(R.id.txtPricBtn)).setText(SplitText.GetOKPrice("" + object.getShopItem().getPrice()) + " تومان");
            } else {

                // Neither VIP nor shop: the button is dimmed, disabled and labelled as
                // unavailable.
                canClickSpecial = -1;

                findViewById(R.id.relBtn).setAlpha(0.5f);
                findViewById(R.id.relBtn).setEnabled(false);
                findViewById(R.id.relBtn).setClickable(false);

                ((TextView) findViewById(R.id.txtPricBtn)).setText("فردا برگرد");

                findViewById(R.id.relDiscount).setVisibility(View.GONE);
            }
        }

        // The mode is read when tapped, not when the listener is attached, so the listener follows
        // the value of canClickSpecial at that moment.
        findViewById(R.id.relBtn).setOnClickListener(v -> {

            if (canClickSpecial == -1) {
                return;
            }

            if (canClickSpecial == 1) {
                onPlayGame(1);

            } else {
                // The purchase path runs only when Setting reports an Iranian user; otherwise a
                // message box is shown.
                Setting.onIranianUser(new iranUserListiner() {
                    @Override
                    public void inIranUser() {
                        // Records in the shared nValue that this purchase does not come from the
                        // normal challenge, before buyReq starts.
                        nValue.getGlobal().setFromNormalCh(false);
                        buyReq(v, main, object);
                    }

                    @Override
                    public void notIranUser() {

                        // Hides the main dialog and any open message box first, so only the new
                        // message box stays on screen.
                        MainActivity.getGlobal().HideMainDialog();
                        MainActivity.getGlobal().HideMessageBox();
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal())
                                .ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));
                    }
                });
            }
        });


        // Flips the special panel. oa1 shrinks scaleX from 1 to 0, the content is swapped while
        // the panel has no width, then oa2 grows it back, taking 200 ms + 200 ms in total.
        findViewById(R.id.imgInfo).setOnClickListener(view -> {
            // The flag is flipped before the animation starts, so onAnimationEnd uses the new
            // value to pick the face.
            showInfo = !showInfo;
            mAnimation.PressClick(view);

            ObjectAnimator oa1 = ObjectAnimator.ofFloat(findViewById(R.id.relSpecialChall), "scaleX", 1f, 0f);
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(findViewById(R.id.relSpecialChall), "scaleX", 0f, 1f);
            oa1.setInterpolator(new DecelerateInterpolator());
            oa2.setInterpolator(new AccelerateDecelerateInterpolator());

            oa1.setDuration(200);
            oa2.setDuration(200);

            oa1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if (showInfo) {

                        findViewById(R.id.relChallDetails).setVisibility(GONE);
                        findViewById(R.id.txtChallInfo).setVisibility(VISIBLE);
                        ((TextView) findViewById(R.id.txtChallInfo)).setText(data.getSpecial().getDesc());

                    } else {

                        findViewById(R.id.relChallDetails).setVisibility(VISIBLE);
                        findViewById(R.id.txtChallInfo).setVisibility(GONE);
                    }
                    // oa2 starts from oa1's end callback, so the grow-back never begins before the
                    // content has been swapped.
                    oa2.start();
                }
            });

            oa1.start();

        });
    }

    /**
     * Starts challenge type_challange, where 1 means special and any other value means normal. It
     * shows that button's loading image and posts the start request. The normal button stays
     * disabled until a reply arrives.
     */
    public void onPlayGame(int type_challange) {

        sendReqView(type_challange);
        findViewById(R.id.relBtnNormal).setClickable(false);
        findViewById(R.id.relBtnNormal).setEnabled(false);

        // Posts to "dailyCh"/"start" with a ReqDailyCh built from the type; the reply is parsed as
        // DailyChResult.
        Presenter.get_global().PostAction(new IView<DailyChResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(final DailyChResult result) {

                // The normal button is enabled again here even though the dialog closes right
                // after.
                findViewById(R.id.relBtnNormal).setClickable(true);
                findViewById(R.id.relBtnNormal).setEnabled(true);

                // Closes the daily dialog first. The 310 ms delay lets that close finish before
                // the result is shown.
                MainActivity.getGlobal().OnHideDailyDialog();
                // Handler() posts to the looper of the calling thread. The button view is restored
                // inside the delay, after the dialog has closed.
                new Handler().postDelayed(() -> {
                    successView(type_challange);

                    // isSuccess false means the start was refused, and the "already played today"
                    // message box is shown instead of a game.
                    if (result.isSuccess()) {
                        relHome.OnHideDialog();
                        // A second, 320 ms delay after relHome.OnHideDialog, so the home dialog
                        // closes before the fragment switch.
                        new Handler().postDelayed(() -> {

                            // Opens the challenge fragment with the server result, the challenge
                            // type, this dialog's data, main and relHome, and sets its back page
                            // from isFromFree.
                            MainActivity.getGlobal().FinishFragStartFrag(new FragDailyChalleng()
                                    .gameTypeBuilder(result, type_challange, 0,
                                            true, data, false, false, false, main, relHome).setbackPage(isFromFree));

                        }, 320);

                    } else {

                        relHome.OnHideDialog();
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                                .ButtonExit("شانس امروزت رو بازی کردی . فردا دوباره برگرد", R.drawable.ic_faild));
                    }

                }, 310);
            }

            @Override
            public void OnError(String Msg, int state) {

                // On error, restores the button view for that type and re-enables the normal
                // button. The toast shows the message with the state number added directly after
                // it.
                successView(type_challange);
                findViewById(R.id.relBtnNormal).setClickable(true);
                findViewById(R.id.relBtnNormal).setEnabled(true);

                Toast.makeText(getContext(), Msg + state, Toast.LENGTH_SHORT).show();
            }
        }, "dailyCh", "start", "", new ReqDailyCh(type_challange), DailyChResult.class);
    }

    /**
     * Maps a prize type to a drawable by its first letter: "g" gives ic_coin, "s" gives
     * ic_silver_coin, and anything else, including an empty string, gives img_spinner_vip. A null
     * type throws NullPointerException at startsWith.
     */
    public int DrawableType(String type) {

        if (type.startsWith("g")) {
            return R.drawable.ic_coin;
        }

        if (type.startsWith("s")) {
            return R.drawable.ic_silver_coin;
        }

        return R.drawable.img_spinner_vip;
    }

    /**
     * Sets rounded, flat-colour backgrounds and the typeface on the panel views. The constructor
     * calls it before either panel is filled with data.
     */
    public void setStyles() {

        // An _8sdp radius, used only for the two panel backgrounds set at the end of this method.
        float radiuse = MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp);

        findViewById(R.id.roundBg).setBackground(Setting.setBackGradiantFullRad(getContext(),
                Color.parseColor("#fecc45"),
                Color.parseColor("#fecc45"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)));

        findViewById(R.id.roundBg2).setBackground(Setting.setBackGradiantFullRad(getContext(),
                Color.parseColor("#fecc45"),
                Color.parseColor("#fecc45"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)));

        findViewById(R.id.roundBg3).setBackground(Setting.setBackGradiantFullRad(getContext(),
                Color.parseColor("#fecc45"),
                Color.parseColor("#fecc45"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)));

        findViewById(R.id.relInfo).setBackground(Setting.setBackGradiantFullRad(getContext(),
                Color.parseColor("#9dafe0"),
                Color.parseColor("#9dafe0"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)));

        findViewById(R.id.dash).setBackground(Setting.setBackGradiantFullRad(getContext(),
                Color.parseColor("#30000000"),
                Color.parseColor("#30000000"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)));

        findViewById(R.id.dash2).setBackground(Setting.setBackGradiantFullRad(getContext(),
                Color.parseColor("#30000000"),
                Color.parseColor("#30000000"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)));


        findViewById(R.id.linRInfo).setBackground(Setting.setBackGradiantFullRad(getContext(),
                Color.parseColor("#624d14"),
                Color.parseColor("#624d14"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));

        findViewById(R.id.linRInfo1).setBackground(Setting.setBackGradiantFullRad(getContext(),
                Color.parseColor("#624d14"),
                Color.parseColor("#624d14"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        findViewById(R.id.linRInfo2).setBackground(Setting.setBackGradiantFullRad(getContext(),
                Color.parseColor("#624d14"),
                Color.parseColor("#624d14"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        findViewById(R.id.linRInfo3).setBackground(Setting.setBackGradiantFullRad(getContext(),
                Color.parseColor("#624d14"),
                Color.parseColor("#624d14"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));


        // Passes 0 for the first two corner radii and radiuse for the last two, so only two
        // corners of each panel background are rounded.
        findViewById(R.id.SBg).setBackground(Setting.setBackGradiantWithRadiuse(
                Color.parseColor("#f7f7be"),
                Color.parseColor("#f7f7be"),
                Color.parseColor("#f7f7be"),
                0f, 0f, radiuse, radiuse));
        findViewById(R.id.bgPanelN).setBackground(Setting.setBackGradiantWithRadiuse(
                Color.parseColor("#c6d8fc"),
                Color.parseColor("#c6d8fc"),
                Color.parseColor("#c6d8fc"),
                0f, 0f, radiuse, radiuse));

        // Applies the Setting typeface to the reward and title labels. The two button labels get
        // it separately in the constructor.
        new Setting().setTypeFace((TextView) findViewById(R.id.rewadr1));
        new Setting().setTypeFace((TextView) findViewById(R.id.rewadr2));
        new Setting().setTypeFace((TextView) findViewById(R.id.rewadr3));

        new Setting().setTypeFace((TextView) findViewById(R.id.nReward));
        new Setting().setTypeFace((TextView) findViewById(R.id.txt));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtN));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtTitleGold));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtTitleNormal));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtTitle));

    }

    /**
     * Disables the tapped view while a purchase runs, and each purchase outcome turns it back on.
     * The market SKU is the item type and quantity joined by a hyphen; for example, type "coin"
     * with quantity 100 gives "coin-100".
     */
    public void buyReq(View v, StoreParent mainFrag, ChDialogData result) {

        v.setClickable(false);
        String sku = result.getShopItem().getType() + "-" + result.getShopItem().getQuantity();

        // The Iranian-user check is repeated here, so buyReq keeps it even when called from
        // somewhere other than the relBtn listener.
        Setting.onIranianUser(new iranUserListiner() {
            @Override
            public void inIranUser() {

                // Passes the SKU and the logged-in user's Bz value to the market flow. Exactly one
                // of the three PurchaseEvent callbacks below handles the outcome.
                MarketPurchase.BuyMarket(sku, "" + nValue.getGlobal().getLoginData().getUserInfo().getBz(), "", new PurchaseEvent() {
                    @Override
                    public void NormalPay() {
                        // NormalPay falls back to the server pay gate, starting with gate 0.
                        GotoPayGate(result.getShopItem().getId(), mainFrag, 0);
                        v.setClickable(true);
                    }

                    @Override
                    public void SuccessPay(MarketResult marketResult) {
                        // Stores the new login data and properties locally before telling the
                        // store parent, so the parent sees data that is already updated.
                        new Setting().updateData(marketResult.getLoginData(), marketResult.getProperties());
                        mainFrag.onSuccedBuy(marketResult.getLoginData(), marketResult.getProperties());
                        v.setClickable(true);
                    }

                    @Override
                    public void ErrorPay() {
                        // Restores the special button's label after a failed market purchase, then
                        // lets the store parent react.
                        successView(1);
                        mainFrag.onErrorBuy();
                        v.setClickable(true);
                    }
                });
            }

            @Override
            public void notIranUser() {

                MainActivity.getGlobal().HideMainDialog();
                MainActivity.getGlobal().HideMessageBox();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal())
                        .ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));
            }
        });
    }

    /**
     * Shows the special button's loading view and posts "shop"/"buy" with the item id as text and
     * the chosen gate number.
     */
    public void GotoPayGate(final int id, final StoreParent storeParent, final int gate) {
        sendReqView(1);
        Presenter.get_global().PostAction(new IView<reqBuyResult>() {
            @Override
            public void SendRequest() {
                // When Presenter calls SendRequest, the same request is sent again with the same
                // id, parent and gate.
                GotoPayGate(id, storeParent, gate);
            }

            @Override
            public void OnSucceed(reqBuyResult result) {
                // On success, closes the daily dialog and opens the URL returned by the server
                // with an ACTION_VIEW intent.
                MainActivity.getGlobal().OnHideDailyDialog();
                successView(1);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getUrl()));
                MainActivity.getGlobal().startActivity(browserIntent);
            }

            @Override
            public void OnError(String Msg, int state) {
                // Clears the loading view before any retry; the retry call shows it again through
                // sendReqView. A gate-1 failure does not call again, so one purchase tap makes at
                // most two gate requests.
                successView(1);
                // retry once through the alternate gate
                if (gate == 0) {
                    GotoPayGate(id, storeParent, 1);
                }
            }
        }, "shop", "buy", "", new reqBuy("" + id, "", gate), reqBuyResult.class);
    }

    /**
     * Shows a loading state on one play button. 1 selects the special button's views and any other
     * value selects the normal ones. The label and ok view are hidden and the loading image is
     * shown and animated.
     */
    public void sendReqView(int normalState) {

        if (normalState == 1) {

            findViewById(R.id.txtPricBtn).setVisibility(GONE);
            findViewById(R.id.btnOkK).setVisibility(GONE);
            findViewById(R.id.imgLoading).setVisibility(VISIBLE);

            mProgress.mProgressAnim(findViewById(R.id.imgLoading), 500, 0f, 1f, 1f, 1f, 0f, 1f);
            mProgress.myCoinAnim(findViewById(R.id.imgLoading), 0L, 500, 1f, -1f, 1f, 1f);

        } else {

            findViewById(R.id.txtPricBtnN).setVisibility(GONE);
            findViewById(R.id.btnOk).setVisibility(GONE);
            findViewById(R.id.imgLoadingN).setVisibility(VISIBLE);

            mProgress.mProgressAnim(findViewById(R.id.imgLoadingN), 500, 0f, 1f, 1f, 1f, 0f, 1f);
            mProgress.myCoinAnim(findViewById(R.id.imgLoadingN), 0L, 500, 1f, -1f, 1f, 1f);

        }
    }

    /**
     * Undoes sendReqView for the same button: it stops the loading image's view animation, hides
     * it, and shows the label and ok view again.
     */
    public void successView(int normalState) {

        if (normalState == 1) {

            findViewById(R.id.imgLoading).clearAnimation();
            findViewById(R.id.imgLoading).setVisibility(GONE);
            findViewById(R.id.btnOkK).setVisibility(VISIBLE);

            findViewById(R.id.txtPricBtn).setVisibility(VISIBLE);

        } else {
            findViewById(R.id.imgLoadingN).clearAnimation();
            findViewById(R.id.imgLoadingN).setVisibility(GONE);
            findViewById(R.id.btnOk).setVisibility(VISIBLE);
            findViewById(R.id.txtPricBtnN).setVisibility(VISIBLE);
        }
    }


}
