/*
 * Hosts the main screen: a five-tab footer and a container (RelMaster) that holds one page view at
 * a time. It also handles rewarded video and store purchase callbacks. Start-page setters set
 * flags before onCreateView, which inflates the layout and calls OnStart to build the footer, wire
 * its clicks and show the first page. currentPage tracks the shown tab so repeated clicks are
 * ignored, and BackFragment holds the page that receives back presses. Video results and purchases
 * update the shared login data and the home page referenced by relHome.
 */
package com.allefen.picopool.Main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allefen.picopool.Core.Get.GiftHall.Rewards_vip;
import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.video.GetVideoResult;
import com.allefen.picopool.Core.video.WatchVideoResult;
import com.allefen.picopool.Game.DailyChallenge.Dialog.RelDialogChalleng;
import com.allefen.picopool.Main.Footer.RelFooter;
import com.allefen.picopool.Main.LeaderBoard.RelSelectLeaderBoard;
import com.allefen.picopool.Main.Store.StoreParent;
import com.allefen.picopool.Main.Store._RelStore;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.Other.Video.OnFinishVideoEvent;
import com.allefen.picopool.Other.Video.OnGetVideoEvent;
import com.allefen.picopool.Other.Video.mVideoParent;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.iranUserListiner;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mRelative;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;

public class FragMain extends mVideoParent implements StoreParent {
    /**
     * Challenge dialog registered through setRelDialogChalleng; when it is non-null, a successful
     * purchase unlocks it through onPlayGame.
     */
    RelDialogChalleng relDialogChallengItem;
    /**
     * View whose click started the current video request; showVideoInHome disables it while the
     * request runs, and the callbacks re-enable it.
     */
    View VideoClickView;
    int time;
    /**
     * Id of the video returned by onGetVideo, sent back with the outcome to onFinishVideo; it
     * stays empty until a video has been fetched.
     */
    String Uid;
    _RelHome relHome;
    /**
     * Must be set before a video flow starts, because every video callback calls startsWith on it
     * and a null value throws. Values starting with "ma" make results update the home page.
     */
    String videoType;
    /**
     * Inflated frag_main layout; OnStart, StartRel and FinishRelStartRel all look up the footer
     * and page containers inside it.
     */
    View parent;
    boolean showIcon;
    String text;
    boolean active;
    RelFooter footer;
    Rewards_vip rewards_vip;
    /**
     * Page that receives mBackPressed; during a fade it briefly holds an empty placeholder
     * instead.
     */
    mRelative BackFragment;
    int page;
    /**
     * Start-page flags set by the chained setters and read once in OnStart. When several are set,
     * the first in the order shop, setting, wallet, leader, home wins.
     */
    boolean isShop = false;
    boolean isSetting = false;
    boolean isHome = false;
    boolean isWallet = false;
    boolean isLeader = false;

    /**
     * Index of the tab currently shown. The constants below follow the order of icons passed to
     * footer.onStart, so setting is 0, leaderboard 1, home 2, store 3 and wallet 4.
     */
    int currentPage;
    static int SETTING_PAGE = 0;
    static int HOME_PAGE = 2;
    static int LEADERBOARD_PAGE = 1;
    static int STORE_PAGE = 3;
    static int WALLET_PAGE = 4;


    public FragMain() {
        this.Uid = "";
        currentPage = HOME_PAGE;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view; parent
        // must be set before OnStart, which searches it.
        parent = inflater.inflate(R.layout.frag_main, container, false);

        OnStart();


        return parent;
    }


    /**
     * Each setter returns this so calls can be chained on a new FragMain; they only take effect if
     * called before onCreateView runs OnStart.
     */
    public FragMain SetStartPageShop() {
        isShop = true;
        return this;
    }

    public FragMain SetStartPageSetting() {
        isSetting = true;
        return this;
    }

    public FragMain SetStartPageHome() {
        isHome = true;
        return this;
    }

    public FragMain SetStartPageLeaderBoard() {
        isLeader = true;
        return this;
    }

    /**
     * Marks the settings tab as start page and stores p in page; OnStart itself only reads
     * isSetting.
     */
    public FragMain SetStartPageSetting(int p) {
        isSetting = true;
        page = p;
        return this;
    }

    public FragMain SetStartPageWallet() {
        isWallet = true;
        return this;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void OnStart() {
        footer = new RelFooter(getContext());
        // The fourth tab's icon and label depend on isVatani(); the other four tabs are fixed.
        footer.onStart(R.drawable.ic_setting, R.drawable.ic_leader_icon, R.drawable.ic_home_icon, nValue.getGlobal().isVatani() ? R.drawable.ic_storee : R.drawable.garjack, R.drawable.ic_wallet_icon,
                "تنظیمات", "جدول برندگان", "خانه", nValue.getGlobal().isVatani() ? "فروشگاه" : "گردونه", "کیف پول");

        // Each click handler skips rebuilding when its tab is already shown, then fades in a
        // freshly built page and records its index.
        footer.setClickSetting(() -> {
            if (currentPage != SETTING_PAGE) {
                FinishRelStartRel(new _RelSettings(getContext(), this));
                currentPage = SETTING_PAGE;
            }
        });
        footer.setClickLeader(() -> {
            if (currentPage != LEADERBOARD_PAGE) {
                FinishRelStartRel(new RelSelectLeaderBoard(getContext(), this));
                currentPage = LEADERBOARD_PAGE;
            }
        });
        footer.setClickHome(() -> {
            if (currentPage != HOME_PAGE) {
                FinishRelStartRel(new _RelHome(getContext(), this));
                currentPage = HOME_PAGE;
            }
        });
        footer.setClickStore(() -> {
            if (currentPage != STORE_PAGE) {
                // The store opens only after onIranianUser reports an Iranian user. Otherwise
                // dialogs are cleared, an error message box is shown and currentPage keeps its old
                // value.
                Setting.onIranianUser(new iranUserListiner() {
                    @Override
                    public void inIranUser() {
                        FinishRelStartRel(new _RelStore(getContext(), FragMain.this));
                        currentPage = STORE_PAGE;
                    }

                    @Override
                    public void notIranUser() {
                        MainActivity.getGlobal().HideMainDialog();
                        MainActivity.getGlobal().HideMessageBox();
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));

                    }
                });
            }
        });
        footer.setClickWallet(() -> {
            if (currentPage != WALLET_PAGE) {
                FinishRelStartRel(new _RelWallet(getContext(), this));
                currentPage = WALLET_PAGE;
            }
        });


        ((ConstraintLayout) parent.findViewById(R.id.relFooter)).addView(footer);
        if (isShop) {
            // On this start path the page and currentPage are set only inside the callback. If the
            // check fails, the home page is shown instead.
            Setting.onIranianUser(new iranUserListiner() {
                @Override
                public void inIranUser() {
                    currentPage = STORE_PAGE;
                    StartRel(new _RelStore(getContext(), FragMain.this));
                    footer.Store();
                }

                @Override
                public void notIranUser() {
                    currentPage = HOME_PAGE;
                    StartRel(new _RelHome(getContext(), FragMain.this));
                    footer.Home();
                    MainActivity.getGlobal().HideMainDialog();
                    MainActivity.getGlobal().HideMessageBox();
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));

                }
            });

        } else if (isSetting) {
            // Non-shop start pages are shown at once without a fade, and the matching footer tab
            // is highlighted.
            currentPage = SETTING_PAGE;
            StartRel(new _RelSettings(getContext(), this));
            footer.Setting();
        } else if (isWallet) {
            currentPage = WALLET_PAGE;
            StartRel(new _RelWallet(getContext(), this));
            footer.Wallet();
        } else if (isLeader) {
            currentPage = LEADERBOARD_PAGE;
            StartRel(new RelSelectLeaderBoard(getContext(), this));
            footer.LeaderBoard();
        } else if (isHome) {
            currentPage = HOME_PAGE;
            StartRel(new _RelHome(getContext(), this));
            footer.Home();
        } else {
            // No flag set: same result as isHome.
            currentPage = HOME_PAGE;
            StartRel(new _RelHome(getContext(), this));
            footer.Home();
        }


    }

    public RelFooter getFooter() {
        return footer;
    }

    public void setFooter(String name) {
        // Only changes which footer tab is highlighted; the page and currentPage stay as they are.
        // "settingFromSilver" highlights the same tab as "setting", unknown names do nothing, and
        // a null name throws.
        if (name.equals("setting")) {
            footer.Setting();
        } else if (name.equals("settingFromSilver")) {
            footer.Setting();
        } else if (name.equals("home")) {
            footer.Home();
        } else if (name.equals("leaderBoard")) {
            footer.LeaderBoard();
        } else if (name.equals("wallet")) {
            footer.Wallet();
        }
    }

    public void FinishRelStartRel(mRelative rel) {
        RelativeLayout RelMaster = parent.findViewById(R.id.RelMaster);

        // Fades from the view at index 0 of RelMaster to rel over 300 ms with no delay.
        mAnimation.Main_Fade(rel, RelMaster.getChildAt(0), RelMaster, 300, 0);

        // Resets currentPage to HOME_PAGE; each footer handler writes its own index right after
        // this call returns.
        currentPage = HOME_PAGE;
        // Until the delayed swap 450 ms later, back presses go to an empty mRelative rather than
        // to the page still fading in.
        BackFragment = new mRelative(getContext());
        new Handler().postDelayed(() -> BackFragment = rel, 450);
    }

    public void StartRel(mRelative rel) {
        RelativeLayout RelMaster = parent.findViewById(R.id.RelMaster);
        BackFragment = rel;
        // Clears the previous page so RelMaster holds one child, which FinishRelStartRel later
        // fades out as child 0.
        RelMaster.removeAllViews();
        RelMaster.addView(rel);
        mAnimation.Main_Show(rel, 500, 500);
    }

    public void setRelHome(_RelHome relHome) {
        this.relHome = relHome;
    }

    /**
     * Handles the server's answer after a video outcome is reported. On success the new login data
     * is stored globally and a coin sound plays. For a videoType starting with "ma", the home
     * page's progress, video counter, gold and silver counts and lock timer are also refreshed,
     * which needs relHome to be set. An unsuccessful result changes nothing.
     */
    private OnFinishVideoEvent FinishEvent = new OnFinishVideoEvent() {
        @Override
        public void onFinish(WatchVideoResult result) {
            if (result.isSuccess()) {
                nValue.getGlobal().setLoginData(result.getLoginData());
                mSoundManager.getGlobal().PlayGetCoin();

                if (videoType.startsWith("ma")) {

                    relHome.videoProgress.onSucceed();
                    ((TextView) relHome.findViewById(R.id.txtCurrent)).setText(result.getLoginData().getVideo().getCurrent() + " / ");
                    ((TextView) relHome.findViewById(R.id.txtMax)).setText("" + result.getLoginData().getVideo().getMax());
                    ((TextView) relHome.findViewById(R.id.txtCoinHome)).setText(result.getLoginData().getProperties().getGolden() + "");
                    ((TextView) relHome.findViewById(R.id.txtSilverCoinHome)).setText(result.getLoginData().getProperties().getSilver() + "");
                    // The lock seconds go into MainActivity's timer first and are read back into
                    // relHome, so both hold the same value before CheckBlockVideo runs.
                    MainActivity.getGlobal().setVideoTimer(result.getLoginData().getVideo().getLockedSec());
                    relHome.videoLockedTime = MainActivity.getGlobal().getVideoTimer();
                    relHome.CheckBlockVideo();

                }
            }

        }

        @Override
        public void onError(String message, IView view) {
            // Re-enables the view disabled in showVideoInHome so the user can try again.
            VideoClickView.setClickable(true);
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.ic_faild));
        }
    };

    /**
     * Disables view to block repeated taps, then requests a video of type "main", and each branch
     * of the callback re-enables the view. On success the Uid is kept for reporting and the video
     * is shown. A failed result shows the server's dialog, and an error shows the generic
     * server-error message.
     */
    public void showVideoInHome(View view) {
        VideoClickView = view;
        view.setClickable(false);
        onGetVideo("main", new OnGetVideoEvent() {
            public void OnSucceed(GetVideoResult value) {
                if (value.isSuccess()) {
                    view.setClickable(true);
                    MainActivity.getGlobal().OnShowVideo(FragMain.this, true, value.isTapsell());
                    Uid = value.getUid();
                    // The message box is hidden before playback only when videoType does not start
                    // with "ma".
                    if (!videoType.startsWith("ma"))
                        MainActivity.getGlobal().HideMessageBox();
                } else {
                    view.setClickable(true);
                    if (videoType.startsWith("ma")) {

                        // onSucceed on the home progress is called on failure and error too, not
                        // only after a watched video.
                        relHome.videoProgress.onSucceed();


                    } else
                        MainActivity.getGlobal().HideMessageBox();

                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(value.getDialog()));
                }
            }

            public void OnError(IView error) {
                view.setClickable(true);

                if (videoType.startsWith("ma")) {

                    relHome.videoProgress.onSucceed();


                }
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.ic_faild));
            }
        });
    }

    /**
     * Outcome hooks: each one reports the stored Uid to onFinishVideo with status "success",
     * "error" or "cancel", and the server's reply arrives in FinishEvent.
     */
    @Override
    public void mSucceedVideo(boolean isFinish) {
        super.mSucceedVideo(isFinish);
        super.onFinishVideo(Uid, "success", isFinish, FinishEvent);
        if (videoType.startsWith("ma"))
            relHome.videoProgress.onSucceed();

        VideoClickView.setClickable(true);

    }

    @Override
    public void mErrorVideo(boolean isFinish) {
        super.mErrorVideo(isFinish);
        if (videoType.startsWith("ma"))

            relHome.videoProgress.onSucceed();

        super.onFinishVideo(Uid, "error", isFinish, FinishEvent);
    }

    @Override
    public void mNotFinishVideo(boolean isFinish) {
        super.mNotFinishVideo(isFinish);
        if (videoType.startsWith("ma"))

            relHome.videoProgress.onSucceed();
        super.onFinishVideo(Uid, "cancel", isFinish, FinishEvent);

    }

    public void registerShop(int coin) {
        _RelStore.get_global().showRegisteryDialog(coin);
    }


    public void mBackPressed() {
        // Forwards to the current page and passes this fragment along; within 450 ms of a fade,
        // the placeholder receives the call instead.
        BackFragment.mBackPressed(this);
    }

    public RelDialogChalleng getRelDialogChalleng() {
        return relDialogChallengItem;
    }

    public void setRelDialogChalleng(RelDialogChalleng mRelDialogChalleng) {
        this.relDialogChallengItem = mRelDialogChalleng;
    }

    /**
     * Purchase succeeded: stores the new data and plays the coin sound, and if a challenge dialog
     * is registered, switches it to the playable state.
     */
    @Override
    public void onSuccedBuy(LoginData data, Properties properties) {
        Setting mSetting = new Setting();

        mSetting.updateData(data, properties);
        mSoundManager.getGlobal().PlayGetCoin();
        if (getRelDialogChalleng() != null)
            onPlayGame();
    }

    /**
     * Guarded by the null check in onSuccedBuy; a direct call with no registered dialog throws
     * NullPointerException.
     */
    public void onPlayGame() {

        ((TextView) getRelDialogChalleng().findViewById(R.id.txtPricBtn)).setText("شروع");
        getRelDialogChalleng().canClickSpecial = 1;
        getRelDialogChalleng().onPlayGame(1);


    }

    @Override
    public void onErrorBuy() {
        // The main dialog is hidden first, and the failure message appears 1000 ms later through a
        // Handler on the calling thread's looper.
        MainActivity.getGlobal().HideMainDialog();
        new Handler().postDelayed(() -> {

            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("متاسفانه  پرداخت انجام نشد", R.drawable.ic_faild));
        }, 1000);
    }

    @Override
    public void onHideDialog() {
        // Needs relHome, set through setRelHome, or this throws.
        relHome.hideItemBuy();
        MainActivity.getGlobal().HideMainDialog();
    }
}
