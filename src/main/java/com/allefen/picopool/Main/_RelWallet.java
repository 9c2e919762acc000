/*
 * Runs the wallet screen: it inflates the wallet layout, loads the user's balance and conversion
 * options from the "wallet"/"get" request, and renders them. It also sends the entered card number
 * as a "reqPay" post and converts money to gold or silver coins through "convert". The constructor
 * calls OnStart, which wires every listener and assigns the progress fields before calling idea();
 * SendRequest depends on mProgress, so that order must hold. Replies come back through the IView
 * callbacks, and each success path refreshes the coin counters through Setting.setCoinReq. The
 * isDialogShow flag links the registration dialog to back-press handling.
 */
package com.allefen.picopool.Main;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allefen.picopool.Core.Get.MarketResult;
import com.allefen.picopool.Core.Get.Variz.showUserMoney;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.VarizBeHesab.ChangeDataResult;
import com.allefen.picopool.Core.Post.reqChangeData;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.Footer.RelFooter;
import com.allefen.picopool.Main.Store._RelStore;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.Other.VarizHistory.FragHistoryVariz;
import com.allefen.picopool.Other.WalletHistory.FragWalletHistory;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.iranUserListiner;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mLocalData;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.mRelative;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IView<showUserMoney> so Presenter delivers the wallet reply to OnSucceed or OnError.
 * Implements RegistryDialogParent so the embedded RelRegisteryDialog can call back
 * onSetRegistryCoins and onHideDialogRegister.
 */
public class _RelWallet extends mRelative implements IView<showUserMoney>, RegistryDialogParent {

    /**
     * Description, isGold and kind are set together only inside the confirm listeners of the gold
     * and silver buttons, and record the conversion chosen last.
     */
    String Description;
    boolean isGold;
    String kind;

    /**
     * mProgress covers the whole wallet load, mpVariz the payout post, and mpGold and mpSilver sit
     * in the two conversion slots. All four stay null until OnStart looks them up in the layout.
     */
    mProgress mProgress, mpVariz, mpGold, mpSilver;


    /**
     * The constructor works with its own main parameter and never stores it here; only setParent
     * assigns this field.
     */
    FragMain main;

    /**
     * Returns this so the call can be chained after construction.
     */
    public _RelWallet setParent(FragMain main) {
        this.main = main;
        return this;
    }

    /**
     * Inflates vp_rel_wallet and attaches it to this view, then may show a start-up dialog, tints
     * the activity, fills the coin counters and runs OnStart. Typefaces are applied last, after
     * OnStart has already sent the wallet request.
     */
    public _RelWallet(Context context, FragMain main) {
        super(context);
        LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inf.inflate(R.layout.vp_rel_wallet, this, true);

        // At most one start-up dialog appears: the "Regret" main dialog when the stored field
        // condition holds, otherwise the not-bought dialog if the global flag asks for it.
        if (mLocalData.getFieldCondition(getContext()))
            MainActivity.getGlobal().MainDialog("Regret", main);
        else if (nValue.getGlobal().isShowDialogNotBuy())
            MainActivity.getGlobal().onBackWithoutBuyDialog(main);

        MainActivity.getGlobal().setBackground(Color.parseColor("#01c89c"));

        // Gives setCoinReq the silver, gold, wallet and diamond text and progress views to fill;
        // two slots are passed as null here, and the same call is repeated after every change that
        // can alter the balance.
        new Setting().setCoinReq(findViewById(R.id.txtSSilverCoin),
                findViewById(R.id.txtGGoldenCoin),
                findViewById(R.id.txtWalletAmount),
                findViewById(R.id.progresSilver),
                findViewById(R.id.progresGolden),
                null,
                null,
                findViewById(R.id.txtDiamond),
                findViewById(R.id.progresDiamond));

        OnStart(main.getFooter(), main);

        new Setting().setTypeFace(findViewById(R.id.txtWalletAmount));
        new Setting().setTypeFace(findViewById(R.id.txtToman));
        new Setting().setTypeFace(findViewById(R.id.txtVarizz));
        new Setting().setTypeFace(findViewById(R.id.edtCarndNumber));
        new Setting().setTypeFace(findViewById(R.id.txt1));
        new Setting().setTypeFace(findViewById(R.id.txt2));
        new Setting().setTypeFace(findViewById(R.id.txt3));
        new Setting().setTypeFace(findViewById(R.id.txt4));
        new Setting().setTypeFace(findViewById(R.id.txtSSilverCoin));
        new Setting().setTypeFace(findViewById(R.id.txtGGoldenCoin));

    }

    /**
     * Wires the screen in a fixed order: it schedules the notification check, binds the buttons
     * and the card field, looks up the progress views, starts the entry animations and finally
     * calls idea(), which needs mProgress to be assigned by then.
     */
    public void OnStart(RelFooter relFooter, FragMain fragMain) {
        checkHasDialog();


        findViewById(R.id.relWarizToHesab).setOnClickListener(view -> {
            MainActivity.hideKeyboard();
            // The first test catches 1 to 15 characters, so an empty field falls through to the
            // empty-field message. For example "1234" (length 4) gives the invalid-card box, ""
            // gives the empty box, and 16 digits reach SendMoney.
            if (((EditText) findViewById(R.id.edtCarndNumber)).getText().toString().length() != 0 &&
                    ((EditText) findViewById(R.id.edtCarndNumber)).getText().toString().length() <= 15)
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .ButtonExit("شماره کارت معتبر نمی باشد", R.drawable.ic_faild));
            else if (((EditText) findViewById(R.id.edtCarndNumber)).getText().toString().equals(""))
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .ButtonExit("شماره کارت خالی است", R.drawable.ic_faild));

            else
                SendMoney();
        });

        ((EditText) findViewById(R.id.edtCarndNumber)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // a full 16-digit card number has been entered
                if (charSequence.length() == 16)
                    MainActivity.hideKeyboard();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Pan mode shifts the window instead of resizing it when the keyboard opens, so the
        // focused card field is not squeezed by the layout.
        MainActivity.getGlobal().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // This button and the next two share identical listeners: Setting.onIranianUser decides
        // which callback runs, either opening the store or showing a message box.
        findViewById(R.id.relCoinSettings).setOnClickListener(view -> Setting.onIranianUser(new iranUserListiner() {
            @Override
            public void inIranUser() {

                // Selects the store tab in the footer, swaps this view for a new _RelStore and
                // records page index 3 in FragMain, the same value all three buttons set.
                relFooter.Store();
                fragMain.FinishRelStartRel(new _RelStore(getContext(), fragMain));
                fragMain.currentPage = 3;
            }

            @Override
            public void notIranUser() {
                // Hides any open main dialog and message box first, so the new message box is the
                // only one on screen.
                MainActivity.getGlobal().HideMainDialog();
                MainActivity.getGlobal().HideMessageBox();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));

            }
        }));

        findViewById(R.id.relSilverCoinSettings).setOnClickListener(view -> Setting.onIranianUser(new iranUserListiner() {
            @Override
            public void inIranUser() {
                relFooter.Store();
                fragMain.FinishRelStartRel(new _RelStore(getContext(), fragMain));
                fragMain.currentPage = 3;
            }

            @Override
            public void notIranUser() {
                MainActivity.getGlobal().HideMainDialog();
                MainActivity.getGlobal().HideMessageBox();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));

            }
        }));
        findViewById(R.id.relDCoinStoreSettings).setOnClickListener(view -> Setting.onIranianUser(new iranUserListiner() {
            @Override
            public void inIranUser() {

                relFooter.Store();
                fragMain.FinishRelStartRel(new _RelStore(getContext(), fragMain));
                fragMain.currentPage = 3;
            }

            @Override
            public void notIranUser() {
                MainActivity.getGlobal().HideMainDialog();
                MainActivity.getGlobal().HideMessageBox();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));

            }
        }));
        // These lookups must come before idea() at the end of OnStart, because SendRequest calls
        // mProgress.sendReq.
        mProgress = findViewById(R.id.mProgressP);
        mpVariz = findViewById(R.id.mpVariz);
        mpGold = findViewById(R.id.mpGold);
        mpSilver = findViewById(R.id.mpSilver);
        // The card block fades in and slides from the top over the same second, while the two
        // history rows slide in from the right, the second starting 200 ms later.
        mAnimation.myFadeIn(findViewById(R.id.relCardNumber), 0, 1000);
        mAnimation.myTransInRight(findViewById(R.id.relHistoryTransaction), 0, 1000, -1);
        mAnimation.myTransInRight(findViewById(R.id.relWalletHistory), 200, 1000, -1);
        mAnimation.myTransInTop(findViewById(R.id.relCardNumber), 0, 1000, 1);
        // Stops any running animation on the payout button so it is not left part-way through one.
        findViewById(R.id.relWarizToHesab).clearAnimation();

        // Opens the payout history fragment with a bounds transition; the tapped row and its icon
        // are the shared elements passed to MainActivity.
        findViewById(R.id.cb_HistoryVariz).setOnClickListener((v) -> {
            mAnimation.PressClick(v);
            List<View> sharedViews = new ArrayList<>();
            sharedViews.add(findViewById(R.id.cb_HistoryVariz));
            sharedViews.add(findViewById(R.id.imgWalletHistory));

            MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragHistoryVariz(),
                    sharedViews, R.transition.transition_bound_transform);
        });

        // Same pattern as the payout history row, but it opens FragWalletHistory with its own row
        // and icon as the shared elements.
        findViewById(R.id.cb_historyWallet).setOnClickListener((v) -> {
            mAnimation.PressClick(v);
            List<View> sharedViews = new ArrayList<>();
            sharedViews.add(findViewById(R.id.cb_historyWallet));
            sharedViews.add(findViewById(R.id.imgWalletCoin));

            MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragWalletHistory(),
                    sharedViews, R.transition.transition_bound_transform);
        });


        // Tapping the background dismisses the keyboard.
        findViewById(R.id.WalletConst).setOnClickListener(view -> MainActivity.hideKeyboard());

        idea();
    }


    /**
     * Only forwards to SendRequest; Convert calls it after a successful conversion to reload the
     * balance.
     */
    public void idea() {
        SendRequest();
    }

    /**
     * Shows the loading overlay on WalletConst, then asks Presenter for "wallet"/"get" with an
     * empty parameter. The reply is parsed as showUserMoney and delivered to this object's
     * OnSucceed or OnError.
     */
    @Override
    public void SendRequest() {
        mProgress.sendReq(findViewById(R.id.WalletConst));

        Presenter.get_global().GetAction(this, "wallet", "get", "", showUserMoney.class);
    }

    /**
     * Stops the loader, renders the balance, pre-fills the card field from the login data and lays
     * out the conversion slots from the two flags. It then rebinds the slot listeners, which
     * capture this reply, so they always act on the latest response.
     */
    @Override
    public void OnSucceed(showUserMoney resultClass) {
        mProgress.onSucceed();
        // Only the exact string "0" counts as an empty wallet: the currency label is hidden and a
        // text message replaces the amount. Any other value is formatted by SplitText.GetOKPrice.
        if (resultClass.getValue().equals("0")) {
            findViewById(R.id.txtToman).setVisibility(GONE);
            ((TextView) findViewById(R.id.txtWalletAmount)).setText("کیف پول شما خالی است");

        } else {
            findViewById(R.id.txtToman).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.txtWalletAmount)).setText(SplitText.GetOKPrice("" + resultClass.getValue()));

        }
        ((EditText) findViewById(R.id.edtCarndNumber)).setText("" + nValue.getGlobal().getLoginData().getUserInfo().getCardNum());

        // only one conversion is offered: center it
        if (resultClass.isToGolden() && !resultClass.isToSilver()) {
            findViewById(R.id.relToGold).setVisibility(View.VISIBLE);
            findViewById(R.id.mpGold).setVisibility(View.VISIBLE);
            findViewById(R.id.relToSilver).setVisibility(View.GONE);
            findViewById(R.id.mpSilver).setVisibility(View.GONE);
            // The button and its progress view are moved to the same guideline pair, Glv003 to
            // Glv007, so the two keep sharing one horizontal span.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.relToGold)
                    .getLayoutParams();
            layoutParams.leftToLeft = R.id.Glv003;
            layoutParams.rightToRight = R.id.Glv007;
            findViewById(R.id.relToGold).setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) findViewById(R.id.mpGold)
                    .getLayoutParams();
            layoutParams2.leftToLeft = R.id.Glv003;
            layoutParams2.rightToRight = R.id.Glv007;
            findViewById(R.id.mpGold).setLayoutParams(layoutParams2);
        }
        // Mirror of the gold-only case: silver alone is shown and centred between the same
        // guidelines.
        if (resultClass.isToSilver() && !resultClass.isToGolden()) {
            findViewById(R.id.relToSilver).setVisibility(View.VISIBLE);
            findViewById(R.id.mpSilver).setVisibility(View.VISIBLE);
            findViewById(R.id.relToGold).setVisibility(View.GONE);
            findViewById(R.id.mpGold).setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.relToSilver)
                    .getLayoutParams();
            layoutParams.leftToLeft = R.id.Glv003;
            layoutParams.rightToRight = R.id.Glv007;
            findViewById(R.id.relToSilver).setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) findViewById(R.id.mpSilver)
                    .getLayoutParams();
            layoutParams2.leftToLeft = R.id.Glv003;
            layoutParams2.rightToRight = R.id.Glv007;
            findViewById(R.id.mpSilver).setLayoutParams(layoutParams2);

        }

        // both conversions are offered: place them side by side
        if (resultClass.isToGolden() && resultClass.isToSilver()) {
            findViewById(R.id.relToSilver).setVisibility(View.VISIBLE);
            findViewById(R.id.relToGold).setVisibility(View.VISIBLE);
            findViewById(R.id.mpGold).setVisibility(View.VISIBLE);
            findViewById(R.id.mpSilver).setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.relToSilver)
                    .getLayoutParams();
            // Silver takes Glv5 to Glv9 and gold takes Glv1 to Glv5, so the two slots meet at
            // Glv5. Each button is again moved together with its progress view.
            layoutParams.leftToLeft = R.id.Glv5;
            layoutParams.rightToRight = R.id.Glv9;
            findViewById(R.id.relToSilver).setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) findViewById(R.id.mpSilver)
                    .getLayoutParams();
            layoutParams2.leftToLeft = R.id.Glv5;
            layoutParams2.rightToRight = R.id.Glv9;
            findViewById(R.id.mpSilver).setLayoutParams(layoutParams2);

            ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) findViewById(R.id.relToGold)
                    .getLayoutParams();
            layoutParams3.leftToLeft = R.id.Glv1;
            layoutParams3.rightToRight = R.id.Glv5;
            findViewById(R.id.relToGold).setLayoutParams(layoutParams3);

            ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) findViewById(R.id.mpGold)
                    .getLayoutParams();
            layoutParams4.leftToLeft = R.id.Glv1;
            layoutParams4.rightToRight = R.id.Glv5;
            findViewById(R.id.mpGold).setLayoutParams(layoutParams4);

        }

        // The four flag tests cover all combinations and exclude one another, so exactly one
        // layout block runs per reply. This one hides all four views.
        if (!resultClass.isToGolden() && !resultClass.isToSilver()) {
            findViewById(R.id.relToSilver).setVisibility(View.GONE);
            findViewById(R.id.relToGold).setVisibility(View.GONE);
            findViewById(R.id.mpGold).setVisibility(View.GONE);
            findViewById(R.id.mpSilver).setVisibility(View.GONE);
        }

        // When the server disallows the change, only the info text is shown. Otherwise the box
        // gets a confirm button whose handler hides the view passed to it, which blocks a second
        // press, records the choice and starts Convert.
        findViewById(R.id.relToGold).setOnClickListener(view -> {
            if (!resultClass.isCanChangeGolden()) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .ButtonExit(resultClass.getToGoldenString(), R.drawable.info));
            } else
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .ButtonWithListener(resultClass.getToGoldenString(), R.drawable.info, "تبدیل به سکه ",
                                true, v -> {
                                    v.setVisibility(GONE);
                                    kind = "golden";
                                    isGold = true;
                                    Description = "پول شما به موفقیت به سکه طلا تبدیل شد";

                                    Convert("golden", "پول شما به موفقیت به سکه طلا تبدیل شد", true);
                                }));
        });
        // Same flow as the gold button, but it uses the silver flag and string and calls Convert
        // with "silver" and isGolden false.
        findViewById(R.id.relToSilver).setOnClickListener(view -> {
            if (!resultClass.isCanChangeSilver()) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .ButtonExit(resultClass.getToSilverString(), R.drawable.info));
            } else
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .ButtonWithListener(resultClass.getToSilverString(), R.drawable.info, "تبدیل به سکه",
                                true, v -> {
                                    v.setVisibility(GONE);
                                    kind = "silver";
                                    isGold = false;
                                    Description = "پول شما به موفقیت به سکه نقره تبدیل شد";

                                    Convert("silver", "پول شما به موفقیت به سکه نقره تبدیل شد", false);
                                }));
        });

    }

    /**
     * Hands this view to the loader's error state, then shows the server message with the
     * no-connection icon.
     */
    @Override
    public void OnError(String msg, int ID) {
        mProgress.onError(this);
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                .ButtonExit(msg, R.drawable.ic_no_wifi));
    }


    /**
     * Shows the payout loader, hides the payout button while the request runs, and posts
     * "wallet"/"reqPay" with a reqChangeData built from the card field's current text. The
     * anonymous callback's SendRequest calls SendMoney again, so a retry re-reads the field.
     */
    public void SendMoney() {
        mpVariz.sendReq();
        findViewById(R.id.relWarizToHesab).setVisibility(View.GONE);
        Presenter.get_global().PostAction(new IView<ChangeDataResult>() {
            @Override
            public void SendRequest() {
                SendMoney();
            }

            @Override
            public void OnSucceed(ChangeDataResult resultClass) {
                mpVariz.onSucceed();
                findViewById(R.id.relWarizToHesab).setVisibility(View.VISIBLE);
                // On success the server's dialog is shown and the entered card number is saved
                // into the login data, so the next wallet load pre-fills it. The coin counters are
                // then refreshed. When the server reports failure, only its dialog is shown.
                if (resultClass.isSuccess()) {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .CustomDialog(resultClass.getDialog()));

                    nValue.getGlobal().getLoginData().getUserInfo().setCardNum(((EditText) findViewById(R.id.edtCarndNumber)).getText().toString());
                    new Setting().setCoinReq(findViewById(R.id.txtSSilverCoin),
                            findViewById(R.id.txtGGoldenCoin),
                            findViewById(R.id.txtWalletAmount),
                            findViewById(R.id.progresSilver),
                            findViewById(R.id.progresGolden),
                            null,
                            null,
                            findViewById(R.id.txtDiamond),
                            findViewById(R.id.progresDiamond));

                    // The registration dialog appears only when the login has no mobile number and
                    // the device is not marked as registered. A stored name chooses the mode: an
                    // empty name gives mode 0, any other name gives mode 1.
                    if(nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("") && !mLocalData.getRegistered(getContext()) && mLocalData.getRegisteredNAME(getContext()).equals("")) showRegisteryDialog(0);
                    else if(nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("") && !mLocalData.getRegistered(getContext())&& !mLocalData.getRegisteredNAME(getContext()).equals(""))showRegisteryDialog(1);

                } else
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .CustomDialog(resultClass.getDialog()));
            }

            @Override
            public void OnError(String msg, int ID) {
                // Passes the anonymous callback to the loader, whose SendRequest reruns SendMoney.
                mpVariz.onErrorButton(this);
            }
        }, "wallet", "reqPay", "", new reqChangeData(((EditText) findViewById(R.id.edtCarndNumber)).getText().toString()), ChangeDataResult.class);

    }

    /**
     * Requests "wallet"/"convert" with type as the parameter. Desc is the text shown after
     * success, and isGolden selects which slot is restored on both the success and the error path.
     */
    public void Convert(String type, String Desc, boolean isGolden) {

        Presenter.get_global().GetAction(new IView<MarketResult>() {
            @Override
            public void SendRequest() {
                Convert(type, Desc, isGolden);
            }

            @Override
            public void OnSucceed(MarketResult resultClass) {

                // The matching slot is made visible again and the confirm box is closed. After
                // 2000 ms the success text is shown, the returned login data replaces the global
                // one, the counters are refreshed, the coin sound plays and the wallet reloads
                // through idea().
                if (resultClass.isSuccess()) {
                    if (isGolden)
                        findViewById(R.id.relToGold).setVisibility(View.VISIBLE);
                    else findViewById(R.id.relToSilver).setVisibility(View.VISIBLE);
                    MainActivity.getGlobal().HideMessageBox();
                    Handler h = new Handler();
                    h.postDelayed(() -> {
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                                .ButtonExit(Desc, R.drawable.info));

                        nValue.getGlobal().setLoginData(resultClass.getLoginData());
                        new Setting().setCoinReq(findViewById(R.id.txtSSilverCoin)
                                , findViewById(R.id.txtGGoldenCoin)
                                , findViewById(R.id.txtWalletAmount)
                                , findViewById(R.id.progresSilver)
                                , findViewById(R.id.progresGolden)
                                , null, null,
                                findViewById(R.id.txtDiamond),
                                findViewById(R.id.progresDiamond));

                        mSoundManager.getGlobal().PlayGetCoin();
                        idea();
                    }, 2000);
                }
                else
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .ButtonExit("پول شما کمتر از حداقل مقدار مجاز است", R.drawable.ic_faild));
            }

            // Restores the slot chosen by isGolden, then shows the server message with the
            // no-connection icon.
            @Override
            public void OnError(String msg, int ID) {
                if (isGolden)
                    findViewById(R.id.relToGold).setVisibility(View.VISIBLE);
                else findViewById(R.id.relToSilver).setVisibility(View.VISIBLE);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .ButtonExit(msg, R.drawable.ic_no_wifi));
            }
        }, "wallet", "convert", type, MarketResult.class);
    }

    /**
     * Writes the gold and silver counts straight from the stored login properties into the two
     * text views, with no request and no progress state.
     */
    public void setCoins() {
        ((TextView) findViewById(R.id.txtGGoldenCoin)).setText("" + nValue.getGlobal().getLoginData().getProperties().getGolden());
        ((TextView) findViewById(R.id.txtSSilverCoin)).setText("" + nValue.getGlobal().getLoginData().getProperties().getSilver());
    }


    /**
     * Waits 500 ms, then asks Setting.globalNotifDig to handle any notification dialog stored
     * under the "wallet" key.
     */
    public void checkHasDialog() {
        Handler h = new Handler();
        h.postDelayed(() -> new Setting().globalNotifDig(getContext(), "wallet"), 500);
    }


    /**
     * While the registration dialog is up, back only closes it. Otherwise the base handling runs,
     * this view is replaced by _RelHome and the footer switches to Home.
     */
    @Override
    public void mBackPressed(FragMain main) {
        if (isDialogShow)
            onHideDialogRegister();
        else {
            super.mBackPressed(main);
            main.FinishRelStartRel(new _RelHome(getContext(), main));
            main.getFooter().Home();
        }
    }

    /**
     * Set true by showRegisteryDialog and false by onHideDialogRegister, and read only by
     * mBackPressed.
     */
    boolean isDialogShow = false;
    /**
     * Shows the dialog container, fades it in over 300 ms and adds a new RelRegisteryDialog in the
     * given mode (0 or 1 from SendMoney). The added view is removed only when the hide animation
     * ends.
     */
    public void showRegisteryDialog(int value){
        isDialogShow =true;

        findViewById(R.id.relRegisteryDialog).setVisibility(VISIBLE);
        mAnimation.myFadeIn(findViewById(R.id.relRegisteryDialog),0,300);
        ((RelativeLayout)findViewById(R.id.relRegisteryDialog)).addView(new RelRegisteryDialog(getContext(),this,value));
    }

    /**
     * Callback from the registration dialog: it refreshes the coin counters with the same
     * setCoinReq arguments used elsewhere in this view.
     */
    @Override
    public void onSetRegistryCoins() {
        new Setting().setCoinReq(findViewById(R.id.txtSSilverCoin)
                ,findViewById(R.id.txtGGoldenCoin)
                ,findViewById(R.id.txtWalletAmount)
                ,findViewById(R.id.progresSilver)
                ,findViewById(R.id.progresGolden)
                ,null,null,
                findViewById(R.id.txtDiamond),
                findViewById(R.id.progresDiamond));
    }

    @Override
    public void onHideDialogRegister() {
        // The flag is cleared before the fade starts, so a back press during the 300 ms fade takes
        // the home branch of mBackPressed.
        isDialogShow =false;
        mAnimation.myFadeOut(findViewById(R.id.relRegisteryDialog),0,300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // The dialog is removed and its container hidden only once the fade ends, so the
            // fade-out stays visible.
            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout)findViewById(R.id.relRegisteryDialog)).removeAllViews();
                findViewById(R.id.relRegisteryDialog).setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
