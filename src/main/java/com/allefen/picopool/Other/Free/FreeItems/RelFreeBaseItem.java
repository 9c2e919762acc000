/*
 * Fills a free-rewards panel from a FreePageResult and wires its controls to server requests made
 * through Presenter. Those requests claim the daily coin, submit a friend's referral code, redeem
 * a gift code and fetch the daily challenge; another control opens the roll fragment. onStart must
 * run after construction and before any control is used, because it sets parent, fragMain,
 * relHome, Time and the progress views that the handlers read. The Time field decides whether a
 * prize tap sends a request or only redisplays the countdown. Each request first hides or disables
 * its control and shows progress, and both OnSucceed and OnError restore them.
 */
package com.allefen.picopool.Other.Free.FreeItems;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.ChangeBounds;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.DaillyChallenge.ChDialogData;
import com.allefen.picopool.Core.Get.FreePage.FreePageResult;
import com.allefen.picopool.Core.Get.getDailyCoin;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.GlobalResultDialog;
import com.allefen.picopool.Core.Post.RedeemGiftCode;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main._RelHome;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.Other.Free._FragFree;
import com.allefen.picopool.Other.Roll._fragRoll;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.TimerEvent;
import com.allefen.picopool.Setting.customButton;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;

/**
 * The constructor only inflates the layout; no text, listener or countdown is bound until onStart
 * runs.
 */
public class RelFreeBaseItem extends RelativeLayout {
    _FragFree parent;
    /**
     * Countdown value handed to Setting.ShowTimer. 0 means the daily coin can be claimed, and a
     * positive value means a countdown is running. dailyCoinGift does nothing at all for a
     * negative value.
     */
    int Time;
    _RelHome relHome;
    FragMain fragMain;
    /**
     * Assigned only in onStart, so onSubmitReferCode would dereference null if it ran before
     * onStart.
     */
    private mProgress mProgressSumbit;
    private mProgress mProgressP;

    public RelFreeBaseItem(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot set to true makes the layout's views children of this view,
        // which is why findViewById on this object finds them everywhere below.
        inflater.inflate(R.layout.free_base_item, this, true);

    }

    /**
     * Every getter chain below dereferences result.getData().getRef(), so result must carry
     * non-null data and ref.
     */
    public void onStart(FreePageResult result, _FragFree parent, FragMain fragMain, _RelHome relHome) {
        this.parent = parent;
        // The countdown value is read once here. dailyCoinGift refreshes it after a successful
        // claim, and the end of the countdown sets it to 0.
        Time = MainActivity.getGlobal().getTime();
        this.relHome = relHome;
        this.fragMain = fragMain;
        new Setting().setTypeFace(findViewById(R.id.txtReferCode));
        // Starts the countdown display on the prize button from the Time value just read, so this
        // call has to stay after that assignment.
        coinDaily(findViewById(R.id.relbtnPrize));
        mProgressSumbit = findViewById(R.id.mProgressSumbit);
        mProgressP = findViewById(R.id.mProgressP);

        ((TextView) findViewById(R.id.txtMorefiDostan)).
                setText("دوستات رو معرفی کن و " +
                        result.getData().getRef().getRefCoin() + coinType(result.getData().getRef().getRefCoin_type()) + "  بگیر");
        ((ImageView) findViewById(R.id.refCoinIcon))
                .setImageResource(coinTypeImg(result.getData().getRef().getRefCoin_type()));
        ((customButton) findViewById(R.id.refCoin)).setText(result.getData().getRef().getRefCoin() + "");
        ((TextView) findViewById(R.id.txtReferCode)).setText(result.getData().getRef().getRefCode());
        ((TextView) findViewById(R.id.txtTitileRefer)).setText("کد معرف دوستت رو بزن و " +
                (result.getData().getRef().getReferCoin()
                        + coinType(result.getData().getRef().getReferCoin_type()) + " بگیر"));
        // The tap itself sends nothing; dailyCoinGift decides from Time whether to request the
        // coin or only restart the countdown display.
        findViewById(R.id.relbtnPrize).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            dailyCoinGift();
        });

        // The shared text is assembled on each tap from the referral code, coin amount, coin type
        // label and link carried by result.
        findViewById(R.id.btnMoarefiFriends).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            Setting.shareText(getContext(), "",
                    result.getData().getRef().getRefCode() +
                            "  \n این کد معرف رو بزن تا  " + result.getData().getRef().getRefCoin() +
                            coinType(result.getData().getRef().getRefCoin_type()) +
                            " جایزه بگیریم \n بازی جذاب پیکوپول رو از لینک زیر نصب کن،" +
                            " هر روز جوایز میلیونی دارند. میتونی اینجا کلی پول برنده شی\n" +
                            result.getData().getRef().getRefLink());
        });
        // Input of five characters or fewer is rejected with a message, for example "12345", while
        // "123456" or anything longer is submitted. The keyboard is hidden in both branches.
        findViewById(R.id.relRefer).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            if (((EditText) findViewById(R.id.edtFreindReferCode))
                    .getText().toString().length() <= 5) {
                MainActivity.getGlobal()
                        .ShowMessageBox(new RelMessageBox(getContext())
                                .ButtonExit("لطفا کد معرف را به شکل صحیح ۶ رقمی وارد کنید", R.drawable.ic_faild));
                MainActivity.getGlobal().hideKeyboard();
            } else {
                MainActivity.getGlobal().hideKeyboard();
                onSubmitReferCode(parent);
            }

        });
        // Same length rule as the referral code. A code of exactly six typed characters is usually
        // already sent by the text watcher below, so this path mostly covers longer or pasted
        // codes, such as a seven-character paste.
        findViewById(R.id.relRedeem).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            if (((EditText) findViewById(R.id.edtGiftCode))
                    .getText().toString().length() <= 5) {
                MainActivity.getGlobal()
                        .ShowMessageBox(new RelMessageBox(getContext())
                                .ButtonExit("لطفا کد هدیه را به شکل صحیح وارد کنید", R.drawable.ic_faild));
                MainActivity.getGlobal().hideKeyboard();
            } else {
                MainActivity.getGlobal().hideKeyboard();
                checkGift();
            }

        });


        findViewById(R.id.relGoTOWheel).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            // Replaces the current fragment with a new roll fragment through MainActivity.
            MainActivity.getGlobal().FinishFragStartFrag(new _fragRoll());
        });
        new Setting().setTypeFace(findViewById(R.id.txtChall));
        ((EditText) findViewById(R.id.edtGiftCode)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Auto-submits when the field holds exactly six characters. Resetting the text to
                // empty in the callbacks also fires this method, but with length 0 it sends
                // nothing.
                if (s.length() == 6) {
                    checkGift();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both this control and imgBtn pass themselves in, so only the tapped view is made
        // unclickable while the challenge request runs.
        findViewById(R.id.relGoChall).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            DailyChallengeData(v);
        });
        findViewById(R.id.imgBtn).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            DailyChallengeData(v);
        });
    }

    /**
     * The gift field is hidden for the whole request and shown again only in the callbacks. This
     * check therefore makes a second call from the watcher or the button return early while a
     * redemption is pending.
     */
    private void checkGift() {
        if (findViewById(R.id.edtGiftCode).getVisibility() != VISIBLE) {
            return;
        }
        MainActivity.hideKeyboard();
        // Focus is removed for the request; both callbacks restore it with
        // setFocusableInTouchMode(true).
        findViewById(R.id.edtGiftCode).setFocusable(false);
        ImageView mProgress_redeem = findViewById(R.id.mProgress_gift);
        mProgress_redeem.setVisibility(VISIBLE);
        mProgress.mProgressAnim(mProgress_redeem, 500, 0f, 1f, 1f, 1f, 0f, 1f);
        mProgress.myCoinAnim(mProgress_redeem, 0,
                500, 1f, -1f, 1f, 1f);
        // The transition is started before the field is set to GONE, so the resize of relGiftCode
        // caused by hiding it is animated.
        TransitionResize();
        findViewById(R.id.edtGiftCode).setVisibility(GONE);
        // The request body is built from the field's text when PostAction is called; hiding the
        // field does not clear that text. Unlike the other requests in this class, SendRequest
        // here does not re-invoke its own method.
        Presenter.get_global().PostAction(new IView<GlobalResultDialog>() {
            @Override
            public void SendRequest() {
            }

            @Override
            public void OnSucceed(GlobalResultDialog dialog) {
                MainActivity.getGlobal().hideKeyboard();
                mProgress_redeem.setVisibility(GONE);
                mProgress_redeem.clearAnimation();
                findViewById(R.id.edtGiftCode).setVisibility(VISIBLE);
                findViewById(R.id.edtGiftCode).setFocusableInTouchMode(true);
                ((EditText) findViewById(R.id.edtGiftCode)).setText("");
                MainActivity.getGlobal()
                        .ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(dialog.getDialog()));
                // The result dialog is shown either way, but login data, properties, the parent's
                // coin display and the coin sound are updated only when the server reports
                // success.
                if (dialog.isSuccess()) {
                    new Setting().updateData(dialog.getLoginData(), dialog.getProperties());
                    parent.setCoins();
                    mSoundManager.getGlobal().PlayGetCoin();
                }
            }

            // Restores the field and spinner exactly as on success, but shows no message to the
            // user.
            @Override
            public void OnError(String error, int errorCode) {
                MainActivity.getGlobal().hideKeyboard();
                mProgress_redeem.setVisibility(GONE);
                mProgress_redeem.clearAnimation();
                findViewById(R.id.edtGiftCode).setVisibility(VISIBLE);
                ((EditText) findViewById(R.id.edtGiftCode)).setText("");
                findViewById(R.id.edtGiftCode).setFocusableInTouchMode(true);
            }
        }, "redeem", "use", "", new RedeemGiftCode(
                ((EditText) findViewById(R.id.edtGiftCode)).getText().toString()),
                GlobalResultDialog.class
        );
    }

    /**
     * The tapped view and the wheel button stay unclickable until either callback runs. This keeps
     * a second challenge request or a fragment switch from starting in the meantime.
     */
    public void DailyChallengeData(View view) {
        view.setClickable(false);
        findViewById(R.id.relGoTOWheel).setClickable(false);
        ((mProgress) findViewById(R.id.mProgressChal)).sendReq();
        findViewById(R.id.btnSumbitChal).setVisibility(INVISIBLE);
        Presenter.get_global().GetAction(new IView<ChDialogData>() {
            @Override
            public void SendRequest() {
                // SendRequest calls this method again, repeating the whole setup and request.
                DailyChallengeData(view);
            }

            @Override
            public void OnSucceed(ChDialogData dialog) {
                view.setClickable(true);
                findViewById(R.id.relGoTOWheel).setClickable(true);
                ((mProgress) findViewById(R.id.mProgressChal)).OnErrorButton();
                findViewById(R.id.btnSumbitChal).setVisibility(VISIBLE);
                nValue nv =nValue.getGlobal();
                // The global flag is set before OnShowDailyDialog runs, so it is already in place
                // when the dialog opens.
                nv.setBuyFromFree(true);
                MainActivity.getGlobal().OnShowDailyDialog(
                        null, dialog, fragMain, relHome, true);

            }

            @Override
            public void OnError(String error, int errorCode) {
                view.setClickable(true);
                findViewById(R.id.relGoTOWheel).setClickable(true);
                ((mProgress) findViewById(R.id.mProgressChal)).OnErrorButton();
                findViewById(R.id.btnSumbitChal).setVisibility(VISIBLE);
                // The error string from the request is shown as-is, next to the no-connection
                // icon.
                MainActivity.getGlobal().ShowMessageBox(
                        new RelMessageBox(getContext()).ButtonExit(error, R.drawable.ic_no_wifi));
            }
        }, "dailyCh", "getData", "", ChDialogData.class
        );
    }

    /**
     * Any type that starts with "g" gets the gold label, and every other value gets the silver
     * one. A null type throws NullPointerException.
     */
    public String coinType(String type) {

        if (type.startsWith("g"))
            return "سکه طلا";

        return "سکه نقره";
    }

    /**
     * Uses the same "g" prefix rule as coinType, so a type's label and icon always match.
     */
    public int coinTypeImg(String type) {

        if (type.startsWith("g"))
            return R.drawable.ic_coin;

        return R.drawable.ic_silver_coin;
    }

    /**
     * The parent parameter shadows the field; onStart passes the same _FragFree it stores in that
     * field.
     */
    private void onSubmitReferCode(_FragFree parent) {
        MainActivity.getGlobal().hideKeyboard();
        mProgressSumbit.sendReq();
        findViewById(R.id.btnSumbitReferCode).setVisibility(GONE);
        Presenter.get_global().PostAction(new IView<GlobalResultDialog>() {
            @Override
            public void SendRequest() {
                onSubmitReferCode(parent);
            }

            @Override
            public void OnSucceed(GlobalResultDialog dialog) {
                // The spinner is reset and the submit button reshown before the outcome is
                // checked, so the user can retry after either a failure or a success.
                mProgressSumbit.onErrorButton(this);
                findViewById(R.id.btnSumbitReferCode).setVisibility(VISIBLE);

                if (dialog.isSuccess()) {
                    mSoundManager.getGlobal().PlayGetCoin();
                    new Setting().updateData(dialog.getLoginData(), dialog.getProperties());
                    parent.setCoins();
                }

                MainActivity.getGlobal()
                        .ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(dialog.getDialog()));

            }

            @Override
            public void OnError(String error, int errorCode) {
                mProgressSumbit.onErrorButton(this);
                findViewById(R.id.btnSumbitReferCode).setVisibility(VISIBLE);
            }
        }, "freePage", "refCode", "", new RedeemGiftCode(
                ((EditText) findViewById(R.id.edtFreindReferCode)).getText().toString()),
                GlobalResultDialog.class
        );
    }

    /**
     * Time equal to 0 sends the claim request, and a positive Time only restarts the countdown
     * display. With a negative Time, neither branch matches and the tap does nothing.
     */
    public void dailyCoinGift() {
        if (Time == 0) {
            findViewById(R.id.LoadingImg).setVisibility(VISIBLE);
            mProgress.mProgressAnim(findViewById(R.id.LoadingImg), 500, 0f, 1f, 1f, 1f, 0f, 1f);
            mProgress.myCoinAnim(findViewById(R.id.LoadingImg), 0,
                    500, 1f, -1f, 1f, 1f);
            Presenter.get_global().GetAction(new IView<getDailyCoin>() {
                @Override
                public void SendRequest() {
                    dailyCoinGift();
                }

                @Override
                public void OnSucceed(getDailyCoin coin) {

                    findViewById(R.id.LoadingImg).setVisibility(GONE);
                    findViewById(R.id.LoadingImg).clearAnimation();
                    if (coin.isSuccess()) {
                        int img;
                        String cointyp;
                        // Only the exact string "silver" selects silver; any other value,
                        // including "Silver", is shown as gold. This differs from coinType, which
                        // checks for a "g" prefix.
                        if (coin.getType().equals("silver")) {
                            img = R.drawable.ic_silver_coin;
                            cointyp = "نقره";
                        } else {
                            img = R.drawable.ic_coin;
                            cointyp = "طلا";
                        }
                        mSoundManager.getGlobal().PlayGetCoin();

                        String message = "تبریک " + coin.getValue() + "سکه " + cointyp + " دریافت کردید .";
                        MainActivity.getGlobal().ShowMessageBox(
                                new RelMessageBox(getContext()).ButtonExit(message, img));

                        // These steps run in order. The saved data is updated, the returned daily
                        // coin is stored on the global login data, and the global timer is reset
                        // to the returned seconds. Time is then re-read from that timer, and the
                        // display is restarted with it. Skipping the re-read would leave Time at 0
                        // and allow an immediate second claim.
                        new Setting().updateData(coin.getLoginData(), coin.getProperties());
                        nValue nv = nValue.getGlobal();
                        nv.getLoginData().setDailyCoin(coin.getDailyCoin());
                        MainActivity.getGlobal().setTimer(coin.getDailyCoin().getSec());
                        Time = MainActivity.getGlobal().getTime();
                        parent.setCoins();
                        coinDaily(findViewById(R.id.relbtnPrize));
                    }
                }

                // A failed request only hides the loader. A response with isSuccess false also
                // shows nothing, because OnSucceed skips its whole branch then.
                @Override
                public void OnError(String error, int errorCode) {
                    findViewById(R.id.LoadingImg).setVisibility(GONE);
                    findViewById(R.id.LoadingImg).clearAnimation();
                }
            }, "gift", "daily", "", getDailyCoin.class);
        } else if (Time > 0) {
            coinDaily(findViewById(R.id.relbtnPrize));
        }
    }

    /**
     * Each tick writes the formatted countdown text onto btnSumbitGift and keeps v unclickable.
     * The finish callback sets Time to 0, writes the claim label and re-enables v. Both callers
     * pass relbtnPrize as v.
     */
    public void coinDaily(View v) {
        new Setting().ShowTimer(Time, new TimerEvent() {
            @Override
            public void onTick(String text) {
                ((customButton) findViewById(R.id.btnSumbitGift)).setText(text);
                v.setClickable(false);

            }

            @Override
            public void onFinish() {
                Time = 0;
                ((customButton) findViewById(R.id.btnSumbitGift)).setText("دریافت");
                v.setClickable(true);
            }
        });
    }

    private void TransitionResize() {
        // Below API 21 no transition runs; the field is still hidden and the layout changes size
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ChangeBounds transition = new ChangeBounds();
            transition.setDuration(600);
            Scene scene = new Scene((ViewGroup) findViewById(R.id.relGiftCode));
            TransitionManager.go(scene, transition);
        }
    }


}
