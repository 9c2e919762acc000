/*
 * The activity keeps a static reference to itself, so views reach it through getGlobal. It
 * switches screens by replacing the fragment in relMaster and shows an overlay by swapping the
 * single child of a layer container. onCreate sets that reference and configures Presenter with
 * the stored url and token before FragSplash starts. The activity also holds two countdown
 * deadlines on the elapsed-time clock, a Bundle screens pass along, and the player-id report.
 */
package com.allefen.picopool;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.transition.ChangeBounds;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;

import com.allefen.picopool.Core.Get.DaillyChallenge.ChDialogData;
import com.allefen.picopool.Core.Get.LogoGift.getLogoGift;
import com.allefen.picopool.Core.Get.login.playerID;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.globalResult;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Game.DailyChallenge.Dialog.RelDialogChalleng;
import com.allefen.picopool.Game.gift.ModelGift;
import com.allefen.picopool.Game.gift.RelGift;
import com.allefen.picopool.Main.Dialogs.DailyLogin.RelDailyLogin;
import com.allefen.picopool.Main.Dialogs.RegretDialog.RegretDialog;
import com.allefen.picopool.Main.Dialogs.RelDialogGiftHall;
import com.allefen.picopool.Main.Dialogs.SpecialDialog;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.RelLogoDialog;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Store.didntBuyDialog;
import com.allefen.picopool.Main._RelHome;
import com.allefen.picopool.Other.RelSetPoint;
import com.allefen.picopool.Other.Video.FragShowVideo;
import com.allefen.picopool.Other.Video.mVideoParent;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mLocalData;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;
import com.allefen.picopool.Start.FragSplash;
import com.bumptech.glide.Glide;
import com.pelratro.easyads.EasyAds;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

/**
 * The only screen host. Every screen is an mFragment in relMaster; dialogs are views laid over
 * it: RelMainDialog (MainDialog, ShowDialogGift), relMainDialog (daily gift or challenge), RelVideo
 * (FragShowVideo) and RelDialog (message boxes), top to bottom in the order they cover each other.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set only in onCreate and never cleared. getGlobal returns null before the first onCreate,
     * and afterwards it returns the most recently created instance.
     */
    private static MainActivity global;
    /**
     * Receives back presses. startFrag and OnShowVideo overwrite it, while OnHideVideo leaves it
     * unchanged; setCurrentFragment points it elsewhere.
     */
    mFragment currentFragment;
    FragShowVideo fragShowVideo;
    Bundle data = new Bundle();
    /**
     * These are absolute deadlines on elapsed realtime, not seconds left, so the countdowns keep
     * running while nothing polls them and ignore wall-clock changes.
     */
    long timeEnd, videoTimeEnd;

    public static MainActivity getGlobal() {
        return global;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so its interceptors see every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        global = this;
        setContentView(R.layout.activity_main);
        // Presenter is set up before FragSplash starts, so it is ready when the first screen sends
        // a request.
        Presenter.get_global().OnCreate(this, mLocalData.getServerUrl(this, Setting.GetUrl()), mLocalData.getToken(this));
        mSoundManager.getGlobal().OnCreate();
        FinishFragStartFrag(new FragSplash());
    }

    @Override
    protected void onResume() {
        super.onResume();
        EasyAds.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EasyAds.getInstance().onPause(this);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the current fragment's mBackPressed instead of the default, and with no
        // current fragment the press is dropped. onSupperBack reaches the default behaviour.
        if (currentFragment != null)
            currentFragment.mBackPressed();
    }

    public void onSupperBack() {
        super.onBackPressed();
    }

    public void FinishFragStartFrag(mFragment fragment) {
        startFrag(fragment, null, 0);
    }

    public void FinishFragStartFrag_ShareElement(mFragment fragment, List<View> shared, int transition) {
        startFrag(fragment, shared, transition);
    }

    /**
     * This behaves exactly like FragFinishFragStartFrag_ShareElement, because both pass identical
     * arguments to startFrag.
     */
    public void FinishFragStartFrag_ShareElement_NoBack(mFragment fragment, List<View> shared, int transition) {
        startFrag(fragment, shared, transition);
    }

    /**
     * The dialogs of the screen that is left go with it; a message box stays.
     */
    void startFrag(mFragment fragment, List<View> shared, int transition) {
        // The video layer is not touched either, and the replace below affects only relMaster, so
        // a shown FragShowVideo survives the switch.
        HideMainDialog();
        OnHideDailyDialog();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shared != null) {
            // The transition id is read only when shared views are given. Views without a
            // transition name are skipped, so addSharedElement never gets a null name.
            fragment.setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(transition));
            for (View view : shared)
                if (view != null && ViewCompat.getTransitionName(view) != null)
                    transaction.addSharedElement(view, ViewCompat.getTransitionName(view));
            transaction.setReorderingAllowed(true);
        }
        // commitAllowingStateLoss lets a switch requested after onSaveInstanceState go through
        // instead of throwing, but that switch can be lost if the activity is recreated.
        transaction.replace(R.id.relMaster, fragment).commitAllowingStateLoss();
        currentFragment = fragment;
    }

    public mFragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(mFragment fragment) {
        currentFragment = fragment;
    }

    void showIn(int layer, View view) {
        ViewGroup group = findViewById(layer);
        // A layer holds at most one view: clearing it first makes a new dialog replace the one in
        // that layer rather than stack on it.
        group.removeAllViews();
        group.addView(view);
        group.setVisibility(View.VISIBLE);
    }

    void hide(int layer) {
        ViewGroup group = findViewById(layer);
        group.removeAllViews();
        group.setVisibility(View.GONE);
    }

    public void ShowMessageBox(RelMessageBox box) {
        showIn(R.id.RelDialog, box);
    }

    public void HideMessageBox() {
        hide(R.id.RelDialog);
    }

    public void onBackWithoutBuyDialog(FragMain main) {
        // The flag is reset before the dialog shows, so this prompt is not offered again until
        // something sets the flag again.
        nValue.getGlobal().setShowDialogNotBuy(false);
        showIn(R.id.RelDialog, new didntBuyDialog(this, main));
    }

    public void MainDialog(String kind, FragMain main) {
        View dialog;
        // Kinds match by exact string, and any unlisted one, such as "Daily" with a capital
        // letter, falls through to RelSetPoint.
        if (kind.equals("Regret"))
            dialog = new RegretDialog(this);
        else if (kind.equals("specialOffer"))
            dialog = new SpecialDialog(this, nValue.getGlobal().getMainResults(), main);
        else if (kind.equals("daily") && ((ViewGroup) findViewById(R.id.RelMainDialog)).getChildCount() > 0)
            return; // a shown dialog (the regret survey) stays; the daily login comes on a later home visit
        else if (kind.equals("daily"))
            dialog = new RelDailyLogin(this, _RelHome.getMain);
        else if (kind.equals("giftHall"))
            dialog = new RelDialogGiftHall(this);
        else
            dialog = new RelSetPoint(this);
        showIn(R.id.RelMainDialog, dialog);
    }

    public void ShowDialogGift(ModelGift gift) {
        showIn(R.id.RelMainDialog, new RelGift(this, gift));
    }

    public void HideMainDialog() {
        hide(R.id.RelMainDialog);
    }

    public void OnShowDailyDialog(getLogoGift logoGift, ChDialogData chDialogData, FragMain main, _RelHome relHome, boolean isFromFree) {
        // logoGift takes precedence: when it is non-null, chDialogData and isFromFree are ignored.
        if (logoGift != null)
            showIn(R.id.relMainDialog, new RelLogoDialog(this, logoGift, relHome));
        else
            showIn(R.id.relMainDialog, new RelDialogChalleng(this, chDialogData, main, relHome, isFromFree));
    }

    public void OnHideDailyDialog() {
        hide(R.id.relMainDialog);
    }

    public void OnShowVideo(mVideoParent parent, boolean isFree, boolean isTapsell) {
        // The video fragment gets its own container, so the screen below keeps its fragment, yet
        // it becomes currentFragment so back presses reach the video.
        fragShowVideo = new FragShowVideo().SetParent(parent).isFreeIsTapsell(isFree, isTapsell);
        findViewById(R.id.RelVideo).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.RelVideo, fragShowVideo).commitAllowingStateLoss();
        currentFragment = fragShowVideo;
    }

    public void OnHideVideo() {
        // The null check lets this run when no video is shown, and the layer is hidden either way.
        if (fragShowVideo != null)
            getSupportFragmentManager().beginTransaction().remove(fragShowVideo).commitAllowingStateLoss();
        fragShowVideo = null;
        findViewById(R.id.RelVideo).setVisibility(View.GONE);
    }

    public void showPoint() {
        HideMainDialog();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    public void setBackground(int color) {
        findViewById(R.id.relMainAll).setBackgroundColor(color);
    }

    public void setColorTint(View view, String color) {
        // parseColor takes forms like "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
        // for a string it cannot parse.
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(Color.parseColor(color)));
    }

    public void TransitionResize(View view, boolean animate) {
        // Only the next layout change inside view is animated, so callers change its bounds after
        // this call, and view must be a ViewGroup for the cast. With animate false this does
        // nothing.
        if (animate)
            TransitionManager.beginDelayedTransition((ViewGroup) view, new ChangeBounds());
    }

    public void PlaySound(int raw) {
        MediaPlayer player = MediaPlayer.create(this, raw);
        // Each call owns its player and frees it on completion, so overlapping sounds do not cut
        // each other off.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    /**
     * Daily-coin countdown: seconds left until the next daily coin.
     */
    public void setTimer(int sec) {
        // The multiply is done in long, so a large sec cannot overflow int. For example,
        // setTimer(90) at elapsed time 1,000,000 ms stores 1,090,000.
        timeEnd = SystemClock.elapsedRealtime() + sec * 1000L;
    }

    public int getTime() {
        // Division truncates, so 2,500 ms left reads as 2. Past the deadline, max returns 0
        // instead of a negative count.
        return (int) Math.max(0, (timeEnd - SystemClock.elapsedRealtime()) / 1000);
    }

    /**
     * Seconds until the next rewarded video may be watched.
     */
    public void setVideoTimer(int sec) {
        videoTimeEnd = SystemClock.elapsedRealtime() + sec * 1000L;
    }

    public int getVideoTimer() {
        // Before any setVideoTimer call, videoTimeEnd is 0, so this returns 0.
        return (int) Math.max(0, (videoTimeEnd - SystemClock.elapsedRealtime()) / 1000);
    }

    public void saveData(Bundle bundle) {
        // The bundle is kept by reference, not copied, so later changes by the sender show through
        // getData.
        data = bundle;
    }

    public Bundle getData() {
        return data;
    }

    public void PlayerIDOneSignal(String id) {
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {
            }

            @Override
            public void OnSucceed(globalResult result) {
                // Only a success records the flag locally. An error is ignored, so after a failed
                // report the flag stays unset and nothing here retries.
                mLocalData.setPlayerId(MainActivity.this, true);
            }

            @Override
            public void OnError(String error, int code) {
            }
        }, "users", "playerID", "", new playerID(id), globalResult.class);
    }

    public void freeMemory() {
        // Glide's memory cache is emptied, then the VM is asked for a collection, though System.gc
        // is only a hint.
        Glide.get(this).clearMemory();
        System.gc();
    }

    public static void hideKeyboard() {
        // The method is static and acts on the latest activity through global. With no focused
        // view, no keyboard is hidden.
        View view = global.getCurrentFocus();
        if (view != null)
            ((InputMethodManager) global.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
