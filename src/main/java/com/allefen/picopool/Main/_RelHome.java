/*
 * Builds and drives the home panel of the main screen. The constructor inflates the layout and
 * fills it from the login data held in the nValue singleton. It then starts the gift-hall check,
 * the logo-gift check and the daily-challenge tile. onStart wires every tap target, starts the
 * entrance animations, and decides whether to auto-open the special offer or fetch a server
 * dialog. Several flows run through Presenter requests whose callbacks update views and the shared
 * Time, videoLockedTime, canVideoSee and vibrate fields, and these fields control which buttons
 * are clickable and which timers run. The static getMain points at the newest instance.
 */
package com.allefen.picopool.Main;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.allefen.picopool.Core.Get.CheckResult;
import com.allefen.picopool.Core.Get.DaillyChallenge.ChDialogData;
import com.allefen.picopool.Core.Get.LogoGift.getLogoGift;
import com.allefen.picopool.Core.Get.LogoGift.seccessResult;
import com.allefen.picopool.Core.Get.getDailyCoin;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.Info.ReqInfo;
import com.allefen.picopool.Core.Post.globalNotification.NotifDigResult;
import com.allefen.picopool.Core.Post.globalNotification.reqNotifDig;
import com.allefen.picopool.Core.Post.globalResult;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.Dialogs.RelDialogBuyItem;
import com.allefen.picopool.Main.Footer.RelFooter;
import com.allefen.picopool.Main.GiftHall.FragGiftHall;
import com.allefen.picopool.Main.Select.FragSelect;
import com.allefen.picopool.Main.Store._RelStore;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.Other.Profile.Avatar.FragAvatar;
import com.allefen.picopool.Other.Roll._fragRoll;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.TimerEvent;
import com.allefen.picopool.Setting.iranUserListiner;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mLocalData;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.mRelative;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;
import com.allefen.picopool.Start.FragGetMobile;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends mRelative so FragMain can swap this panel in and out and route back presses to
 * mBackPressed.
 */
public class _RelHome extends mRelative {

    /**
     * Assigned in the constructor, so it always refers to the most recently built home panel; each
     * new instance replaces the previous one.
     */
    public static _RelHome getMain;
    /**
     * Assigned in onStart rather than in the constructor; the callbacks that pass it to
     * MainActivity dialogs rely on onStart having run, which the constructor does before logoGift
     * and DailyChallenge.
     */
    FragMain fragMain;
    int time;
    /**
     * Seconds left on the daily-coin countdown, copied from MainActivity's timer; 0 means the coin
     * can be claimed, and coinDaily's onFinish resets it to 0.
     */
    int Time;

    public _RelHome(Context context, FragMain fragMain) {
        super(context);
        // Inflating with attachToRoot true makes this view the parent of the layout, so every
        // findViewById below searches the inflated home layout.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.vp_rel_home, this, true);
        getMain = this;

        // Sets the activity background to the home colour each time a home panel is built.
        MainActivity.getGlobal().setBackground(Color.parseColor("#343168"));

        setTypeFace();
        // Registers this panel with the fragment before any flow below can call back into it.
        fragMain.setRelHome(this);

        // The gift-hall entry is only offered when isVatani is true; otherwise its container is
        // hidden and no check request is sent.
        if (nValue.getGlobal().isVatani())
            ckechGiftHallDialog(fragMain);
        else
            findViewById(R.id.relGoToGiftHall).setVisibility(View.GONE);

        // Both timers are read once here from MainActivity; onStart uses videoLockedTime through
        // setDatas and Time through coinDaily, so these assignments must come before the onStart
        // call.
        Time = MainActivity.getGlobal().getTime();
        videoLockedTime = MainActivity.getGlobal().getVideoTimer();
        onStart(fragMain.getFooter(), fragMain);
        // logoGift asks the server whether a logo gift is available, while DailyChallenge only
        // installs the tile's click handler and sends nothing until it is tapped.
        logoGift();
        DailyChallenge();
    }

    // Carrier names of the active SIM cards, or the network operator name without permission
    private List<String> getNetworkOperator(Context context) {
        List<String> carrierNames = new ArrayList<>();
        try {
            // On API 22 and above with READ_PHONE_STATE granted, one carrier name per active
            // subscription is collected; any other case falls back to the single network operator
            // name, and an exception keeps whatever names were gathered before it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    SubscriptionManager manager = (SubscriptionManager) SubscriptionManager.from(context);
                    List<SubscriptionInfo> simList = manager.getActiveSubscriptionInfoList();
                    for (int i = 0; i < simList.size(); i++) {
                        SubscriptionInfo sim = simList.get(i);
                        String operator = sim.getCarrierName().toString();
                        carrierNames.add(operator);
                    }
                }
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                carrierNames.add(telephonyManager.getNetworkOperatorName());

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return carrierNames;
    }


    /**
     * Refreshes the whole panel from the current login data and binds every listener; repeated
     * calls replace listeners rather than stacking them, because setOnClickListener keeps only one
     * per view.
     */
    public void onStart(RelFooter relFooter, FragMain fragMain) {
        // setDatas runs first because it may start the video lock timer and clear canVideoSee
        // before the video click handler below consults it.
        setDatas();
        this.fragMain = fragMain;

        // isViewUpdate selects the v2 league logo; getHqPic equal to 1 loads the image at its own
        // size, any other value at 100 by 100.
        if (nValue.getGlobal().getLoginData().isViewUpdate()) {
            if (nValue.getGlobal().getLoginData().getHqPic() == 1)
                Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.icon), nValue.getGlobal().getLoginData().getStats().getLeague_logo_v2());
            else
                Setting.LoadImage(getContext(), findViewById(R.id.icon), nValue.getGlobal().getLoginData().getStats().getLeague_logo_v2(), 100, 100);
        } else {
            if (nValue.getGlobal().getLoginData().getHqPic() == 1)
                Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.icon), nValue.getGlobal().getLoginData().getStats().getLeague_logo());
            else
                Setting.LoadImage(getContext(), findViewById(R.id.icon), nValue.getGlobal().getLoginData().getStats().getLeague_logo(), 100, 100);
        }

        // At most one of these two dialogs opens: the stored field condition takes priority over
        // the not-buy dialog.
        if (mLocalData.getFieldCondition(getContext()))
            MainActivity.getGlobal().MainDialog("Regret", fragMain);
        else if (nValue.getGlobal().isShowDialogNotBuy())
            MainActivity.getGlobal().onBackWithoutBuyDialog(fragMain);


        // The special-offer tile is hidden when there are no main results, when they are not
        // valid, or when isVatani is false; the null test comes first so getMainResults is never
        // dereferenced when null.
        if (nValue.getGlobal().getMainResults() == null
                || !nValue.getGlobal().getMainResults().isValid()
                || !nValue.getGlobal().isVatani()) {
            findViewById(R.id.relSpecialDialog).setVisibility(View.GONE);

        } else {
            Setting setting = new Setting();

            // iconColor turns the server's colour name into a colour resource, so any unknown name
            // still yields a tint.
            setting.setIconTinitColor(getContext(),
                    findViewById(R.id.specialIcon),
                    iconColor(nValue.getGlobal().getMainResults().getDate().getBgColor())
            );

            findViewById(R.id.relSpecialDialog).setVisibility(View.VISIBLE);

            if (nValue.getGlobal().getLoginData().getHqPic() == 1)
                Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.spIocn), nValue.getGlobal().getMainResults().getDate().getIconMain());
            else
                Setting.LoadImage(getContext(), findViewById(R.id.spIocn), nValue.getGlobal().getMainResults().getDate().getIconMain(), 100, 100);


            ((TextView) findViewById(R.id.spTxt)).setText(nValue.getGlobal().getMainResults().getDate().getTitleMain());

            findViewById(R.id.relSpecialDialog).setOnClickListener(v -> {
                MainActivity.getGlobal().MainDialog("specialOffer", fragMain);
            });

        }

        Setting reqSetting = new Setting();
        // setCoinReq receives the silver and gold texts and progress bars, the level text, the
        // star progress and the diamond text and progress; the third slot is passed as null.
        reqSetting.setCoinReq(
                findViewById(R.id.txtSilverCoinHome),
                findViewById(R.id.txtCoinHome),
                null,
                findViewById(R.id.progresSilver),
                findViewById(R.id.progresGolden),
                findViewById(R.id.txtLevelHomePage),
                findViewById(R.id.progresStar),
                findViewById(R.id.txtDiamondCoinHome),
                findViewById(R.id.progresDiamond)
        );

        // Starts the daily-coin countdown from Time; while it ticks the container stays
        // non-clickable.
        coinDaily(findViewById(R.id.consDailyCoin));
        // Kept in a field so the video-ad click handler can show it and send its request.
        videoProgress = findViewById(R.id.mProgressP);
        // Entrance animations: the light spins continuously, the register text scales, the start
        // button grows from zero size and the bottom panel is translated in.
        mAnimation.rotationInfinit(findViewById(R.id.imgRoundLight), 1000, 10000, 0, 360);
        mAnimation.myScale(findViewById(R.id.txtBtnRegister), 1.5f, 1.5f, 1.0f, 1.0f, 700, 800);
        mAnimation.townScaleMiddle(findViewById(R.id.relBtnStart), 0.0f, 0.0f, 1, 1, 0, 1000);
        mAnimation.myTransInTop(findViewById(R.id.bottomPanel), 0, 500, 2f);



        // The avatar area opens the avatar fragment in place of the current one.
        findViewById(R.id.relAvatarHomePage).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().FinishFragStartFrag(new FragAvatar());

        });

        // The gold, silver and diamond coin areas share this handler. When Setting.onIranianUser
        // calls inIranUser, the footer's Store is called, the store panel is swapped in and
        // currentPage becomes 3. Otherwise, any open dialog and message box are hidden first, so
        // the notice replaces them instead of stacking.
        findViewById(R.id.relCoinHome).setOnClickListener(v -> {
            Setting.onIranianUser(new iranUserListiner() {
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
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal())
                            .ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));
                }
            });
        });


        // Same behaviour as the gold coin area.
        findViewById(R.id.relSilverCoinHome).setOnClickListener(v -> {

            Setting.onIranianUser(new iranUserListiner() {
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
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal())
                            .ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));
                }
            });
        });

        // Same behaviour as the gold coin area.
        findViewById(R.id.relDiamondCoinHome).setOnClickListener(v -> {
            Setting.onIranianUser(new iranUserListiner() {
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
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal())
                            .ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));
                }
            });

        });

        // The register button opens the mobile-number fragment.
        findViewById(R.id.relRegister).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().FinishFragStartFrag(new FragGetMobile());
        });

        findViewById(R.id.relSpecialDialog).setOnClickListener(v -> {
            MainActivity.getGlobal().MainDialog("specialOffer", fragMain);
        });

        // The start button opens the selection fragment.
        findViewById(R.id.relBtnStart).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
        });

        // dailyCoinGift decides between sending a claim request and restarting the countdown,
        // based on Time.
        findViewById(R.id.consDailyCoin).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            dailyCoinGift();
        });

        // canVideoSee is false while CheckBlockVideo's lock timer runs; a tap then only makes the
        // tile non-clickable, and the lock timer's onFinish restores both.
        findViewById(R.id.relVideoAd).setOnClickListener(v -> {

            if (canVideoSee) {
                v.setClickable(true);
                mAnimation.PressClick(v);

                videoProgress.setVisibility(View.VISIBLE);
                videoProgress.sendReq(findViewById(R.id.imgVideoAd));

                // The video type is set to main before showVideoInHome runs, so the fragment
                // already holds it when the video starts.
                fragMain.setVideoType("main");
                fragMain.showVideoInHome(v);

            } else
                v.setClickable(false);

        });

        // The pot tile opens the roll fragment built with the footer.
        findViewById(R.id.relGardone).setOnClickListener(v -> {
            mAnimation.PressClick(findViewById(R.id.relGardone));
            _fragRoll roll = new _fragRoll();
            MainActivity.getGlobal().FinishFragStartFrag(roll.fargBuilder(relFooter));
        });

        // The logo is hidden and its animation cleared before the gift request; onLogoDialog shows
        // it again only if the request fails.
        findViewById(R.id.imgLogoo).setOnClickListener(v -> {
            v.setVisibility(View.GONE);
            v.clearAnimation();
            v.setVisibility(View.GONE);
            onLogoDialog();
        });

        setTokens();

        // The OneSignal user id is sent only when a local token exists, the player-id flag is
        // false and OneSignal already has an id; otherwise nothing is sent here.
        if (!mLocalData.getToken(getContext()).isEmpty()) {
            if (!mLocalData.getPlayerId(getContext())) {
                if (OneSignal.getDeviceState().getUserId() != null) {
                    MainActivity.getGlobal().PlayerIDOneSignal(OneSignal.getDeviceState().getUserId());
                }
            }
        }

        // The special offer is auto-opened only while getIsSheenOffer is 0; the runnable sets it
        // to 1 before simulating the tile tap, so later onStart calls skip this branch. When the
        // offer is not auto-opened, checkHasDialog asks the server for a dialog instead, so the
        // two never happen in the same call.
        if (nValue.getGlobal().getLoginData().getShowOffer() && nValue.getGlobal().getIsSheenOffer() == 0 && nValue.getGlobal().isVatani()) {
            handlerDialog = new Handler(Looper.getMainLooper());
            runnableDialog = () -> {
                nValue.getGlobal().setIsSheenOffer(1);
                findViewById(R.id.relSpecialDialog).callOnClick();
            };

            // Posted on the main looper and run after 500 ms.
            handlerDialog.postDelayed(runnableDialog, 500);
        } else {
            checkHasDialog();
        }

        // Gives the footer a reference back to this panel.
        relFooter.setRelHome(this);

        // The video tile's visibility follows isVideoActive from the login data.
        if (nValue.getGlobal().getLoginData().isVideoActive())
            findViewById(R.id.relVideoAd).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.relVideoAd).setVisibility(View.GONE);


        // getPotActive equal to 1 selects the garjack image; any other value selects the plain
        // one.
        if (nValue.getGlobal().getLoginData().getPotActive() == 1)
            ((ImageView) findViewById(R.id.imgGardone)).setImageResource(R.drawable.garjack);
        else
            ((ImageView) findViewById(R.id.imgGardone)).setImageResource(R.drawable.gard);



        // INVISIBLE rather than GONE keeps the daily-challenge tile's space in the layout.
        if (nValue.getGlobal().getLoginData().getChalActive() == 1)
            findViewById(R.id.relDailychallenge).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.relDailychallenge).setVisibility(View.INVISIBLE);
    }

    /**
     * Runs a countdown of Time seconds through Setting.ShowTimer. Each tick shows the text, stops
     * the coin pulse and keeps v unclickable. onFinish starts the pulse, clears the text, sets
     * Time to 0 and makes v clickable, which is the state dailyCoinGift needs before it sends a
     * claim.
     */
    public void coinDaily(View v) {
        Setting timerDaily = new Setting();
        timerDaily.ShowTimer(Time, new TimerEvent() {
            @Override
            public void onTick(String Text) {
                findViewById(R.id.imgDayliCoin).clearAnimation();
                ((TextView) findViewById(R.id.txtDayliCoinTimer)).setText(Text);
                v.setClickable(false);
            }

            @Override
            public void onFinish() {
                mAnimation.nabz(findViewById(R.id.imgDayliCoin), 1.1f, 1.1f, 1.0f, 1.0f, 0, 1000, true);
                ((TextView) findViewById(R.id.txtDayliCoinTimer)).setText("");
                Time = 0;
                v.setClickable(true);
            }
        });
    }

    /**
     * Bound to the looper of the thread that builds this view; shared by the logo shake loop and
     * onLogoDialog, which removes the loop's pending run.
     */
    Handler handler = new Handler();

    /**
     * With Time at 0 it sends the daily-gift request; with Time above 0 it only restarts the
     * countdown; a negative Time does nothing.
     */
    public void dailyCoinGift() {
        if (Time == 0) {

            // The loading image is shown and animated until either callback hides it.
            findViewById(R.id.LoadingImg).setVisibility(VISIBLE);
            mProgress.mProgressAnim(findViewById(R.id.LoadingImg), 500, 0, 1f, 1f, 1, 0, 1);
            mProgress.myCoinAnim(findViewById(R.id.LoadingImg), 0, 500, 1f, -1, 1, 1);

            Presenter.get_global().GetAction(new IView<getDailyCoin>() {
                @Override
                public void SendRequest() {
                    // When the presenter calls SendRequest, the whole claim starts again from the
                    // top, and only while Time is still 0.
                    dailyCoinGift();
                }

                @Override
                public void OnSucceed(getDailyCoin getDailyCoin) {
                    findViewById(R.id.LoadingImg).setVisibility(GONE);
                    findViewById(R.id.LoadingImg).clearAnimation();

                    // When isSuccess is false, only the loading image is cleared: no message is
                    // shown and the countdown is not restarted.
                    if (getDailyCoin.isSuccess()) {

                        String silVer;
                        int Ic;
                        // Only the type silver selects the silver icon and label; any other type
                        // uses the gold ones.
                        if (getDailyCoin.getType().equals("silver")) {
                            Ic = R.drawable.ic_silver_coin;
                            silVer = "نقره";
                        } else {
                            Ic = R.drawable.ic_coin;
                            silVer = "طلا";
                        }
                        mSoundManager.getGlobal().PlayGetCoin();

                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(
                                "تبریک " + getDailyCoin.getValue() + "سکه " + silVer + " دریافت کردید .",
                                Ic));

                        Setting setting = new Setting();
                        // The response's login data and properties are merged into the shared
                        // state before setCoins reads them back for the coin texts.
                        setting.updateData(getDailyCoin.getLoginData(), getDailyCoin.getProperties());

                        nValue.getGlobal().getLoginData().setDailyCoin(getDailyCoin.getDailyCoin());
                        // The next claim time comes from the response's dailyCoin seconds; it goes
                        // through MainActivity.setTimer and is read back into Time, so the
                        // countdown restarted below uses MainActivity's value.
                        MainActivity.getGlobal().setTimer(getDailyCoin.getDailyCoin().getSec());
                        Time = MainActivity.getGlobal().getTime();

                        setCoins();
                        coinDaily(findViewById(R.id.consDailyCoin));
                    }

                }

                @Override
                public void OnError(String Error, int code) {
                    findViewById(R.id.LoadingImg).setVisibility(GONE);
                    findViewById(R.id.LoadingImg).clearAnimation();

                    // On error, the loading image is cleared and a retry-later message is shown;
                    // Time stays 0, so the next tap sends the claim again.
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .ButtonExit("لطفا لحظاتی دیگر ، مجددا تلاش کنید",
                                    R.drawable.ic_faild));
                }
            }, "gift", "daily", "", getDailyCoin.class);

        } else if (Time > 0) {
            coinDaily(findViewById(R.id.consDailyCoin));
        }
    }


    /**
     * Writes the gold, silver and diamond counts from the login properties; concatenating with an
     * empty string turns each number into text.
     */
    public void setCoins() {
        ((TextView) findViewById(R.id.txtCoinHome)).setText(nValue.getGlobal().getLoginData().getProperties().getGolden() + "");
        ((TextView) findViewById(R.id.txtSilverCoinHome)).setText(nValue.getGlobal().getLoginData().getProperties().getSilver() + "");
        ((TextView) findViewById(R.id.txtDiamondCoinHome)).setText(nValue.getGlobal().getLoginData().getProperties().getDiamond() + "");

    }

    /**
     * Seconds the video ad stays locked. The field initializer runs before the constructor body,
     * so the value the constructor reads from MainActivity is the one setDatas sees.
     */
    int videoLockedTime = 0;

    public void setDatas() {

        // A positive lock both starts the lock timer and disables the video tile; after that, only
        // the timer's onFinish re-enables it.
        if (videoLockedTime > 0) {
            CheckBlockVideo();
            findViewById(R.id.relVideoAd).setClickable(false);
        } else {
            findViewById(R.id.relVideoAd).setClickable(true);
        }

        // An empty mobile number shows the register button; any other value hides it.
        if (nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals(""))
            findViewById(R.id.relRegister).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.relRegister).setVisibility(View.GONE);

        // An empty name shows a fixed guest label instead of the user's name.
        if (nValue.getGlobal().getLoginData().getUserInfo().getName().equals(""))
            ((TextView) findViewById(R.id.txtUserNameHomePage)).setText("کاربر مهمان");
        else
            ((TextView) findViewById(R.id.txtUserNameHomePage)).setText(nValue.getGlobal().getLoginData().getUserInfo().getName());


        // The avatar is always loaded at 75 by 75, regardless of getHqPic.
        Setting.LoadImage(getContext(), (ImageView) findViewById(R.id.imgAvatarHomePage), nValue.getGlobal().getLoginData().getUserInfo().get_avatar(), 75, 75);
        ((TextView) findViewById(R.id.txtCurrent)).setText(nValue.getGlobal().getLoginData().getVideo().getCurrent() + "");
        ((TextView) findViewById(R.id.txtMax)).setText("/ " + nValue.getGlobal().getLoginData().getVideo().getMax());


        // The displayed numbers add the stats offset to both current and max, while the progress
        // bar uses the raw values. For example, current 30, max 100 and offset 50 show 80 / 150
        // with the bar at 30 of 100. The text turns red below because 80 is greater than 150 / 2 =
        // 75, using integer division.
        int currentInt = nValue.getGlobal().getLoginData().getStats().getCurrent() + nValue.getGlobal().getLoginData().getStats().getOffset();
        int MaxInt = nValue.getGlobal().getLoginData().getStats().getMax() + nValue.getGlobal().getLoginData().getStats().getOffset();

        ((TextView) findViewById(R.id.pTxtCurrent)).setText(currentInt + " / ");
        ((TextView) findViewById(R.id.pTxtMax)).setText(MaxInt + "");
        ((ProgressBar) findViewById(R.id.progressBarHomePage)).setMax(nValue.getGlobal().getLoginData().getStats().getMax());
        ((ProgressBar) findViewById(R.id.progressBarHomePage)).setProgress(nValue.getGlobal().getLoginData().getStats().getCurrent());
        ((TextView) findViewById(R.id.txtLeague)).setText(nValue.getGlobal().getLoginData().getStats().getLeague());


        // The league background is tinted with the colour value carried in the stats.
        MainActivity.getGlobal().setColorTint(findViewById(R.id.leageBg),
                nValue.getGlobal().getLoginData().getStats().getLeague_color());

        ((TextView) findViewById(R.id.txtMoneyHomePage)).setText(SplitText.GetOKPrice("" + nValue.getGlobal().getLoginData().getStats().getPrize()) + "");
        ((TextView) findViewById(R.id.txtToman)).setText(nValue.getGlobal().getLoginData().getStats().getPrizeModel());


        // Red once the league progress has passed the halfway mark
        if ((nValue.getGlobal().getLoginData().getStats().getCurrent() + nValue.getGlobal().getLoginData().getStats().getOffset()) > ((nValue.getGlobal().getLoginData().getStats().getMax() + nValue.getGlobal().getLoginData().getStats().getOffset()) / 2)) {
            ((TextView) findViewById(R.id.pTxtCurrent)).setTextColor(getResources().getColor(R.color.colorRed));
            ((TextView) findViewById(R.id.pTxtMax)).setTextColor(getResources().getColor(R.color.colorRed));
        } else {
            ((TextView) findViewById(R.id.pTxtCurrent)).setTextColor(getResources().getColor(R.color.colorWhite));
            ((TextView) findViewById(R.id.pTxtMax)).setTextColor(getResources().getColor(R.color.colorWhite));
        }

    }

    /**
     * Gate for the video tile; true by default, set to false only while the lock timer runs.
     */
    boolean canVideoSee = true;
    mProgress videoProgress;
    /**
     * Keeps the logo shake loop going; the loop posts itself again only while this is true.
     */
    boolean vibrate = false;
    /**
     * The latest logo shake loop, kept so onLogoDialog can remove its pending post.
     */
    Runnable runnable;

    /**
     * Swaps the counter for the locked layout, clears canVideoSee and counts down videoLockedTime
     * through Setting.ShowTimer. onFinish swaps the layouts back, sets canVideoSee and re-enables
     * the tile. videoLockedTime itself is not changed here.
     */
    public void CheckBlockVideo() {
        if (videoLockedTime > 0) {
            findViewById(R.id.lockedLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.counterLayout).setVisibility(View.GONE);
            canVideoSee = false;
            Setting set = new Setting();
            set.ShowTimer(videoLockedTime, new TimerEvent() {
                @Override
                public void onTick(String Text) {
                    ((TextView) findViewById(R.id.txtDeadLock)).setText(Text);
                }

                @Override
                public void onFinish() {
                    findViewById(R.id.lockedLayout).setVisibility(View.GONE);
                    findViewById(R.id.counterLayout).setVisibility(View.VISIBLE);

                    canVideoSee = true;
                    findViewById(R.id.relVideoAd).setClickable(true);
                }
            });


        }
    }

    /**
     * Set only on the auto-offer branch of onStart, holding the looper handler and the delayed tap
     * on the special-offer tile.
     */
    Handler handlerDialog;
    Runnable runnableDialog;

    /**
     * Waits 500 ms on the current thread's looper, then asks the server for the dialog of type
     * main.
     */
    public void checkHasDialog() {
        new Handler().postDelayed(() -> {
            globalNotifDig(getContext(), "main");
        }, 500);

    }

    /**
     * Posts a reqNotifDig for fragType and shows at most one thing from the answer, in priority
     * order: the daily login dialog, then the buy-item panel when no server dialog came back, then
     * the server dialog itself. Errors and SendRequest are ignored.
     */
    public void globalNotifDig(Context context, String fragType) {

        Presenter.get_global().PostAction(new IView<NotifDigResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(NotifDigResult digResult) {
                // A pending daily login that is not yet finished locally takes priority, and the
                // method returns before the server dialog is examined.
                if (nValue.getGlobal().getLoginData().isDailyLogin() && !mLocalData.getFinishDaily(getContext())) {
                    MainActivity.getGlobal().MainDialog("daily", fragMain);
                    return;

                } else if (digResult.getDialog() == null) {
                    if (nValue.getGlobal().getLoginData().getShopItem() != null
                            && nValue.getGlobal().isVatani())
                        showItemBuy();

                    return;
                }

                // A dialog whose OK action is #register is shown only to users without a mobile
                // number; any other dialog is shown regardless.
                if (digResult.getDialog().getOk().getAction().equals("#register")) {
                    if (nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals(""))
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(context).CustomDialog(digResult.getDialog()));

                } else
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(context).CustomDialog(digResult.getDialog()));

            }

            @Override
            public void OnError(String Error, int code) {
            }
        }, "dialog", "getTarget", "", new reqNotifDig(fragType), NotifDigResult.class);

    }

    /**
     * Sends the Firebase messaging token to the server once. The local push flag stays false until
     * the server accepts the token, so the next call after a failed request tries again. Only a
     * success listener is attached to the token fetch, so a failed fetch produces no message.
     */
    public void setTokens() {
        if (!mLocalData.getPush(getContext())) {

            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String token) {

                    Presenter.get_global().PostAction(new IView<globalResult>() {
                        @Override
                        public void SendRequest() {

                        }

                        @Override
                        public void OnSucceed(globalResult result) {
                            mLocalData.setPush(getContext(), true);
                        }

                        @Override
                        public void OnError(String Error, int code) {
                            // The error text and code are joined with no separator.
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Error + code, R.drawable.ic_faild));
                        }
                    }, "users", "tokens", "", new ReqInfo(token), globalResult.class);

                }
            });

        }


    }


    /**
     * Stops the pending shake post and requests the logo gift. On success it opens the daily
     * dialog with the gift, refreshes the coin views except the diamond ones, and after 1 s asks
     * logoGift whether another gift is ready. On error the logo is shown again and rechecked.
     */
    public void onLogoDialog() {

        // vibrate stays true, but with the pending post removed the loop does not run again until
        // logoGift posts a new one.
        handler.removeCallbacks(runnable);

        Presenter.get_global().GetAction(new IView<getLogoGift>() {
            @Override
            public void SendRequest() {
                // SendRequest starts the whole gift request again.
                onLogoDialog();
            }

            @Override
            public void OnSucceed(getLogoGift logoGift) {
                // When isSuccess is false nothing happens, and the logo stays hidden from the tap
                // handler.
                if (logoGift.isSuccess()) {
                    MainActivity.getGlobal().OnShowDailyDialog(logoGift, null, fragMain, _RelHome.this, false);
                    Setting reqSetting = new Setting();
                    reqSetting.setCoinReq(
                            findViewById(R.id.txtSilverCoinHome),
                            findViewById(R.id.txtCoinHome),
                            null,
                            findViewById(R.id.progresSilver),
                            findViewById(R.id.progresGolden),
                            findViewById(R.id.txtLevelHomePage),
                            findViewById(R.id.progresStar),
                            null,
                            null

                    );

                    // The recheck waits one second after the dialog is opened.
                    new Handler().postDelayed(() -> {
                        logoGift();
                    }, 1000);

                }
            }

            @Override
            public void OnError(String Error, int code) {
                findViewById(R.id.imgLogoo).setVisibility(VISIBLE);
                logoGift();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("خطا در برقراری اتصال . لطفا اینترنت خود را بررسی کنید ", R.drawable.ic_no_wifi));
            }
        }, "gift", "logo", "get", getLogoGift.class);

    }


    /**
     * Asks the server whether a logo gift is available. A yes shows the logo and starts the shake
     * loop on handler; a no clears vibrate and hides the logo. Errors and SendRequest change
     * nothing.
     */
    public void logoGift() {


        Presenter.get_global().GetAction(new IView<seccessResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(seccessResult result) {
                if (result.isSuccess()) {

                    findViewById(R.id.imgLogoo).setVisibility(VISIBLE);
                    // Set before the first post so the loop's first run shakes the logo.
                    vibrate = true;
                    // Shakes the logo every second until vibrate is switched off
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (vibrate) {
                                mAnimation.Viberation(findViewById(R.id.imgLogoo));
                                handler.postDelayed(this, 1000);
                            } else {
                                findViewById(R.id.imgLogoo).clearAnimation();
                            }

                        }
                    };
                    // The first shake runs on handler's next looper pass, and each run reposts
                    // itself after 1000 ms.
                    handler.post(runnable);


                } else {
                    // Clearing vibrate makes a running loop clear the animation at its next run
                    // and stop reposting.
                    vibrate = false;
                    findViewById(R.id.imgLogoo).clearAnimation();
                    findViewById(R.id.imgLogoo).setVisibility(GONE);
                }

            }

            @Override
            public void OnError(String Error, int code) {

            }
        }, "gift", "logo", "check", seccessResult.class);

    }

    /**
     * OnHideDialog does nothing unless this is true, and it resets the flag itself.
     */
    boolean isShowDialog = false;

    /**
     * Fades the logo dialog container out over 300 ms; when the fade ends, its children are
     * removed and it is hidden. logoGift is asked again immediately so the logo can reappear.
     */
    public void OnHideDialog() {
        if (!isShowDialog) return;
        isShowDialog = false;
        logoGift();
        Animation animation = mAnimation.myFadeOut(findViewById(R.id.RelDialogLogo), 0, 300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) findViewById(R.id.RelDialogLogo)).removeAllViews();
                findViewById(R.id.RelDialogLogo).clearAnimation();
                findViewById(R.id.RelDialogLogo).setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


    }


    /**
     * Fetches the gift-hall state, stores the time left locally and the result in nValue, then
     * sets up the hall entry one of three ways. Active shows the spinning light, plus the ready
     * button when either collect flag is set. Inactive with text counts down from the stored time.
     * Inactive without text hides the entry. SendRequest repeats the whole check.
     */
    public void ckechGiftHallDialog(FragMain fragMain) {
        Presenter.get_global().GetAction(new IView<CheckResult>() {
            @Override
            public void SendRequest() {
                ckechGiftHallDialog(fragMain);
            }

            @Override
            public void OnSucceed(CheckResult result) {
                // The time left is stored locally as a string and parsed back with
                // Integer.parseInt for the countdown below.
                mLocalData.setTime(getContext(), String.valueOf(result.getTimeLeft()));
                nValue.getGlobal().setGiftHallCheckResult(result);
                if (nValue.getGlobal().getGiftHallCheckResult().isActive()) {

                    if (result.isReadyTocollect_n() || result.isReadyTocollect_v())
                        findViewById(R.id.btnReadyGift).setVisibility(View.VISIBLE);
                    else
                        findViewById(R.id.btnReadyGift).setVisibility(View.GONE);

                    mAnimation.CycleRollInfinit(findViewById(R.id.lightHall), 2000);
                    findViewById(R.id.relGoToGiftHall).setVisibility(View.VISIBLE);
                    findViewById(R.id.lightHall).setVisibility(View.VISIBLE);
                    findViewById(R.id.txtTimer).setVisibility(View.GONE);
                    findViewById(R.id.imgShadowHall).setVisibility(View.GONE);
                    // The active state clears the local alert flag.
                    mLocalData.setAlert(getContext(), false);

                    if (nValue.getGlobal().getLoginData().getHqPic() == 1)
                        Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.imgIconHall), nValue.getGlobal().getGiftHallCheckResult().getSmall_icon());
                    else
                        Setting.LoadImage(getContext(), findViewById(R.id.imgIconHall), nValue.getGlobal().getGiftHallCheckResult().getSmall_icon(), 100, 100);


                } else {
                    if (nValue.getGlobal().getGiftHallCheckResult().getText() == null) {
                        findViewById(R.id.relGoToGiftHall).setVisibility(View.GONE);
                    } else {

                        if (nValue.getGlobal().getLoginData().getHqPic() == 1)
                            Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.imgIconHall), nValue.getGlobal().getGiftHallCheckResult().getSmall_icon());
                        else
                            Setting.LoadImage(getContext(), findViewById(R.id.imgIconHall), nValue.getGlobal().getGiftHallCheckResult().getSmall_icon(), 100, 100);

                        findViewById(R.id.relGoToGiftHall).setVisibility(View.VISIBLE);
                        findViewById(R.id.lightHall).setVisibility(View.GONE);
                        findViewById(R.id.txtTimer).setVisibility(View.VISIBLE);
                        findViewById(R.id.imgShadowHall).setVisibility(View.VISIBLE);

                        Setting setting = new Setting();

                        setting.ShowTimerHall(Integer.parseInt(mLocalData.getTime(getContext())), new TimerEvent() {

                            @Override
                            public void onTick(String Text) {
                                ((TextView) findViewById(R.id.txtTimer)).setText(Text);
                                // Each tick re-hides the light and repaints the shadow with a
                                // semi-transparent black rounded background using the _8sdp
                                // radius.
                                findViewById(R.id.imgShadowHall).setVisibility(View.VISIBLE);
                                findViewById(R.id.lightHall).clearAnimation();
                                findViewById(R.id.lightHall).setVisibility(View.INVISIBLE);
                                Setting setting = new Setting();
                                findViewById(R.id.imgShadowHall).setBackground(setting.setBackStroke(Color.parseColor("#80000000"),
                                        Color.parseColor("#80000000"),
                                        Color.parseColor("#80000000"),
                                        MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)));
                            }

                            @Override
                            public void onFinish() {
                                // When the countdown ends, the shadow goes, the light spins again
                                // and the timer shows a fixed label; isActive in nValue is not
                                // refreshed here, so a tap still takes the inactive path.
                                findViewById(R.id.imgShadowHall).setVisibility(View.GONE);
                                mAnimation.CycleRollInfinit(findViewById(R.id.lightHall), 2000);
                                findViewById(R.id.lightHall).setVisibility(View.VISIBLE);

                                ((TextView) findViewById(R.id.txtTimer)).setText("بزن بریم");
                            }

                        });


                    }
                }

                // Installed after every successful check and reads isActive at tap time: the
                // active path opens the gift-hall fragment, the inactive path opens the giftHall
                // dialog.
                findViewById(R.id.relGoToGiftHall).setOnClickListener(v -> {
                    mAnimation.PressClick(v);
                    if (nValue.getGlobal().getGiftHallCheckResult().isActive())
                        MainActivity.getGlobal().FinishFragStartFrag(new FragGiftHall());
                    else
                        MainActivity.getGlobal().MainDialog("giftHall", fragMain);
                });
            }

            @Override
            public void OnError(String Error, int code) {
                // On error, a finish-or-retry box is shown whose target is a new FragMain set to
                // start on the home page.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonFinishRetry(Error, new FragMain().SetStartPageHome()));
            }
        }, "giftHall", "check2", "", CheckResult.class);
    }

    /**
     * Tints the tile background and sets its click handler, which swaps the label for an animated
     * progress image and requests the challenge data; a successful answer swaps them back.
     */
    public void DailyChallenge() {
        Setting setting = new Setting();
        setting.setIconTinitColor(getContext(), findViewById(R.id.DailyBG), R.color.sabzAbi);
        findViewById(R.id.relDailychallenge).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            findViewById(R.id.imgProgressDaily).setVisibility(VISIBLE);
            findViewById(R.id.txtDaily).setVisibility(GONE);

            mProgress.mProgressAnim(findViewById(R.id.imgProgressDaily), 500, 0, 1f, 1f, 1, 0, 1);
            mProgress.myCoinAnim(findViewById(R.id.imgProgressDaily), 0, 500, 1f, -1, 1, 1);
            DailyChallengeData();
        });
    }

    /**
     * On success, the progress image is stopped and hidden, the label restored, and the daily
     * dialog opened with the challenge data and no logo gift. On error, a message box shows the
     * server's error text.
     */
    public void DailyChallengeData() {
        Presenter.get_global().GetAction(new IView<ChDialogData>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(ChDialogData chDialogData) {

                findViewById(R.id.imgProgressDaily).clearAnimation();
                findViewById(R.id.imgProgressDaily).setVisibility(GONE);
                findViewById(R.id.txtDaily).setVisibility(VISIBLE);
                MainActivity.getGlobal().OnShowDailyDialog(null, chDialogData, fragMain, _RelHome.this, false);
            }

            @Override
            public void OnError(String Error, int code) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Error, R.drawable.ic_no_wifi));
            }
        }, "dailyCh", "getData", "", ChDialogData.class);

    }

    /**
     * Maps a colour name from the server to a colour resource by exact, case-sensitive match; any
     * other name, such as red, falls back to sorkhabi. A null name throws when equals is called on
     * it.
     */
    public int iconColor(String color) {

        if (color.equals("sabzAbi")) {
            return R.color.sabzAbi;
        } else if (color.equals("darkYellow")) {
            return R.color.darkYellow;
        } else if (color.equals("fosfori")) {
            return R.color.fosfori;
        } else if (color.equals("lightGreen")) {
            return R.color.lightGreen;
        } else if (color.equals("asemooni")) {
            return R.color.asemooni;
        } else if (color.equals("banafsh")) {
            return R.color.banafsh;
        } else {
            return R.color.sorkhabi;
        }


    }

    /**
     * Applies the font from Setting to each home text; every id cast here, btnReadyGift included,
     * must be a TextView in the layout or the cast throws.
     */
    public void setTypeFace() {
        Setting setting = new Setting();
        setting.setTypeFace((TextView)findViewById(R.id.txtUserNameHomePage));
        setting.setTypeFace((TextView)findViewById(R.id.txtBtnRegister));
        setting.setTypeFace((TextView)findViewById(R.id.txtCoinHome));
        setting.setTypeFace((TextView)findViewById(R.id.txtSilverCoinHome));
        setting.setTypeFace((TextView)findViewById(R.id.txtDiamondCoinHome));
        setting.setTypeFace((TextView)findViewById(R.id.txtLevelHomePage));
        setting.setTypeFace((TextView)findViewById(R.id.txtLeague));
        setting.setTypeFace((TextView)findViewById(R.id.spTxt));
        setting.setTypeFace((TextView)findViewById(R.id.txtDaily));
        setting.setTypeFace((TextView)findViewById(R.id.txtTimer));
        setting.setTypeFace((TextView)findViewById(R.id.txtHall));
        setting.setTypeFace((TextView)findViewById(R.id.btnReadyGift));
        setting.setTypeFace((TextView)findViewById(R.id.pTxtCurrent));
        setting.setTypeFace((TextView)findViewById(R.id.pTxtMax));
        setting.setTypeFace((TextView)findViewById(R.id.txtTitleNextGift));
        setting.setTypeFace((TextView)findViewById(R.id.txtToman));
        setting.setTypeFace((TextView)findViewById(R.id.txtMoneyHomePage));
        setting.setTypeFace((TextView)findViewById(R.id.txtBtnStart));
        setting.setTypeFace((TextView)findViewById(R.id.txtFreeCoin));
        setting.setTypeFace((TextView)findViewById(R.id.txtDayliCoinTimer));
        setting.setTypeFace((TextView)findViewById(R.id.txtBox));
        setting.setTypeFace((TextView)findViewById(R.id.txtVideoAd));
        setting.setTypeFace((TextView)findViewById(R.id.txtNextV));
        setting.setTypeFace((TextView)findViewById(R.id.txtGardone));
    }


    /**
     * True while the buy-item panel is open; mBackPressed checks it to close the panel instead of
     * asking to exit.
     */
    boolean isShowBuy;

    /**
     * Shows the dark backdrop and adds a new RelDialogBuyItem to relItemBuy, fading it in over 500
     * ms; tapping the backdrop calls hideItemBuy.
     */
    public void showItemBuy() {
        isShowBuy = true;
        findViewById(R.id.imgBlackShop).setVisibility(VISIBLE);
        findViewById(R.id.relItemBuy).setVisibility(VISIBLE);


        ((RelativeLayout) findViewById(R.id.relItemBuy)).addView(new RelDialogBuyItem(getContext(), fragMain));

        Animation animation = mAnimation.myFadeIn(findViewById(R.id.relItemBuy), 0, 500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.relItemBuy).clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        findViewById(R.id.imgBlackShop).setOnClickListener(v -> {
            hideItemBuy();
        });


    }

    /**
     * Hides the backdrop at once, but the panel only after its 500 ms fade ends; its children are
     * then removed, so the next showItemBuy starts from an empty container.
     */
    public void hideItemBuy() {
        isShowBuy = false;
        findViewById(R.id.imgBlackShop).setVisibility(GONE);
        Animation animation = mAnimation.myFadeOut(findViewById(R.id.relItemBuy), 0, 500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) findViewById(R.id.relItemBuy)).removeAllViews();
                findViewById(R.id.relItemBuy).clearAnimation();
                findViewById(R.id.relItemBuy).setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * The superclass handler runs first. Back then closes the buy panel if it is open. Otherwise
     * an exit box offers two buttons: the first hides the box and calls showPoint, and the second
     * hides it, shows a toast and finishes the activity.
     */
    @Override
    public void mBackPressed(FragMain fragMain) {
        super.mBackPressed(fragMain);
        if (isShowBuy) {
            hideItemBuy();
        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal())
                    .ButtonWith2Listener("آیا برای خروج مطمئن هستید ؟", R.drawable.exit, "امتیاز دادن", "خروج", v1 -> {
                        mAnimation.PressClick(v1);
                        MainActivity.getGlobal().HideMessageBox();
                        MainActivity.getGlobal().showPoint();

                    }, v1 -> {
                        mAnimation.PressClick(v1);
                        MainActivity.getGlobal().HideMessageBox();
                        Toast.makeText(MainActivity.getGlobal(), "ممنون از همراهیت!", Toast.LENGTH_LONG).show();
                        MainActivity.getGlobal().finish();
                    }));
        }
    }


}
