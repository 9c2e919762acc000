/*
 * Shows the free-coin page. onCreateView fills the coin labels and calls SendRequest, which starts
 * the progress view and, after 1000 ms, asks Presenter for "freePage". OnSucceed then installs a
 * new FreeAdapter. showVideo requests a "free" video that MainActivity plays, and the three video
 * callbacks report the outcome with the stored Uid to FinishEvent, which updates coins, timer and
 * the claimed row and reloads the page. relFreeVideo must be set through setRelFreeVideo before
 * any video flow, and fragMain and relHome through fragFree before the list or store callbacks
 * run.
 */
package com.allefen.picopool.Other.Free;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.FreePage.FreePageResult;
import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Core.video.GetVideoResult;
import com.allefen.picopool.Core.video.WatchVideoResult;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Store.StoreParent;
import com.allefen.picopool.Main._RelHome;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.Other.Free.FreeItems.Video.RelFreeVideo;
import com.allefen.picopool.Other.Video.OnFinishVideoEvent;
import com.allefen.picopool.Other.Video.OnGetVideoEvent;
import com.allefen.picopool.Other.Video.mVideoParent;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;

public class _FragFree extends mVideoParent implements IView<FreePageResult>, StoreParent {

    /**
     * Holds the id from the last granted video request; the finish reports send it back, and it
     * stays "" until a request succeeds.
     */
    private String Uid = "";

    View parent;
    private mProgress mProgress;
    RelFreeVideo relFreeVideo;
    /**
     * Stores the main fragment and home view, which later feed FreeAdapter, onSuccedBuy,
     * onPlayGame and onHideDialog; it returns this so it can be chained after construction.
     */
    public _FragFree fragFree(FragMain fragMain, _RelHome relHome)
    {
        this.fragMain = fragMain;
        this.relHome = relHome;
        return this;
    }
    private FragMain fragMain;
    _RelHome relHome;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.frag_free_base, container, false);
        // The root is kept in a field so SendRequest, OnSucceed and setCoins can reach its views
        // after onCreateView returns.
        this.parent = parent;
        Setting setting = new Setting();
        setting.setTypeFace((TextView)parent.findViewById(R.id.txtGGoldenCoin));
        setting.setTypeFace((TextView)parent.findViewById(R.id.txtSSilverCoin));

        MainActivity.getGlobal().getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_RESIZE);


        MainActivity.getGlobal().setBackground(Color.parseColor("#F7DC5A"));
        mProgress = (com.allefen.picopool.Setting.mProgress) parent.findViewById(R.id.mProgressP);
        // Fills the silver and golden labels and their progress bars; the remaining slots are
        // passed as null.
        new Setting().setCoinReq((TextView) parent.findViewById(R.id.txtSSilverCoin),
                (TextView) parent.findViewById(R.id.txtGGoldenCoin),
                null,
                (ProgressBar) parent.findViewById(R.id.progresSilver),
                (ProgressBar) parent.findViewById(R.id.progresGolden), null, null, null, null);

        SendRequest();
        return parent;
    }

    @Override
    public void SendRequest() {
        mProgress.sendReq(parent.findViewById(R.id.Recycler));
        // new Handler() binds to the calling thread's Looper, so the request runs 1000 ms later on
        // that same thread, after the progress view is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Presenter.get_global().GetAction(_FragFree.this, "freePage", "get","", FreePageResult.class);
            }
        }, 1000);
    }

    @Override
    public void OnSucceed(FreePageResult result) {
        mProgress.onSucceed();
        checkHasDialog();
        // A new adapter is built on every success, so each reload, including the one after a
        // video, replaces the whole list.
        FreeAdapter freeAdapter= new FreeAdapter(result, this, fragMain, relHome);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        RecyclerView recyclerView = parent.findViewById(R.id.Recycler);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(freeAdapter);
    }

    @Override
    public void OnError(String s, int EditOption) {
        // Only the progress view reacts to an error; the recycler keeps whatever it showed before.
        mProgress.onError(this);
    }

    /**
     * Reads from the global login data, so it shows fresh totals only after that data has been
     * replaced, as FinishEvent does first.
     */
    public void setCoins()
    {
        ((TextView) parent.findViewById(R.id.txtSSilverCoin)).setText(""+nValue.getGlobal().getLoginData().getProperties().getSilver());
        ((TextView) parent.findViewById(R.id.txtGGoldenCoin)).setText(""+nValue.getGlobal().getLoginData().getProperties().getGolden());
    }

    private void checkHasDialog()
    {
        // Asks for the "free" page notification dialog 500 ms after the page data arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new Setting().globalNotifDig(getContext(), "free");
            }
        }, 500);
    }

    public RelFreeVideo getRelFreeVideo() {
        return relFreeVideo;
    }

    public void setRelFreeVideo(RelFreeVideo relFreeVideo) {
        this.relFreeVideo = relFreeVideo;
    }

    /**
     * The tapped view is stored on relFreeVideo and disabled to block repeat taps. Each of the
     * three request outcomes below turns it back on.
     */
    public void showVideo(View v)
    {
        relFreeVideo.VideoClickView = v;
        v.setClickable(false);
        super.onGetVideo("free", new OnGetVideoEvent() {
            @Override
            public void OnSucceed(GetVideoResult result) {
                if(result.isSuccess()) {
                    v.setClickable(true);

                    MainActivity.getGlobal().OnShowVideo(_FragFree.this, true, result.isTapsell());
                    // Saved after OnShowVideo is called; the finish callbacks read it once
                    // playback ends.
                    Uid = result.getUid();
                }
                else
                {
                    v.setClickable(true);
                    MainActivity.getGlobal()
                            .ShowMessageBox(new RelMessageBox(getContext())
                                    .CustomDialog(result.getDialog()));
                }
            }

            @Override
            public void OnError(IView mFrag) {
                v.setClickable(true);
                MainActivity.getGlobal()
                        .ShowMessageBox(new RelMessageBox(getContext())
                                .ButtonExit(Setting.ServerError(), R.drawable.ic_faild));
            }
        });
    }

    @Override
    public void mSucceedVideo(boolean isTapsell) {
        super.mSucceedVideo(isTapsell);
        // The three video overrides differ only in the status sent with the Uid: "success",
        // "error" or "cancel", each after the parent's own handling.
        super.onFinishVideo(Uid, "success", isTapsell, FinishEvent);
        relFreeVideo.VideoClickView.setClickable(true);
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
     * On a successful report it replaces the global login data, restarts the video timer from its
     * locked seconds, shows the server's dialog, updates coins, dims the registered row and
     * reloads the page. CheckBlockVideo runs whether or not the report succeeded.
     */
    private OnFinishVideoEvent FinishEvent = new OnFinishVideoEvent() {
        @Override
        public void onFinish(WatchVideoResult result) {
            if(result.isSuccess())
            {


                nValue.getGlobal().setLoginData(result.getLoginData());
                MainActivity.getGlobal().setVideoTimer(result.getLoginData().getVideo().getLockedSec());
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));

                // Read after setVideoTimer so RelFreeVideo gets the new lock time rather than the
                // previous one.
                relFreeVideo.videoLockedTime = MainActivity.getGlobal().getVideoTimer();

                mSoundManager.getGlobal().PlayGetCoin();
                setCoins();
                // Dims to 0.3, lower than the 0.7 that OnStart uses for used rows. This acts on
                // the last row that OnStart registered, and the reload below then rebuilds the
                // list anyway.
                relFreeVideo.getRelItemRayganha().findViewById(R.id.imgCoin).setAlpha(0.3f);
                relFreeVideo.getRelItemRayganha().findViewById(R.id.imgCircleItem).setBackgroundResource(R.drawable.yellow_panel);
                relFreeVideo.getRelItemRayganha().findViewById(R.id.imgLineItem).setBackgroundColor(getResources().getColor(R.color.colorYellow));
                SendRequest();
            }
            relFreeVideo.CheckBlockVideo();
        }

        @Override
        public void onError(String s, IView mFrag) {
            relFreeVideo.VideoClickView.setClickable(true);
            MainActivity.getGlobal()
                    .ShowMessageBox(new RelMessageBox(getContext())
                            .ButtonExit(Setting.ServerError(), R.drawable.ic_faild));
        }
    };

    @Override
    public void mBackPressed() {
        // Replaces this fragment with a fresh FragMain.
        MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageSetting());
    }


    @Override
    public void onSuccedBuy(LoginData loginDat, Properties properties) {
        new Setting().updateData(loginDat, properties);
        nValue.getGlobal().setBuyFromFree(false);
        mSoundManager.getGlobal().PlayGetCoin();
        if(fragMain.getRelDialogChalleng() != null)
        {
            onPlayGame();
        }
    }

    @Override
    public void onErrorBuy() {
        MainActivity.getGlobal().HideMainDialog();
        nValue.getGlobal().setBuyFromFree(false);
        // Shows the payment-failed box 1000 ms after the main dialog is hidden.
        new Handler().postDelayed(() -> MainActivity.getGlobal()
                .ShowMessageBox(new RelMessageBox(getContext())
                        .ButtonExit("متاسفانه  پرداخت انجام نشد", R.drawable.ic_faild)), 1000);
    }

    @Override
    public void onHideDialog() {
        relHome.hideItemBuy();
        MainActivity.getGlobal().HideMainDialog();
    }

    /**
     * Needs a non-null challenge dialog, which onSuccedBuy checks first. It relabels the price
     * button, sets canClickSpecial to 1 and starts the game with 1.
     */
    public void onPlayGame()
    {
        ((TextView)fragMain.getRelDialogChalleng().findViewById(R.id.txtPricBtn)).setText("شروع");
        fragMain.getRelDialogChalleng().canClickSpecial = 1;
        fragMain.getRelDialogChalleng().onPlayGame(1);
    }
}
