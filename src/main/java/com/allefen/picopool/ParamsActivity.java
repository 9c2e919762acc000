/*
 * Handles the return from an external payment flow: the activity is opened with a data URI whose
 * query parameters carry a status, a purchase type and new balances or quantities. On success it
 * writes the new silver, golden or diamond balance into the shared login data from
 * nValue.getGlobal(), or passes the result to whichever fragment MainActivity currently shows,
 * cast to the class the purchase type implies. On failure it shows a failure box and uses purchase
 * flags set earlier in nValue.getGlobal() to notify the matching fragment. Both paths then start
 * MainActivity, since every message box and fragment change goes through MainActivity's global
 * instance rather than this activity's own layout.
 */
package com.allefen.picopool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.allefen.picopool.Game.DailyChallenge.Dialog.FragDChEndDialog;
import com.allefen.picopool.Game.Dialog.FragDialogGame;
import com.allefen.picopool.Game.picGameSpeedy.FragSpeedyDialog;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.GiftHall.FragGiftHall;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Select.FragSelect;
import com.allefen.picopool.Other.Free._FragFree;
import com.allefen.picopool.Other.JackPot.FragJackPot;
import com.allefen.picopool.Other.Roll._fragRoll;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mLocalData;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;
import com.allefen.picopool.Start.FragGetMobile;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Random;

public class ParamsActivity extends AppCompatActivity {

    /**
     * Unwrapped base context used for mLocalData lookups; attachBaseContext runs before onCreate,
     * so it is set by the time the purchase handling reads it.
     */
    Context context ;
    @Override
    protected void attachBaseContext(Context newBase) {
        context = newBase ;
        // Only the wrapped context is handed to the superclass, so ViewPump applies to this
        // activity's inflation while the raw context is kept above.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_params);
        // The launching intent must carry a data URI; without a status parameter nothing is
        // handled and MainActivity is not started.
        if (getIntent().getData().getQueryParameter("status") != null) {
            // Only the exact string "true" counts as success; any other value, such as "false" or
            // "TRUE", takes the failure path.
            if (getIntent().getData().getQueryParameter("status").equals("true")) {
                // Exceptions from here on, such as a missing or non-numeric balance in parseInt or
                // a current fragment of another class in the casts, are caught and printed,
                // skipping the rest of the branch while MainActivity is still started afterwards.
                try {
                    if (getIntent().getData().getQueryParameter("type") != null) {
                        if (getIntent().getData().getQueryParameter("type").equals("silver")) {
                            // The silver parameter is the new total, set rather than added:
                            // silver=1500 makes the balance 1500 whatever it was before. The
                            // quantity parameter is only used in the message text.
                            nValue.getGlobal().getLoginData().getProperties().setSilver(Integer.parseInt(getIntent().getData().getQueryParameter("silver")));
                            // A buy-from-store value of 1 returns to the main screen opened on its
                            // shop page; any other value goes to FragSelect.
                            if(nValue.getGlobal().getBuyFromStore() == 1 ){
                                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
                            }else {
                                MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
                            }
                            mSoundManager.getGlobal().PlayGetCoin();

                            // A user whose mobile is empty and who is not registered locally gets
                            // the two-button box from MShowMessage offering registration; everyone
                            // else gets the single-button confirmation.
                            if (nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("") && !mLocalData.getRegistered(context)) {
                                MShowMessage("خرید " + getIntent().getData().getQueryParameter("quantity") + " سکه نقره ای  با موفقیت انجام شد .\n \n برای کسب سکه رایگان و جایزه ثبت نام کنید ");
                            } else {
                                ShowMessage("خرید " + getIntent().getData().getQueryParameter("quantity") + " سکه نقره ای  با موفقیت انجام شد .");
                            }
                        } else if (getIntent().getData().getQueryParameter("type").equals("golden")) {
                            // Same flow as silver, with the golden parameter as the new golden
                            // total.
                            nValue.getGlobal().getLoginData().getProperties().setGolden(Integer.parseInt(getIntent().getData().getQueryParameter("golden")));
                            if(nValue.getGlobal().getBuyFromStore() == 1 ){
                                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
                            }else {
                                MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
                            }
                            mSoundManager.getGlobal().PlayGetCoin();

                            if (nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("") && !mLocalData.getRegistered(context)) {
                                MShowMessage("خرید " + getIntent().getData().getQueryParameter("quantity") + " سکه طلایی  با موفقیت انجام شد .\n \n برای کسب سکه رایگان و جایزه ثبت نام کنید ");
                            } else {
                                ShowMessage("خرید " + getIntent().getData().getQueryParameter("quantity") + " سکه طلایی  با موفقیت انجام شد .");
                            }
                        } else if (getIntent().getData().getQueryParameter("type").equals("diamond")) {
                            // The raw diamond parameter is logged before parsing, so a malformed
                            // value shows in logcat before parseInt throws.
                            Log.e("stufparams", "" + getIntent().getData().getQueryParameter("diamond"));
                            nValue.getGlobal().getLoginData().getProperties().setDiamond(Integer.parseInt(getIntent().getData().getQueryParameter("diamond")));
                            if(nValue.getGlobal().getBuyFromStore() == 1 ){
                                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
                            }else {
                                MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
                            }
                            mSoundManager.getGlobal().PlayGetCoin();

                            if (nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("") && !mLocalData.getRegistered(context)) {
                                MShowMessage("خرید " + getIntent().getData().getQueryParameter("quantity") + " الماس  با موفقیت انجام شد .\n \n برای کسب سکه رایگان و جایزه ثبت نام کنید ");
                            } else {
                                ShowMessage("خرید " + getIntent().getData().getQueryParameter("quantity") + " الماس با موفقیت انجام شد .");
                            }
                        } else if (getIntent().getData().getQueryParameter("type").equals("dailyChVip")) {
                            // dailyChVip changes no balance; it resumes play in the fragment that
                            // started the purchase. The buy-from-free flag picks _FragFree,
                            // otherwise the from-normal-challenge flag picks FragDChEndDialog
                            // (with 1) or FragMain.
                            if (!nValue.getGlobal().isBuyFromFree()) {
                                if (nValue.getGlobal().isFromNormalCh()) {
                                    ((FragDChEndDialog) MainActivity.getGlobal().getCurrentFragment()).onPlayGame(1);
                                } else {
                                    ((FragMain) MainActivity.getGlobal().getCurrentFragment()).onPlayGame();
                                }
                            } else {
                                ((_FragFree) MainActivity.getGlobal().getCurrentFragment()).onPlayGame();
                                // The free flag is cleared only on this path, so a later purchase
                                // is not routed to _FragFree again.
                                nValue.getGlobal().setBuyFromFree(false);
                            }
                        } else if (getIntent().getData().getQueryParameter("type").equals("inGame")) {
                            ((FragDialogGame) MainActivity.getGlobal().getCurrentFragment()).setCoinsAfterBuy(""+getIntent().getData().getQueryParameter("silver"), ""+getIntent().getData().getQueryParameter("golden"));
                            ((FragDialogGame) MainActivity.getGlobal().getCurrentFragment()).canUseTry();
                            // The inGame coins were passed to FragDialogGame above as strings
                            // instead of through the shared properties; a missing parameter
                            // arrives as "null" because of the string concatenation.
                            mSoundManager.getGlobal().PlayGetCoin();
                        } else if (getIntent().getData().getQueryParameter("type").equals("speedy")) {
                            ((FragSpeedyDialog) MainActivity.getGlobal().getCurrentFragment()).OnUseOneLife(""+getIntent().getData().getQueryParameter("quantity"));
                            // speedy and rollvip both hand the quantity to the fragment's
                            // OnUseOneLife, but only speedy plays the coin sound here.
                            mSoundManager.getGlobal().PlayGetCoin();
                        } else if (getIntent().getData().getQueryParameter("type").equals("rollvip")) {
                            ((_fragRoll) MainActivity.getGlobal().getCurrentFragment()).OnUseOneLife(""+getIntent().getData().getQueryParameter("quantity"));
                        } else if (getIntent().getData().getQueryParameter("type").equals("rollvipPot")) {
                            ((FragJackPot) MainActivity.getGlobal().getCurrentFragment()).OnUseOneLife(""+getIntent().getData().getQueryParameter("quantity"));
                            // rollvipPot reuses the same registration check as the coin purchases
                            // before confirming.
                            if (nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("") && !mLocalData.getRegistered(context)) {
                                MShowMessage("خرید " + getIntent().getData().getQueryParameter("quantity") + " جک پات  با موفقیت انجام شد .\n \n برای کسب سکه رایگان و جایزه ثبت نام کنید ");
                            } else {
                                ShowMessage("خرید " + getIntent().getData().getQueryParameter("quantity") + " جک پات  با موفقیت انجام شد .");
                            }
                            mSoundManager.getGlobal().PlayGetCoin();
                        } else if (getIntent().getData().getQueryParameter("type").equals("giftHall")) {
                            ((FragGiftHall) MainActivity.getGlobal().getCurrentFragment()).onSuccedBuy(null, null);
                        }
                    } else {
                        // Success without a type parameter only shows a generic confirmation; no
                        // balance or fragment changes.
                        ShowMessage("پرداخت با موفقیت انجام شد .");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The failure box is shown first, then the purchase flags are checked in this
                // order and only the first one set decides which fragment is told.
                MainActivity.getGlobal()
                        .ShowMessageBox(new RelMessageBox(MainActivity.getGlobal())
                        .ButtonExit("پرداخت با موفقیت انجام نشد" , R.drawable.ic_faild));
                if (nValue.getGlobal().isInGameBuy()) {
                    ((FragDialogGame) MainActivity.getGlobal().getCurrentFragment()).buyFaild();
                } else if (nValue.getGlobal().isInSpeedyGameBuy()) {
                    ((FragSpeedyDialog) MainActivity.getGlobal().getCurrentFragment()).buyFaild();
                } else if (nValue.getGlobal().isInRollBuy()) {
                    ((_fragRoll) MainActivity.getGlobal().getCurrentFragment()).onHideDialog();
                } else if (nValue.getGlobal().isBuyFromFree()) {
                    // For the free-purchase case the failure box just shown is hidden again before
                    // _FragFree handles the error.
                    MainActivity.getGlobal().HideMessageBox();
                    ((_FragFree) MainActivity.getGlobal().getCurrentFragment()).onErrorBuy();
                } else if (nValue.getGlobal().isGiftHallBuy()) {
                    ((FragGiftHall) MainActivity.getGlobal().getCurrentFragment()).onErrorBuy();
                }else if (nValue.getGlobal().isDailyChBuy()) {
                    ((FragMain) MainActivity.getGlobal().getCurrentFragment()).onErrorBuy();
                } else {
                    // With no flag set, a shop-back condition N enables the not-bought dialog with
                    // chance 1 in N: nextInt(N) returns 0 to N-1 and only N-1 matches, so for N=4
                    // it fires one time in four. N must be a positive integer string, since
                    // parseInt rejects non-numbers and nextInt rejects zero or less.
                    if(nValue.getGlobal().getShopBackCondition() != null){
                        if(new Random().nextInt(Integer.parseInt(nValue.getGlobal().getShopBackCondition()))
                                == (Integer.parseInt(nValue.getGlobal().getShopBackCondition())-1) ){
                            nValue.getGlobal().setShowDialogNotBuy(true);
                        }
                    }
                    // Every unflagged failure reopens the main screen on its shop page.
                    MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
                }
            }
            // Runs after both outcomes, bringing MainActivity forward so the changes made through
            // its global instance are what the user sees.
            startActivity(new Intent(this, MainActivity.class));
        }
    }


    /**
     * Single-button box with the checked icon on MainActivity's global instance, used for each
     * confirmation that does not offer registration.
     */
    public void ShowMessage(String message) {
        MainActivity.getGlobal()
                .ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit(message , R.drawable.ic_checked));
    }

    /**
     * Two-button confirmation: the first button only closes the box, the second closes it and
     * starts registration.
     */
    public void MShowMessage(String message) {
        MainActivity.getGlobal()
                .ShowMessageBox(new RelMessageBox(MainActivity.getGlobal())
                .ButtonWith2Listener(message
                        , R.drawable.ic_checked
                        , "بستن"
                        , "ثبت نام"
                        , v -> {
                    // Both buttons play the press animation before hiding the box.
                    mAnimation.PressClick(v);
                    MainActivity.getGlobal().HideMessageBox();
                }
                        , v -> {
                    mAnimation.PressClick(v);
                    MainActivity.getGlobal().HideMessageBox();
                    // Registration depends on the current screen: outside FragMain it opens
                    // FragGetMobile; on FragMain it calls registerShop with 0 when no registered
                    // name is stored locally and with 1 when one is.
                    if (!(MainActivity.getGlobal().getCurrentFragment() instanceof FragMain)) {
                        MainActivity.getGlobal().FinishFragStartFrag(new FragGetMobile());
                    } else if (mLocalData.getRegisteredNAME(context).equals("")) {
                        ((FragMain) MainActivity.getGlobal().getCurrentFragment()).registerShop(0);
                    } else if(!mLocalData.getRegisteredNAME(context).equals("")) {
                        ((FragMain) MainActivity.getGlobal().getCurrentFragment()).registerShop(1);
                    }
                }));
    }

}
