/*
 * A prize-wheel screen. When its view is created it asks the server for the wheel ("roll",
 * "list_V2"), and OnSucceed fills eight slots with an icon, a value and an id tag. It then sets up
 * the spin button in one of two ways: the "v1" mode unlocks spinning after two watched videos, and
 * the other mode depends on free, vip-count and shop flags. A spin goes through onWonItem: it
 * sends "roll", "do_V2", maps the won item's id to its wheel degree, animates the arrow, stores
 * the new account data and then replaces itself with a fresh instance. The flags isClick, isBack,
 * canGoPot and isDialogShow are shared by the click handlers, the back handling and the async
 * callbacks, and they decide which taps and back presses have any effect.
 */
package com.allefen.picopool.Other.Roll;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allefen.picopool.Core.Get.Roll.ListRoll;
import com.allefen.picopool.Core.Get.Roll.RollData;
import com.allefen.picopool.Core.Get.Roll.RollResult;
import com.allefen.picopool.Core.Get.Store.Item_type_list;
import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Core.video.GetVideoResult;
import com.allefen.picopool.Core.video.WatchVideoResult;
import com.allefen.picopool.Main.Footer.RelFooter;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Store.StoreParent;
import com.allefen.picopool.Main.Store._RelStoreDialog;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.Other.JackPot.FragJackPot;
import com.allefen.picopool.Other.Video.OnFinishVideoEvent;
import com.allefen.picopool.Other.Video.OnGetVideoEvent;
import com.allefen.picopool.Other.Video.mVideoParent;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.TimerEvent;
import com.allefen.picopool.Setting.customButton;
import com.allefen.picopool.Setting.iranUserListiner;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;

/**
 * Acts as the IView callback for the wheel-list request and as the StoreParent for the purchase
 * dialog it opens. Video playback and reporting go through the onGetVideo and onFinishVideo
 * methods it inherits.
 */
public class _fragRoll extends mVideoParent implements IView<RollResult> , StoreParent {

    /**
     * Root of the inflated layout. Every method finds its views through it, so none of them may
     * run before onCreateView has assigned it.
     */
    private View parent;
    /**
     * Set only through fargBuilder. When it is null, OnSucceed leaves the coin panels without
     * click handlers. This is the case for the fresh instance created after a spin.
     */
    private RelFooter relFooter;
    /**
     * Latest wheel result. The spin response handler reads its list to turn the won item's id into
     * a stop angle, so a spin must not be answered before OnSucceed has stored it.
     */
    private RollResult _object;
    /**
     * Degree taken from the matched list entry. If no entry matches the won id, it keeps its
     * earlier value, which is 0 on a new instance.
     */
    private int stopInThisDegree;
    private int winId;
    private ProgressBar progressBar;
    /**
     * The view that started the current video request. It stays null until showVideoInHome runs,
     * and mSucceedVideo and FinishEvent.onError dereference it.
     */
    private View VideoClickView;
    /**
     * Id handed out with a successful video request. Every onFinishVideo report sends it back so
     * the server can tie the outcome to that video.
     */
    private String Uid = "";
    /**
     * Covers the wheel area while the list request runs. smallProgress shows only while a spin
     * request is in flight.
     */
    private mProgress mProgress;
    private mProgress smallProgress;
    /**
     * Gates back presses. It is cleared when a spin animation begins and set again when that
     * animation ends, so back does nothing mid-spin.
     */
    private boolean isBack = true;
    /**
     * Whether a spin is allowed. The spin response only animates when this is still true, and it
     * is cleared as soon as a spin starts or the wheel is known to be used up.
     */
    private boolean isClick = true;
    /**
     * Starts false, so the jackpot tap only vibrates until the pot countdown reports onFinish.
     */
    private boolean canGoPot;
    /**
     * Kept as one instance so that reloading can stop the previous countdown before starting a new
     * one, and onDestroyView can stop it too.
     */
    private final Setting potTimer = new Setting();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builder-style setter. It returns this so the caller can chain it into starting the fragment.
     */
    public _fragRoll fargBuilder(RelFooter relFooter) {
        this.relFooter = relFooter;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_roll, container, false);

        // A pot flag of 1 shows the jackpot header and anchors the wheel's top to guideline g2h11.
        // Any other value hides the header and anchors the wheel to glh11 instead. The edited
        // params must be set back on the view for the new constraint to apply.
        if (nValue.getGlobal().getLoginData().getPotActive() == 1) {
            parent.findViewById(R.id.relHeaderRoll).setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                    parent.findViewById(R.id.constRolls).getLayoutParams();
            layoutParams.topToTop = R.id.g2h11;
            parent.findViewById(R.id.constRolls).setLayoutParams(layoutParams);
        } else {
            parent.findViewById(R.id.relHeaderRoll).setVisibility(View.GONE);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                    parent.findViewById(R.id.constRolls).getLayoutParams();
            layoutParams.topToTop = R.id.glh11;
            parent.findViewById(R.id.constRolls).setLayoutParams(layoutParams);

        }
        mProgress = parent.findViewById(R.id.mProgress);
        MainActivity.getGlobal().setBackground(R.color.colorHomeBg);
        smallProgress = parent.findViewById(R.id.mProgressP);
        // Stays hidden until onWonItem shows it for a spin request.
        smallProgress.setVisibility(View.GONE);
        nValue.getGlobal().setGameSound("true");
        MainActivity.getGlobal().setBackground(Color.parseColor("#343168"));
        mAnimation.townScaleMiddle(parent.findViewById(R.id.relRoll),
                0.5f,
                0.5f,
                1, 1, 0,
                500);
        progressBar = parent.findViewById(R.id.progressBar);

        // These repeating animations run until onPause clears them on both light views.
        mAnimation.myFadeOutRepeat1(parent.findViewById(R.id.spinner_light), 0, 1000);
        mAnimation.myFadeOutRepeat2(parent.findViewById(R.id.spinner_light2), 0, 1000);

        // The jackpot tap first goes through the region check. Inside the region it opens
        // FragJackPot only once canGoPot is true, and before that it just vibrates the view.
        // Outside the region it hides any open dialog and message box before showing its own
        // message, so only that message is left on screen.
        parent.findViewById(R.id.relJackPot).setOnClickListener(view -> {
            Setting.onIranianUser(new iranUserListiner() {
                @Override
                public void inIranUser() {
                    if(canGoPot){
                        MainActivity.getGlobal().FinishFragStartFrag(new FragJackPot());
                    }else{
                        mAnimation.Viberation(view);
                    }
                }
                @Override
                public void notIranUser() {
                    MainActivity.getGlobal().HideMainDialog();
                    MainActivity.getGlobal().HideMessageBox();
                    MainActivity.getGlobal().ShowMessageBox
                            (new RelMessageBox(MainActivity.getGlobal())
                                    .ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید",
                                            R.drawable.ic_faild));
                }
            });

        });

        // Needs mProgress, which is assigned above, because SendRequest starts the loading state
        // on it. The coin counters and the delayed notification check follow.
        SendRequest();
        setCoins();
        checkHasDialog();
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtSSilverCoin));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtGGoldenCoin));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtDiamons));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtRoll));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtJackpot));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtJackpotTime));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtItem1));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtItem2));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtItem3));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtItem4));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtItem5));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtItem6));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtItem7));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtItem8));
        return parent;
    }

    /**
     * Also used to reload after a purchase or OnUseOneLife. imgAccess stays visible until
     * OnSucceed or OnError hides it, and the Presenter answers on this fragment's OnSucceed or
     * OnError.
     */
    @Override
    public void SendRequest() {
        parent.findViewById(R.id.imgAccess).setVisibility(View.VISIBLE);
        mProgress.sendReq(parent.findViewById(R.id.constRolls));
        Presenter.get_global().GetAction(this, "roll", "list_V2", "", RollResult.class);
    }

    @Override
    public void OnSucceed(RollResult object) {
        _object = object;
        mProgress.onSucceed();
        parent.findViewById(R.id.imgAccess).setVisibility(View.GONE);

        // Every coin panel leads to the same place: the footer's store tab, then the main fragment
        // opened on its shop page.
        if (relFooter != null) {
            parent.findViewById(R.id.relCoinSettings).setOnClickListener(view -> {
                relFooter.Store();
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
            });
            parent.findViewById(R.id.relSilverCoinSettings).setOnClickListener(view -> {
                relFooter.Store();
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
            });
            parent.findViewById(R.id.relDimondCoinSettings).setOnClickListener(view -> {
                relFooter.Store();
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());

            });
        }


        // Default spin handler. The non-"v1" branch below replaces it with a handler that may open
        // the buy dialog instead, so only "v1" mode keeps this one.
        parent.findViewById(R.id.btnRotate).setOnClickListener(view -> {
            onWonItem();
            nValue.getGlobal().getLoginData();
        });
        // getMode must be non-null here, or equals throws. Every mode except "v1" takes the else
        // branch.
        if (_object.getMode().equals("v1")) {
            SetImages(object);
            parent.findViewById(R.id.btnWatchVideo).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relProgressBar).setVisibility(View.VISIBLE);
            // Hidden first. The state check below shows it again only when spinning is active or
            // was already used today.
            parent.findViewById(R.id.btnRotate).setVisibility(View.GONE);
            ((customButton) parent.findViewById(R.id.btnRotate)).setBtnBackground(Color.parseColor("#26cda2"));
            ((customButton) parent.findViewById(R.id.btnWatchVideo)).setBtnBackground(Color.parseColor("#26cda2"));
            parent.findViewById(R.id.imgSpinner).setBackground(getResources().getDrawable(R.drawable.img_spinner));
            ((ImageView) parent.findViewById(R.id.imgSpinRotate)).setImageResource(R.drawable.arrow_spinner_vip);
            ((ImageView) parent.findViewById(R.id.imgPaye)).setImageResource(R.drawable.img_gardone_paye);
            ((ImageView) parent.findViewById(R.id.imgSpinCenter)).setImageResource(R.drawable.img_spinner_center);


            // Three states. If active, both videos are done: progress is forced to 2 and the spin
            // button replaces the video controls. If today, the wheel was already spun: the button
            // is dimmed and isClick is false, so a tap only brings the "finished" message.
            // Otherwise the video button and progress bar stay up so more videos can be watched.
            if (object.isActive()) {
                progressBar.setProgress(2);
                parent.findViewById(R.id.btnRotate).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.btnWatchVideo).setVisibility(View.GONE);
                parent.findViewById(R.id.relProgressBar).setVisibility(View.GONE);
            } else if (object.isToday()) {
                parent.findViewById(R.id.btnRotate).setAlpha(0.7f);
                isBack = true;
                isClick = false;
                parent.findViewById(R.id.btnRotate).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.btnWatchVideo).setVisibility(View.GONE);
                parent.findViewById(R.id.relProgressBar).setVisibility(View.GONE);
            } else {
                parent.findViewById(R.id.btnWatchVideo).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.relProgressBar).setVisibility(View.VISIBLE);

            }


            SetValues(object);
            // This overwrites the 2 set in the active branch with the server's current count.
            progressBar.setProgress(object.getCurrent());
            // A video starts only while progress is 0 to 2, for example at 1. The spin button is
            // hidden and both video controls lose clicks until the video outcome comes back. The
            // state check then repeats against the captured result, which watching a video does
            // not change.
            parent.findViewById(R.id.btnWatchVideo).setOnClickListener(view -> {
                mAnimation.PressClick(parent.findViewById(R.id.btnWatchVideo));
                if (progressBar.getProgress() >= 0 && progressBar.getProgress() <= 2) {
                    showVideoInHome(view);
                    parent.findViewById(R.id.btnRotate).setVisibility(View.GONE);
                    parent.findViewById(R.id.btnWatchVideo).setClickable(false);
                    parent.findViewById(R.id.relProgressBar).setClickable(false);
                }

                if (object.isActive()) {
                    progressBar.setProgress(2);
                    parent.findViewById(R.id.btnRotate).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.btnWatchVideo).setVisibility(View.GONE);
                    parent.findViewById(R.id.relProgressBar).setVisibility(View.GONE);


                } else if (object.isToday()) {
                    parent.findViewById(R.id.btnRotate).setAlpha(0.7f);
                    isBack = true;
                    isClick = false;
                    parent.findViewById(R.id.btnRotate).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.btnWatchVideo).setVisibility(View.GONE);
                    parent.findViewById(R.id.relProgressBar).setVisibility(View.GONE);

                } else {
                    parent.findViewById(R.id.btnWatchVideo).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.relProgressBar).setVisibility(View.VISIBLE);
                }
            });
        } else {
            SetImages(object);
            SetValues(object);
            parent.findViewById(R.id.btnWatchVideo).setVisibility(View.GONE);
            parent.findViewById(R.id.relProgressBar).setVisibility(View.GONE);
            parent.findViewById(R.id.imgSpinner).setBackground(getResources().getDrawable(R.drawable.img_spinner));
            ((ImageView) parent.findViewById(R.id.imgSpinRotate)).setImageResource(R.drawable.arrow_spinner_vip);
            ((ImageView) parent.findViewById(R.id.imgPaye)).setImageResource(R.drawable.img_gardone_paye);
            ((ImageView) parent.findViewById(R.id.imgSpinCenter)).setImageResource(R.drawable.img_spinner_center);

            if (!object.isShopActive()) {
                isClick = false;
                parent.findViewById(R.id.btnRotate).setAlpha(0.7f);
                ((ImageView) parent.findViewById(R.id.spinner)).setImageResource(R.drawable.img_spinner);
                ((customButton) parent.findViewById(R.id.btnRotate)).setText("فردا دوباره میتونی بچرخونی...");
            }

            if (object.isFree() || (object.getRollvip() > 0)) {
                isClick = true;
                parent.findViewById(R.id.btnRotate).setAlpha(1);
                ((ImageView) parent.findViewById(R.id.spinner)).setImageResource(R.drawable.img_spinner);
                ((customButton) parent.findViewById(R.id.btnRotate)).setText("بچرخون");
            }
            if ((!object.isFree()) && (object.getRollvip() > 0)) {
                isClick = true;
                parent.findViewById(R.id.btnRotate).setAlpha(1);
                ((ImageView) parent.findViewById(R.id.spinner)).setImageResource(R.drawable.img_spinner_vip);
                ((customButton) parent.findViewById(R.id.btnRotate)).setText("بچرخون");
                ((customButton) parent.findViewById(R.id.btnRotate)).setBtnBackground(Color.parseColor("#ffcc01"));
                parent.findViewById(R.id.imgSpinner).setBackground(getResources().getDrawable(R.drawable.img_spinner_vip));
                ((ImageView) parent.findViewById(R.id.imgPaye)).setImageResource(R.drawable.paye_vip);
                ((ImageView) parent.findViewById(R.id.imgSpinRotate)).setImageResource(R.drawable.arrow_spinner_normal);
                ((ImageView) parent.findViewById(R.id.imgSpinCenter)).setImageResource(R.drawable.img_spinner_center_vip);

            }
            if ((!object.isFree()) && (object.getRollvip() == 0) && (object.isShopActive()) && (nValue.getGlobal().isVatani())) {
                isClick = true;
                parent.findViewById(R.id.btnRotate).setAlpha(1);
                ((ImageView) parent.findViewById(R.id.spinner)).setImageResource(R.drawable.img_spinner_vip);
                ((ImageView) parent.findViewById(R.id.imgPaye)).setImageResource(R.drawable.paye_vip);
                ((ImageView) parent.findViewById(R.id.imgSpinRotate)).setImageResource(R.drawable.arrow_spinner_normal);
                ((ImageView) parent.findViewById(R.id.imgSpinCenter)).setImageResource(R.drawable.img_spinner_center_vip);
                ((customButton) parent.findViewById(R.id.btnRotate)).setBtnBackground(Color.parseColor("#26cda2"));
                ((customButton) parent.findViewById(R.id.btnRotate)).setText("خرید طلایی");
            } else if ((!object.isFree()) && (object.getRollvip() == 0) && (object.isShopActive()) && (!nValue.getGlobal().isVatani())) {
                parent.findViewById(R.id.btnRotate).setVisibility(View.GONE);
            }

            // Spins when the wheel is free or vip spins remain. Otherwise it opens the buy dialog,
            // but only while the shop is active; with the shop inactive a tap does nothing beyond
            // the press animation.
            parent.findViewById(R.id.btnRotate).setOnClickListener(view -> {
                mAnimation.PressClick(view);
                if (object.isFree() || (object.getRollvip() > 0)) {
                    onWonItem();
                } else {
                    if (object.isShopActive()) {
                        showDialogBuy(object.getBuyOne(), object.getBuyWithWallet());
                    }
                }

            });

        }

        // OnSucceed runs again on every reload, so the running countdown is stopped before a new
        // one starts on the same Setting.
        potTimer.stopHandler();
        // While the countdown ticks, the jackpot stays locked and its label shows the remaining
        // time. When it finishes, the label is hidden and the jackpot tap opens the pot screen.
        potTimer.ShowTimerDay(object.getNextPot(), new TimerEvent() {
            @Override
            public void onTick(String timerString) {
               canGoPot=false;
                parent.findViewById(R.id.txtJackpotTime).setVisibility(View.VISIBLE);
                ((TextView) parent.findViewById(R.id.txtJackpotTime)).setText("بعدی " + timerString);
            }
            @Override
            public void onFinish() {
                canGoPot=true;
                parent.findViewById(R.id.txtJackpotTime).setVisibility(View.GONE);
            }
        });


    }

    /**
     * Leaves this screen on a failed list load. The error message is shown and the main fragment
     * replaces this one on its home page.
     */
    @Override
    public void OnError(String msg, int status) {
        mProgress.onError(this);
        parent.findViewById(R.id.imgAccess).setVisibility(View.GONE);
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(msg, R.drawable.ic_faild));
        MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageHome());
    }

    /**
     * Maps list entries 0 to 7 to imgItem1 to imgItem8, so the list must hold at least eight
     * entries with non-null types, or get and equals throw. Silver, golden or diamond with a
     * non-zero value gets the matching icon. Any zero value hides the slot whatever its type; for
     * example golden with value 0 falls through to the last branch. An unknown type with a
     * non-zero value keeps the layout's own image.
     */
    private void SetImages(RollResult object) {
        for (ListRoll l : object.getList()) {
            Log.e("stufroll", l.getType());
        }
        if (object.getList().get(0).getType().equals("silver") && object.getList().get(0).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem1)).setImageResource(R.drawable.ic_silver_coin);
        } else if (object.getList().get(0).getType().equals("golden") && object.getList().get(0).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem1)).setImageResource(R.drawable.ic_coin);
        }  else if (object.getList().get(0).getType().equals("diamond") && object.getList().get(0).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem1)).setImageResource(R.drawable.diamonds);
        }else if (object.getList().get(0).getValue() == 0) {
            // INVISIBLE rather than GONE keeps the slot's space, so the other slots stay in their
            // wheel positions.
            parent.findViewById(R.id.imgItem1).setVisibility(View.INVISIBLE);
        }

        if (object.getList().get(1).getType().equals("silver") && object.getList().get(1).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem2)).setImageResource(R.drawable.ic_silver_coin);
        } else if (object.getList().get(1).getType().equals("golden") && object.getList().get(1).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem2)).setImageResource(R.drawable.ic_coin);
        }  else if (object.getList().get(1).getType().equals("diamond") && object.getList().get(1).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem2)).setImageResource(R.drawable.diamonds);
        } else if (object.getList().get(1).getValue() == 0) {
            parent.findViewById(R.id.imgItem2).setVisibility(View.INVISIBLE);
        }

        if (object.getList().get(2).getType().equals("silver") && object.getList().get(2).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem3)).setImageResource(R.drawable.ic_silver_coin);
        } else if (object.getList().get(2).getType().equals("golden") && object.getList().get(2).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem3)).setImageResource(R.drawable.ic_coin);
        }  else if (object.getList().get(2).getType().equals("diamond") && object.getList().get(2).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem3)).setImageResource(R.drawable.diamonds);
        } else if (object.getList().get(2).getValue() == 0) {
            parent.findViewById(R.id.imgItem3).setVisibility(View.INVISIBLE);
        }

        if (object.getList().get(3).getType().equals("silver") && object.getList().get(3).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem4)).setImageResource(R.drawable.ic_silver_coin);
        } else if (object.getList().get(3).getType().equals("golden") && object.getList().get(3).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem4)).setImageResource(R.drawable.ic_coin);
        }  else if (object.getList().get(3).getType().equals("diamond") && object.getList().get(3).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem4)).setImageResource(R.drawable.diamonds);
        } else if (object.getList().get(3).getValue() == 0) {
            parent.findViewById(R.id.imgItem4).setVisibility(View.INVISIBLE);
        }

        if (object.getList().get(4).getType().equals("silver") && object.getList().get(4).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem5)).setImageResource(R.drawable.ic_silver_coin);
        } else if (object.getList().get(4).getType().equals("golden") && object.getList().get(4).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem5)).setImageResource(R.drawable.ic_coin);
        }  else if (object.getList().get(4).getType().equals("diamond") && object.getList().get(4).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem5)).setImageResource(R.drawable.diamonds);
        } else if (object.getList().get(4).getValue() == 0) {
            parent.findViewById(R.id.imgItem5).setVisibility(View.INVISIBLE);
        }

        if (object.getList().get(5).getType().equals("silver") && object.getList().get(5).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem6)).setImageResource(R.drawable.ic_silver_coin);
        } else if (object.getList().get(5).getType().equals("golden") && object.getList().get(5).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem6)).setImageResource(R.drawable.ic_coin);
        }  else if (object.getList().get(5).getType().equals("diamond") && object.getList().get(5).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem6)).setImageResource(R.drawable.diamonds);
        } else if (object.getList().get(5).getValue() == 0) {
            parent.findViewById(R.id.imgItem6).setVisibility(View.INVISIBLE);
        }

        if (object.getList().get(6).getType().equals("silver") && object.getList().get(6).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem7)).setImageResource(R.drawable.ic_silver_coin);
        } else if (object.getList().get(6).getType().equals("golden") && object.getList().get(6).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem7)).setImageResource(R.drawable.ic_coin);
        } else if (object.getList().get(6).getType().equals("diamond") && object.getList().get(6).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem7)).setImageResource(R.drawable.diamonds);
        } else if (object.getList().get(6).getValue() == 0) {
            parent.findViewById(R.id.imgItem7).setVisibility(View.INVISIBLE);
        }

        if (object.getList().get(7).getType().equals("silver") && object.getList().get(7).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem8)).setImageResource(R.drawable.ic_silver_coin);
        } else if (object.getList().get(7).getType().equals("golden") && object.getList().get(7).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem8)).setImageResource(R.drawable.ic_coin);
        }  else if (object.getList().get(7).getType().equals("diamond") && object.getList().get(7).getValue() != 0) {
            ((ImageView) parent.findViewById(R.id.imgItem8)).setImageResource(R.drawable.diamonds);
        } else if (object.getList().get(7).getValue() == 0) {
            parent.findViewById(R.id.imgItem8).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Each slot label shows its value, or the empty-prize text when the value is 0, and is tagged
     * with the item id as a string. Like SetImages, it needs at least eight entries, and it also
     * fills the current and max counters.
     */
    private void SetValues(RollResult object) {
        if (object.getList().get(0).getValue() == 0) {
            ((TextView) parent.findViewById(R.id.txtItem1)).setText("پوچ");
        } else {
            ((TextView) parent.findViewById(R.id.txtItem1)).setText("" + object.getList().get(0).getValue());
        }
        parent.findViewById(R.id.txtItem1).setTag(""+object.getList().get(0).getId());
        if (object.getList().get(1).getValue() == 0) {
            ((TextView) parent.findViewById(R.id.txtItem2)).setText("پوچ");
        } else {
            ((TextView) parent.findViewById(R.id.txtItem2)).setText("" + object.getList().get(1).getValue());
        }
        parent.findViewById(R.id.txtItem2).setTag(""+object.getList().get(1).getId());
        if (object.getList().get(2).getValue() == 0) {
            ((TextView) parent.findViewById(R.id.txtItem3)).setText("پوچ");
        } else {
            ((TextView) parent.findViewById(R.id.txtItem3)).setText("" + object.getList().get(2).getValue());
        }
        parent.findViewById(R.id.txtItem3).setTag(""+object.getList().get(2).getId());
        if (object.getList().get(3).getValue() == 0) {
            ((TextView) parent.findViewById(R.id.txtItem4)).setText("پوچ");
        } else {
            ((TextView) parent.findViewById(R.id.txtItem4)).setText("" + object.getList().get(3).getValue());
        }
        parent.findViewById(R.id.txtItem4).setTag(""+object.getList().get(3).getId());
        if (object.getList().get(4).getValue() == 0) {
            ((TextView) parent.findViewById(R.id.txtItem5)).setText("پوچ");
        } else {
            ((TextView) parent.findViewById(R.id.txtItem5)).setText("" + object.getList().get(4).getValue());
        }
        parent.findViewById(R.id.txtItem5).setTag(""+object.getList().get(4).getId());
        if (object.getList().get(5).getValue() == 0) {
            ((TextView) parent.findViewById(R.id.txtItem6)).setText("پوچ");
        } else {
            ((TextView) parent.findViewById(R.id.txtItem6)).setText("" + object.getList().get(5).getValue());
        }
        parent.findViewById(R.id.txtItem6).setTag(""+object.getList().get(5).getId());
        if (object.getList().get(6).getValue() == 0) {
            ((TextView) parent.findViewById(R.id.txtItem7)).setText("پوچ");
        } else {
            ((TextView) parent.findViewById(R.id.txtItem7)).setText("" + object.getList().get(6).getValue());
        }
        parent.findViewById(R.id.txtItem7).setTag(""+object.getList().get(6).getId());
        if (object.getList().get(7).getValue() == 0) {
            ((TextView) parent.findViewById(R.id.txtItem8)).setText("پوچ");
        } else {
            ((TextView) parent.findViewById(R.id.txtItem8)).setText("" + object.getList().get(7).getValue());
        }
        parent.findViewById(R.id.txtItem8).setTag(""+object.getList().get(7).getId());
        ((TextView) parent.findViewById(R.id.txtCurrent)).setText("" + object.getCurrent());
        ((TextView) parent.findViewById(R.id.txtMax)).setText("" + object.getMax());


    }

    private void onWonItem() {
        // Jackpot and wheel taps are disabled before the request goes out. The animation end, a
        // response that does not spin, or OnError turns them back on.
        parent.findViewById(R.id.relJackPot).setClickable(false);
        parent.findViewById(R.id.relRoll).setClickable(false);

        // Only the progress display and the hidden button depend on isClick. The request itself is
        // sent either way, and the response handler decides. For example, in the used-today state
        // (isClick false, isBack true) the response leads to the "finished" message.
        if (isClick) {
            smallProgress.setVisibility(View.VISIBLE);
            smallProgress.sendReq();
            parent.findViewById(R.id.btnRotate).setVisibility(View.GONE);
        }


        // The callback's SendRequest re-runs the whole of onWonItem, so a resend through it
        // repeats both the UI lockout and the request.
        Presenter.get_global().GetAction(new IView<RollData>() {
            @Override
            public void SendRequest() {
                onWonItem();
            }

            @Override
            public void OnSucceed(RollData object) {
                smallProgress.onErrorButton(this);
                // Shown again on every answer. In the spin case, isClick was just cleared, so
                // further taps only reach the non-spinning path.
                parent.findViewById(R.id.btnRotate).setVisibility(View.VISIBLE);
                // Both flags are cleared before the animation starts, so another tap cannot start
                // a second spin and back presses are ignored until onAnimationEnd restores isBack.
                if (object.isSuccess() && isClick) {
                    isClick = false;
                    isBack = false;
                    parent.findViewById(R.id.btnRotate).setAlpha(1);
                    winId = object.getWonItem().getId();
                    // find the wheel angle of the won item
                    for (int i = 0; i < _object.getList().size(); i++) {
                        if (winId == _object.getList().get(i).getId()) {
                            stopInThisDegree = _object.getList().get(i).getDeg();
                        }
                    }
                    MainActivity.getGlobal().PlaySound(R.raw.spiner);
                    // The listener is attached to the returned animation after it starts. This
                    // still works because only its end callback matters here.
                    Animation alphaAnimation =  mAnimation.CycleRoll(parent.findViewById(R.id.imgSpinRotate), stopInThisDegree);
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                        public void onAnimationStart(Animation animation) {
                                    }

                                @Override
                                    public void onAnimationEnd(Animation animation) {

                                    mSoundManager.getGlobal().PlayGetCoin();
                                    // The new login data and properties are stored before the coin
                                    // counters are read back from nValue, so the counters show the
                                    // balance after the win. For example, a golden win of quantity
                                    // 50 shows the gold message with 50 and the refreshed totals.
                                    new Setting().updateData(object.getLoginData(), object.getProperties());

                                    if (object.getWonItem().getType().equals("silver") && object.getWonItem().getQuantity() != 0) {
                                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(" تبریک. شما برنده " + object.getWonItem().getQuantity() + " سکه نقره شدید. ", R.drawable.ic_silver_coin));
                                        ((TextView) parent.findViewById(R.id.txtGGoldenCoin)).setText("" + nValue.getGlobal().getLoginData().getProperties().getGolden());
                                        ((TextView) parent.findViewById(R.id.txtSSilverCoin)).setText("" + nValue.getGlobal().getLoginData().getProperties().getSilver());
                                        ((TextView) parent.findViewById(R.id.txtDiamons)).setText("" + nValue.getGlobal().getLoginData().getProperties().getDiamond());
                                    } else if (object.getWonItem().getType().equals("golden") && object.getWonItem().getQuantity() != 0) {
                                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(" تبریک. شما برنده " + object.getWonItem().getQuantity() + " سکه طلا شدید. ", R.drawable.ic_coin));
                                        ((TextView) parent.findViewById(R.id.txtGGoldenCoin)).setText("" + nValue.getGlobal().getLoginData().getProperties().getGolden());
                                         ((TextView) parent.findViewById(R.id.txtSSilverCoin)).setText("" + nValue.getGlobal().getLoginData().getProperties().getSilver());
                                        ((TextView) parent.findViewById(R.id.txtDiamons)).setText("" + nValue.getGlobal().getLoginData().getProperties().getDiamond());
                                    } else if (object.getWonItem().getType().equals("diamond") && object.getWonItem().getQuantity() != 0) {
                                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(" تبریک. شما برنده " + object.getWonItem().getQuantity() + " الماس شدید. ", R.drawable.diamonds));
                                        ((TextView) parent.findViewById(R.id.txtGGoldenCoin)).setText("" + nValue.getGlobal().getLoginData().getProperties().getGolden());
                                        ((TextView) parent.findViewById(R.id.txtSSilverCoin)).setText("" + nValue.getGlobal().getLoginData().getProperties().getSilver());
                                        ((TextView) parent.findViewById(R.id.txtDiamons)).setText("" + nValue.getGlobal().getLoginData().getProperties().getDiamond());
                                    } else if (object.getWonItem().getQuantity() == 0) {
                                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("ناراحت نباش فردادوباره امتحان کن", R.drawable.empty));
                                    }
                                    // The wheel returns to the used-up state and taps are
                                    // re-enabled, though the fragment is replaced right after.
                                    isBack = true;
                                    isClick = false;
                                    parent.findViewById(R.id.btnRotate).setAlpha(0.7f);
                                    smallProgress.setVisibility(View.GONE);
                                    parent.findViewById(R.id.relJackPot).setClickable(true);
                                    parent.findViewById(R.id.relRoll).setClickable(true);
                                    // The fresh instance reloads the wheel from the server to get
                                    // the new state. It has no footer, so its coin panels stay
                                    // unwired.
                                    MainActivity.getGlobal().FinishFragStartFrag(new _fragRoll());

                                }

                                @Override
                                    public void onAnimationRepeat(Animation animation) {

                                }
                            });

                } else if (isBack) {
                    parent.findViewById(R.id.btnRotate).setAlpha(0.7f);
                    isClick = false;
                    parent.findViewById(R.id.relJackPot).setClickable(true);
                    parent.findViewById(R.id.relRoll).setClickable(true);
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("گردونه شما تمام شد!", R.drawable.ic_faild));
                    smallProgress.setVisibility(View.GONE);
                }
            }

            // isClick is left as it was, so the user can tap the spin button again to retry.
            @Override
            public void OnError(String msg, int status) {
                smallProgress.onErrorButton(this);
                parent.findViewById(R.id.relJackPot).setClickable(true);
                parent.findViewById(R.id.relRoll).setClickable(true);
                parent.findViewById(R.id.btnRotate).setVisibility(View.VISIBLE);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(msg, R.drawable.ic_faild));
            }
        }, "roll", "do_V2", "", RollData.class);
    }

    /**
     * The tapped view loses clicks until the server answers. On success the video is shown with
     * this fragment as the receiver of the outcome callbacks, and the Uid is kept for the report.
     * On refusal the server's own dialog is shown.
     */
    private void showVideoInHome(View v) {

        VideoClickView = v;
        VideoClickView.setClickable(false);
        super.onGetVideo("roll", new OnGetVideoEvent() {
            @Override
            public void OnSucceed(GetVideoResult result) {
                if (result.isSuccess()) {
                    v.setClickable(true);
                    MainActivity.getGlobal().OnShowVideo(_fragRoll.this, true, result.isTapsell());
                    Uid = result.getUid();
                } else {
                    v.setClickable(true);
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).
                            CustomDialog(result.getDialog()));
                }
            }

            @Override
            public void OnError(IView iView) {
                v.setClickable(true);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .ButtonExit(Setting.ServerError(), R.drawable.ic_faild));

            }
        });
    }

    /**
     * Runs after the server confirms a video outcome. On success it stores the returned login
     * data, moves the progress up one and mirrors it in txtCurrent. For example, progress 1
     * becomes 2, which swaps the video controls for the spin button.
     */
    private OnFinishVideoEvent FinishEvent = new OnFinishVideoEvent() {
        @Override
        public void onFinish(WatchVideoResult result) {
            if (result.isSuccess()) {
                parent.findViewById(R.id.btnWatchVideo).setClickable(true);
                parent.findViewById(R.id.relProgressBar).setClickable(true);
                nValue.getGlobal().setLoginData(result.getLoginData());
                progressBar.setProgress(progressBar.getProgress() + 1);
                ((TextView) parent.findViewById(R.id.txtCurrent)).setText("" + progressBar.getProgress());
                if (progressBar.getProgress() >= 2) {
                    parent.findViewById(R.id.relProgressBar).setVisibility(View.GONE);
                    parent.findViewById(R.id.btnWatchVideo).setVisibility(View.GONE);
                    parent.findViewById(R.id.btnRotate).setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onError(String error, IView iView) {
            // Only the view that started the video is re-enabled here. The other video control
            // stays as it was.
            VideoClickView.setClickable(true);
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).
                    ButtonExit(Setting.ServerError(), R.drawable.ic_faild));
        }
    };

    @Override
    public void mSucceedVideo(boolean tapsell) {
        super.mSucceedVideo(tapsell);
        // Each outcome callback reports its own status word ("success", "error" or "cancel")
        // together with the stored Uid. FinishEvent then handles the server's answer.
        super.onFinishVideo(Uid, "success", tapsell, FinishEvent);
        VideoClickView.setClickable(true);
        nValue.getGlobal().getLoginData();
    }

    @Override
    public void mErrorVideo(boolean tapsell) {
        super.mErrorVideo(tapsell);
        super.onFinishVideo(Uid, "error", tapsell, FinishEvent);
    }

    @Override
    public void mNotFinishVideo(boolean tapsell) {
        super.mNotFinishVideo(tapsell);
        super.onFinishVideo(Uid, "cancel", tapsell, FinishEvent);
    }

    /**
     * Fills the silver, golden and diamond counters and their progress bars. The slots for views
     * this layout lacks are given null.
     */
    public void setCoins(){
        new Setting().setCoinReq(
                (TextView) parent.findViewById(R.id.txtSSilverCoin) ,
                (TextView) parent.findViewById(R.id.txtGGoldenCoin) ,
                null ,
                (ProgressBar) parent.findViewById(R.id.progresSilver) ,
                (ProgressBar) parent.findViewById(R.id.progresGolden) ,
                null ,
                null,
                (TextView) parent.findViewById(R.id.txtDiamons) ,
                (ProgressBar) parent.findViewById(R.id.progresDiamond));
    }

    private void checkHasDialog() {
        // Runs 500 ms after view creation with the "roll" key, once the screen has started
        // loading.
        new Handler().postDelayed(() -> new Setting().globalNotifDig(getContext(), "roll"), 500);
    }
    // dialog
    private boolean isDialogShow = false;
    /**
     * Inside the region, it marks the account as in a roll purchase, fades the container in and
     * adds a store dialog built for a vip roll. That dialog has this fragment as parent, so
     * onSuccedBuy, onErrorBuy and onHideDialog report back here. Outside the region, it shows the
     * same VPN/SIM message as the jackpot tap.
     */
    private void showDialogBuy(Item_type_list item, int getWithWallet) {


        Setting.onIranianUser(new iranUserListiner() {
            @Override
            public void inIranUser() {
                nValue.getGlobal().setInRollBuy(true);

                isDialogShow = true;
                parent.findViewById(R.id.RelDialog_rollShop).setVisibility(View.VISIBLE);
                mAnimation.myFadeIn(parent.findViewById(R.id.RelDialog_rollShop), 0, 300);
                ((RelativeLayout) parent.findViewById(R.id.RelDialog_rollShop))
                        .addView(new _RelStoreDialog(getContext(), false).buyRollVIP(item, _fragRoll.this, getWithWallet));

            }
            @Override
            public void notIranUser() {
                MainActivity.getGlobal().HideMainDialog();
                MainActivity.getGlobal().HideMessageBox();
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(MainActivity.getGlobal())
                                .ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید",
                                        R.drawable.ic_faild));
            }
        });

    }

    /**
     * Child views are removed only when the fade-out ends, so the dialog stays visible while it
     * fades.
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
     * Unlike hideDialogBuy, this hides the container at once with no fade, removes its child
     * views, and then reloads the wheel.
     */
    public void OnUseOneLife(String dialog) {
        parent.findViewById(R.id.RelDialog_rollShop).clearAnimation();
        ((RelativeLayout) parent.findViewById(R.id.RelDialog_rollShop)).removeAllViews();
        parent.findViewById(R.id.RelDialog_rollShop).setVisibility(View.GONE);
        // The reload re-runs OnSucceed, which rebuilds the spin button state from the new result.
        SendRequest();
        isDialogShow = false;
    }

    @Override
    public void mBackPressed() {
        // Back is ignored while a spin animation runs. Otherwise it first closes an open buy
        // dialog, and only with no dialog open does it leave for the main fragment.
        if (isBack) {
            if (isDialogShow) {
                isDialogShow = false;
                hideDialogBuy();
            } else {
                super.mBackPressed();
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
            }
        }
    }

    //////////////////////// StoreParent
    @Override
    public void onSuccedBuy(LoginData loginData, Properties properties) {
        // The wheel is reloaded from the server, so new vip spins show up through OnSucceed rather
        // than from the passed data.
        SendRequest();
        isDialogShow = false;
        hideDialogBuy();
        mSoundManager.getGlobal().PlayGetCoin();
    }

    @Override
    public void onErrorBuy() {
        hideDialogBuy();
        // Clears the in-roll-purchase mark that showDialogBuy set.
        nValue.getGlobal().setInRollBuy(false);
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                .ButtonExit("متاسفانه  پرداخت انجام نشد"
                        , R.drawable.ic_faild));
    }

    @Override
    public void onHideDialog() {
        hideDialogBuy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops every animation this screen starts, including the spin arrow and the light blinks.
        parent.findViewById(R.id.RelDialog_rollShop).clearAnimation();
        parent.findViewById(R.id.imgSpinRotate).clearAnimation();
        parent.findViewById(R.id.btnRotate).clearAnimation();
        parent.findViewById(R.id.btnWatchVideo).clearAnimation();
        parent.findViewById(R.id.spinner_light2).clearAnimation();
        parent.findViewById(R.id.spinner_light).clearAnimation();
        new Setting().stopHandler();

    }

    @Override
    public void onDestroyView() {
        // The countdown is stopped before the view goes away, because its callbacks reach views
        // through parent.
        potTimer.stopHandler();
        super.onDestroyView();
    }
}
