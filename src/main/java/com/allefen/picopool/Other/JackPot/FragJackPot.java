/*
 * Runs a three-reel slot screen: a roll_pot list request fetches the pot state, OnSucceed styles
 * the spin button from it, and a spin sends a roll_pot do request whose result is fed to all three
 * ImageViewScrolling reels. Each reel reports its stop through eventEnd, and only the third report
 * shows the win message, stores the new coin properties and reloads the state. Shared fields carry
 * a spin across these steps: gValue and sValue sum the won coins, win holds the message, and
 * isBack blocks leaving the screen while reels turn. A one-second Handler countdown shows the time
 * left from endPot, and a store dialog added to RelDialog_rollShop handles the VIP purchase,
 * reporting back through the StoreParent callbacks.
 */
package com.allefen.picopool.Other.JackPot;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allefen.picopool.Core.Get.Store.Item_type_list;
import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Store.StoreParent;
import com.allefen.picopool.Main.Store._RelStoreDialog;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.Other.JackPot.Game.ImageViewScrolling.IEventEnd;
import com.allefen.picopool.Other.JackPot.Game.ImageViewScrolling.ImageViewScrolling;
import com.allefen.picopool.Other.Roll._fragRoll;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.TimerEvent;
import com.allefen.picopool.Setting.iranUserListiner;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the IView for the list request, as the end listener of all three reels and as the
 * StoreParent of the embedded purchase dialog.
 */
public class FragJackPot extends mFragment implements IView<Result>, IEventEnd, StoreParent {
    /**
     * Root of the inflated layout; every view lookup in this class goes through it, so it must be
     * set before OnStart runs.
     */
    View parent;
    ResultWon test;
    ImageViewScrolling image, image2, image3;
    String type1, type2, type3;
    /**
     * Counts reel stops within one spin; it reaches 2 after two stops, and the third stop resets
     * it to 0.
     */
    int count_done = 0;
    /**
     * False from a successful spin response until the third reel stops; while false, back presses
     * and the roll link are ignored.
     */
    boolean isBack = true;
    /**
     * Message shown after the spin; it is only assigned when at least one coin total is positive.
     */
    String win = "";
    /**
     * Coin totals of the current spin, added to in getItemWinner and zeroed in eventEnd after the
     * third reel stops.
     */
    int gValue = 0, sValue = 0;
    /**
     * True while the purchase dialog is open, so a back press closes the dialog instead of leaving
     * the screen.
     */
    private boolean isDialogShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.jack_pot, container, false);
        // Called after parent is assigned because OnStart looks up views in it.
        OnStart();
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtJackPot));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtRoll2));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtGGoldenCoin));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtRoll));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtSSilverCoin));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtJackPotTimer));
        return parent;
    }

    public void OnStart() {

        mAnimation.CycleRollInfinit(parent.findViewById(R.id.imgLight), 6000);
        mAnimation.Swing(parent.findViewById(R.id.handLeft), 1000, -10);
        mAnimation.townScaleMiddle(parent.findViewById(R.id.relJackPot),
                0.5f, 0.5f, 1f, 1f, 0, 500);
        mAnimation.Swing(parent.findViewById(R.id.handRight), 1000, 10);

        // The three reels share this fragment as their end listener, which is what drives the
        // count in eventEnd.
        image = parent.findViewById(R.id.image);
        image2 = parent.findViewById(R.id.image2);
        image3 = parent.findViewById(R.id.image3);
        image.setEventEnd(this);
        image2.setEventEnd(this);
        image3.setEventEnd(this);

        // Loads the pot state right away; OnSucceed later wires the spin button from the response.
        SendRequest();

        parent.findViewById(R.id.relRoll).setOnClickListener(v -> {
            // Navigation is blocked mid-spin so the reels can finish and report back.
            if (isBack)
                MainActivity.getGlobal().FinishFragStartFrag(new _fragRoll());
        });


    }

    @Override
    public void SendRequest() {
        // The progress view covers relParentRoll until OnSucceed or OnError ends it.
        parent.findViewById(R.id.mProgressP).setVisibility(View.VISIBLE);
        ((mProgress) parent.findViewById(R.id.mProgressP)).sendReq(parent.findViewById(R.id.relParentRoll));
        // The response is parsed into Result and delivered to OnSucceed, or the error to OnError.
        Presenter.get_global().GetAction(this, "roll_pot", "list", ""
                , Result.class);
    }

    @Override
    public void OnSucceed(Result result) {

        ((TextView) parent.findViewById(R.id.txtGGoldenCoin)).
                setText(SplitText.GetOKPrice("" + nValue.getGlobal().getLoginData().getProperties().getGolden()));
        ((TextView) parent.findViewById(R.id.txtSSilverCoin)).
                setText(SplitText.GetOKPrice("" + nValue.getGlobal().getLoginData().getProperties().getSilver()));

        // Coin labels come from the globally stored login data, not from this response, so they
        // show whatever eventEnd last stored.
        mAnimation.myTransTopBottom(parent.findViewById(R.id.relBar), 0, 1000);
        ((mProgress) parent.findViewById(R.id.mProgressP)).onSucceed();
        // One of four states picks the skin and the button action: a free spin, remaining VIP
        // spins (rollvipPot greater than 0), an open shop offering a purchase, or none of these,
        // where a tap only shakes the button.
        if (result.isFree()) {
            parent.findViewById(R.id.frame_bar).setBackgroundResource(R.drawable.back_roll);
            parent.findViewById(R.id.handRight).setBackgroundResource(R.drawable.hand);
            parent.findViewById(R.id.handLeft).setBackgroundResource(R.drawable.hand);
            parent.findViewById(R.id.btn).setBackgroundResource(R.drawable.btn_green_store);
            ((TextView) parent.findViewById(R.id.txtRoll)).setText("بچرخون");
            // Each OnSucceed replaces the previous listener; the button is disabled at once so a
            // second tap cannot send another spin request before the response.
            parent.findViewById(R.id.relBtn).setOnClickListener((view -> {
                view.setEnabled(false);
                getItemWinner(view, result);
            }));
        } else if (result.rollvipPot > 0) {
            parent.findViewById(R.id.frame_bar).setBackgroundResource(R.drawable.pot_vip);
            parent.findViewById(R.id.handRight).setBackgroundResource(R.drawable.hand_vip);
            parent.findViewById(R.id.handLeft).setBackgroundResource(R.drawable.hand_vip);
            parent.findViewById(R.id.btn).setBackgroundResource(R.drawable.btn_green_store);
            ((TextView) parent.findViewById(R.id.txtRoll)).setText("بچرخون");
            parent.findViewById(R.id.relBtn).setOnClickListener((view -> {
                view.setEnabled(false);
                getItemWinner(view, result);
            }));
        } else if (result.isShopActive()) {
            // With the shop active the button opens the purchase dialog instead of spinning.
            parent.findViewById(R.id.btn).setBackgroundResource(R.drawable.btn_red_store);
            ((TextView) parent.findViewById(R.id.txtRoll)).setText("خرید VIP");
            parent.findViewById(R.id.frame_bar).setBackgroundResource(R.drawable.pot_vip);
            parent.findViewById(R.id.handRight).setBackgroundResource(R.drawable.hand_vip);
            parent.findViewById(R.id.handLeft).setBackgroundResource(R.drawable.hand_vip);
            parent.findViewById(R.id.relBtn).setOnClickListener((view -> {
                showDialogBuy(result.getShopItem(), result.getRollvipPot());
            }));
        } else {
            parent.findViewById(R.id.btn).setBackgroundResource(R.drawable.btn_red_store);
            ((TextView) parent.findViewById(R.id.txtRoll)).setText("مهلتت تموم شده");
            parent.findViewById(R.id.frame_bar).setBackgroundResource(R.drawable.pot_vip);
            parent.findViewById(R.id.handRight).setBackgroundResource(R.drawable.hand_vip);
            parent.findViewById(R.id.handLeft).setBackgroundResource(R.drawable.hand_vip);
            // In the last case the button does nothing but play a shake animation.
            parent.findViewById(R.id.relBtn).setOnClickListener((view -> {
                mAnimation.Viberation(parent.findViewById(R.id.relBtn));
            }));
        }

        // The countdown bar is shown only when the pot has an end time, in seconds, left.
        if (result.getEndPot() > 0) {
            // Slides the timer bar in after a 300 ms delay.
            new Handler().postDelayed(() -> {
                mAnimation.myTransToBotCustom(parent.findViewById(R.id.relTimerJack), 0, 1000, 0, -1);
            }, 300);
            setTime(result.getEndPot(), new TimerEvent() {
                @Override
                public void onTick(String text) {
                    ((TextView) parent.findViewById(R.id.txtJackPotTimer)).setText("فعال تا " + text);
                    // Reset on every tick, so relJackPot stays clickable while time remains.
                    parent.findViewById(R.id.relJackPot).setClickable(true);
                }

                @Override
                public void onFinish() {
                    ((TextView) parent.findViewById(R.id.txtJackPotTimer)).setText("فرصت تمام شد");
                    // After showing the finished text for 2 seconds, the bar slides out and is
                    // then hidden with GONE.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAnimation.myTransToBotCustom(parent.findViewById(R.id.relTimerJack), 0, 1000, -1, 0).setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    parent.findViewById(R.id.relTimerJack).setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        }
                    }, 2000);
                    // Runs immediately on finish, before the delayed slide-out.
                    parent.findViewById(R.id.relJackPot).setClickable(false);

                }
            });
        }


    }

    /**
     * Owns the countdown; kept in a field so setTime and onDestroyView can cancel its pending
     * ticks.
     */
    Handler handler;
    /**
     * Seconds left on the countdown, decremented once per tick.
     */
    int TIME = 0;

    /**
     * Starts a one-second countdown from time seconds and reports each step to timerEvent. The
     * first run is posted without delay and decrements before reporting, so time 3 reports 0:2,
     * 0:1, 0:0 and then calls onFinish on the fourth run, about 3 seconds after start.
     */
    private void setTime(int time, TimerEvent timerEvent) {
        TIME = time;
        // Clears any earlier countdown so two runnables never decrement TIME together when
        // OnSucceed runs again.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (TIME > 0) {
                    TIME--;
                    timerEvent.onTick(GetTimerString(TIME, true));

                    // Reposts itself only while time remains; after onFinish nothing is posted
                    // again.
                    handler.postDelayed(this, 1000);
                } else {
                    timerEvent.onFinish();
                }
            }
        };

        handler.post(runnable);
    }

    // time is in seconds; hours, minutes and seconds are not zero-padded
    public String GetTimerString(long time, boolean full) {
        // Converts seconds to milliseconds for TimeUnit, then takes each part as the remainder
        // under the next larger unit.
        time = time * 1000;
        String hours = TimeUnit.MILLISECONDS.toHours(time) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(time)) + ":";
        String minutes = TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)) + ":";
        String seconds = "" + (TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
        String day = TimeUnit.MILLISECONDS.toDays(time) + ":";

        // Days are shown only when positive; full selects the colon form, otherwise labelled
        // parts. For 90061 seconds (1 day, 1 hour, 1 minute, 1 second) the colon form is 1:1:1:1.
        if (Integer.parseInt(day.replace(":", "")) > 0) {
            if (full)
                return day + hours + minutes + seconds;
            else
                return day.replace(":", "") + "روز " + hours.replace(":", "")
                        + "ساعت " + minutes.replace(":", "") + "دقیقه "
                        + seconds.replace(":", "") + "ثانیه ";

        } else if (Integer.parseInt(hours.replace(":", "")) > 0) {
            // Under a day, hours appear only when positive, so 3725 seconds gives 1:2:5; the full
            // flag has no effect here.
            return hours + minutes + seconds;
        } else {
            // Under an hour only minutes and seconds remain, so 125 seconds gives 2:5.
            return minutes + seconds;
        }
    }


    /**
     * Shows the embedded purchase dialog only when Setting.onIranianUser reports the in-region
     * case; otherwise a message box is shown instead.
     */
    private void showDialogBuy(Item_type_list shopItem, int rollvipPot) {
        Setting.onIranianUser(new iranUserListiner() {
            @Override
            public void inIranUser() {
                // Raises the global in-purchase flag, which onErrorBuy clears again.
                nValue.getGlobal().setInRollPotBuy(true);
                isDialogShow = true;
                parent.findViewById(R.id.RelDialog_rollShop).setVisibility(View.VISIBLE);
                mAnimation.myFadeIn(parent.findViewById(R.id.RelDialog_rollShop), 0, 300);
                ((RelativeLayout) parent.findViewById(R.id.RelDialog_rollShop)).addView(new _RelStoreDialog(getContext(), false)
                        .buyRollVIP(shopItem, FragJackPot.this, rollvipPot));
            }

            @Override
            public void notIranUser() {
                // Closes any open main dialog and message box first, so the new message box is not
                // shown on top of them.
                MainActivity.getGlobal().HideMainDialog();
                MainActivity.getGlobal().HideMessageBox();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal())
                        .ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));
            }
        });
    }

    /**
     * Fades the dialog out and empties its container only after the animation ends, so the next
     * showDialogBuy adds into an empty container.
     */
    private void hideDialogBuy() {
        isDialogShow = false;
        mAnimation.myFadeOut(parent.findViewById(R.id.RelDialog_rollShop), 0, 300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) parent.findViewById(R.id.RelDialog_rollShop)).removeAllViews();
                parent.findViewById(R.id.RelDialog_rollShop).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Tears the dialog down at once, without the fade, and reloads the pot state.
     */
    public void OnUseOneLife(String message) {
        // Cancels any running fade on the container before emptying and hiding it.
        parent.findViewById(R.id.RelDialog_rollShop).clearAnimation();
        ((RelativeLayout) parent.findViewById(R.id.RelDialog_rollShop)).removeAllViews();
        parent.findViewById(R.id.RelDialog_rollShop).setVisibility(View.GONE);
        SendRequest();
        isDialogShow = false;
    }

    @Override
    public void onSuccedBuy(LoginData loginData, Properties properties) {
        // Reloads the pot state so the purchase is reflected in the button state.
        SendRequest();
        isDialogShow = false;
        hideDialogBuy();
        mSoundManager.getGlobal().PlayGetCoin();
    }

    @Override
    public void onErrorBuy() {
        // The failure message is delayed by 1 second, after the 300 ms fade-out has finished.
        hideDialogBuy();
        nValue.getGlobal().setInRollPotBuy(false);
        new Handler().postDelayed(() -> {
            MainActivity.getGlobal().ShowMessageBox
                    (new RelMessageBox(getContext())
                            .ButtonExit("متاسفانه  پرداخت انجام نشد", R.drawable.ic_faild));
        }, 1000);

    }

    @Override
    public void onHideDialog() {
        hideDialogBuy();
    }

    /**
     * Ends the list request's progress view and shows the error text with its code.
     */
    @Override
    public void OnError(String error, int ErrorCode) {
        ((mProgress) parent.findViewById(R.id.mProgressP)).onError(this);
        Toast.makeText(getContext(), error + " " + ErrorCode, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        new Setting().stopHandler();
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so no tick looks up views after the view is destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }


    /**
     * Sends the spin request; on success it loads the three reels and starts them, on failure it
     * re-enables the button passed in as view.
     */
    public void getItemWinner(View view, Result result) {

        parent.findViewById(R.id.mProgressPText).setVisibility(View.VISIBLE);
        // relHeader is unclickable while the request is pending and is re-enabled on either
        // outcome.
        parent.findViewById(R.id.relHeader).setClickable(false);
        ((mProgress) parent.findViewById(R.id.mProgressPText)).sendReq(parent.findViewById(R.id.relBtn));
        Presenter.get_global().GetAction(new IView<ResultWon>() {

            @Override
            public void OnSucceed(ResultWon result2) {
                // From here until the third reel stops, back presses and the roll link do nothing.
                isBack = false;
                ((mProgress) parent.findViewById(R.id.mProgressPText)).onSucceed();
                // Every reel gets both the won result and the pot state before it is started
                // below.
                image.setDataServer(result2, result);
                image2.setDataServer(result2, result);
                image3.setDataServer(result2, result);
                // Any type other than golden is counted as silver; each reel's value is added to
                // the matching running total.
                if (result2.getWonItem().getType1().equals("golden")) {
                    type1 = "سکه طلا";
                    gValue += result2.getWonItem().getValue1();
                } else {
                    type1 = "سکه نقره";
                    sValue += result2.getWonItem().getValue1();
                }
                if (result2.getWonItem().getType2().equals("golden")) {
                    type2 = "سکه طلا";
                    gValue += result2.getWonItem().getValue2();
                } else {
                    type2 = "سکه نقره";
                    sValue += result2.getWonItem().getValue2();
                }
                if (result2.getWonItem().getType3().equals("golden")) {
                    type3 = "سکه طلا";
                    gValue += result2.getWonItem().getValue3();
                } else {
                    type3 = "سکه نقره";
                    sValue += result2.getWonItem().getValue3();
                }
                parent.findViewById(R.id.relHeader).setClickable(true);
                // Each reel gets a start value in 0 to 5, a count in 5 to 15 and its index 0, 1 or
                // 2.
                image.setValueRandom(new Random().nextInt(6), new Random().nextInt(11) + 5, 0);
                image2.setValueRandom(new Random().nextInt(6), new Random().nextInt(11) + 5, 1);
                image3.setValueRandom(new Random().nextInt(6), new Random().nextInt(11) + 5, 2);
                // Both, one or neither total may be positive; when both are zero, win is left
                // unchanged.
                if (gValue > 0 && sValue > 0) {
                    win = "تبریک شما برنده " + gValue + " سکه طلا و " +
                            sValue + " سکه نقره شدید";
                } else if (gValue > 0) {
                    win = "تبریک شما برنده " + gValue + " سکه طلا شدید ";
                } else if (sValue > 0) {
                    win = "تبریک شما برنده " + sValue + " سکه نقره شدید ";
                }


            }

            @Override
            public void OnError(String error, int ErrorCode) {
                parent.findViewById(R.id.relHeader).setClickable(true);
                // Re-enables the spin button that the click listener disabled, so the user can try
                // again.
                view.setEnabled(true);
                ((mProgress) parent.findViewById(R.id.mProgressPText)).onError(this);
                Toast.makeText(getContext(), error + "   " + ErrorCode, Toast.LENGTH_SHORT).show();
            }

            // Reruns getItemWinner with the same view and result, so a retry through this
            // anonymous IView repeats the spin request.
            @Override
            public void SendRequest() {
                getItemWinner(view, result);
            }
        }, "roll_pot", "do", "", ResultWon.class);
    }

    /**
     * Called once by each reel when it stops; with count_done starting at 0, the first and second
     * calls raise it to 1 and 2, and the third call sees 2 and finishes the spin.
     */
    @Override
    public void eventEnd(int id, int winner, ResultWon data) {
        if (count_done < 2) {
            count_done++;
        } else {
            // all three reels have stopped; start fresh for the next spin
            count_done = 0;
            // Resets the totals so the next spin starts from zero, after win has already been
            // built from them.
            gValue = 0;
            sValue = 0;
            // Stores the coin properties from the third reel's data; the coin labels below are
            // read back from this stored data.
            nValue.getGlobal().getLoginData().setProperties(data.getProperties());
            isBack = true;
            // Re-enables the spin button disabled by its click listener.
            parent.findViewById(R.id.relBtn).setEnabled(true);
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).
                    ButtonWith2Listener(win, R.drawable.ic_checked,
                            "بازگشت", "چرخش دوباره", view -> {
                                // Both buttons close the box; the second also reloads the pot
                                // state.
                                MainActivity.getGlobal().HideMessageBox();
                            }, view -> {
                                MainActivity.getGlobal().HideMessageBox();
                                SendRequest();
                            }));

            // Reloads the pot state, which resets the button for the next spin.
            SendRequest();
            ((TextView) parent.findViewById(R.id.txtGGoldenCoin)).
                    setText(SplitText.GetOKPrice("" + nValue.getGlobal().getLoginData().getProperties().getGolden()));
            ((TextView) parent.findViewById(R.id.txtSSilverCoin)).
                    setText(SplitText.GetOKPrice("" + nValue.getGlobal().getLoginData().getProperties().getSilver()));
        }
    }

    @Override
    public void mBackPressed() {
        // Back presses are ignored while a spin is running.
        if (isBack) {
            // An open purchase dialog is closed first; only a back press without a dialog leaves
            // the screen.
            if (isDialogShow) {
                isDialogShow = false;
                hideDialogBuy();
            } else {
                super.mBackPressed();
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
            }
        }
    }
}
