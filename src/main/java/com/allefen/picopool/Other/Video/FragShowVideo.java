/*
 * Shows a rewarded video ad and reports exactly one outcome to the parent fragment. EasyAds tries
 * its rewarded networks first, with a TapsellPlus rewarded video as the fallback. onCreateView
 * starts the EasyAds load, the TapsellPlus request and a two-minute timeout all at once. After two
 * EasyAds failure callbacks, checkTabligh shows the preloaded TapsellPlus ad, reports an error, or
 * waits for the pending request through load_vid_tapsel. Each outcome posts to the main thread a
 * call to a VIDEO_PARENT hook, then hides the video and returns to VIDEO_PARENT. The flags isClose
 * and isOpen stop ads from showing, and the timeout from firing, once the result is settled.
 */
package com.allefen.picopool.Other.Video;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mProgress;
import com.pelratro.easyads.EasyAds;
import com.pelratro.easyads.model.AdColonyConfig;
import com.pelratro.easyads.model.ApplovinConfig;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

    public class FragShowVideo extends mFragment implements EasyAds.RewardedDelegate {

        /**
         * Receives the outcome hooks; it must be set through SetParent before any outcome runs,
         * because every outcome runnable dereferences it.
         */
        public mVideoParent VIDEO_PARENT;

        public FragShowVideo SetParent(mVideoParent video_parent)
        {
            VIDEO_PARENT=video_parent;

            return this;
        }

        /**
         * Set by the EasyAds reward callback and read when that ad closes, to choose between
         * success and not finished.
         */
        public boolean reward = false;
        /**
         * The TapsellPlus counterpart of reward: set in onRewarded and read in onClosed.
         */
        boolean inSee = false;
        /**
         * Has three states that checkTabligh branches on: "" while the TapsellPlus request is
         * pending, the response id once it loads, and null after it fails.
         */
        public String rewardedResponseId = "";

        /**
         * Set when the fallback is needed before the TapsellPlus response has arrived, so the
         * request callback itself shows the ad or reports the error.
         */
        public boolean load_vid_tapsel = false;

        /**
         * Once isClose is set, onRewardedAdLoaded and showvideoTapsel return without showing
         * anything.
         */
        boolean isClose = false;
        /**
         * Once isOpen is true, the timeout runnable does nothing.
         */
        boolean isOpen=false;

        String videoToken = "YOUR_TAPSELL_REWARDED_ZONE_ID";
        String freeVideoToken = "YOUR_TAPSELL_FREE_REWARDED_ZONE_ID";
        mProgress mProgress;
        View parent;

        /**
         * Shared by both EasyAds failure callbacks; the fallback runs only when the count equals
         * exactly 2, so a third callback does not trigger it again.
         */
        int i = 0;
        boolean isTapsell=false;
        /**
         * Must run before onCreateView, because loadvideoTapsel reads videoToken there; isTapsell
         * is only passed through to the parent hooks.
         */
        public FragShowVideo isFreeIsTapsell(boolean isFree,boolean isTapsell) {
            if (isFree)
                this.videoToken = freeVideoToken;

            this.isTapsell=isTapsell;
            return this;
        }

        public interface WhoFirst {

            void OnErrorVideo();
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            parent = inflater.inflate(R.layout.frag_show_video, container, false);
            mProgress = parent.findViewById(R.id.mProgress);
            mProgress.sendReq();

            EasyAds.getInstance().changeArrangement(EasyAds.NETWORK_APPLOVIN, EasyAds.NETWORK_ADCOLONY);
            EasyAds.getInstance().initialize(MainActivity.getGlobal(), new ApplovinConfig("YOUR_APPLOVIN_SDK_KEY", "", "YOUR_APPLOVIN_REWARDED_AD_UNIT_ID"), new AdColonyConfig("YOUR_ADCOLONY_APP_ID", "", "YOUR_ADCOLONY_REWARDED_ZONE_ID"));
            EasyAds.getInstance().setGDRPConsent(MainActivity.getGlobal(), true);
            // The delegate is registered before loadRewardedAd so that every load callback reaches
            // this fragment.
            EasyAds.getInstance().setRewardedDelegate(this);
            EasyAds.getInstance().loadRewardedAd(MainActivity.getGlobal());
            // Requested in parallel so that the fallback ad may already be loaded by the time
            // EasyAds gives up.
            loadvideoTapsel();

            OnTimeOut();
            Log.e("stuf", "onCreateView: ");
            return parent;
        }

        @Override
        public void onRewardedAdLoaded(String network) {
            if (isClose)
                return;
            EasyAds.getInstance().showRewardedAd(MainActivity.getGlobal());
            isOpen = true;
        }

        @Override
        public void onRewardedAdClicked(String network) {

        }

        @Override
        public void onRewardedAdReward(String network) {
            reward = true;
        }

        @Override
        public void onRewardedAdClosed(String network) {
            // A close from the AdColony network counts as success even without a reward callback;
            // for other networks, the reward flag decides.
            if (reward || network.equals(EasyAds.NETWORK_ADCOLONY))
                OnSucceedVideo();
            else
                OnNotFinishVideo();

        }

        @Override
        public void onTryNextNetworkForRewarded(String network) {
            Log.e("stuf", "onTryNextNetworkForRewarded:");
            // For example, one try-next callback followed by one load-failed callback brings i to
            // 2 and starts the fallback.
            i = i + 1;
            if (i == 2)
                checkTabligh();

        }

        @Override
        public void onRewardedAdLoadFailed() {
            Log.e("stuf", "onRewardedAdLoadFailed:");
            i = i + 1;
            if (i == 2)
                checkTabligh();

        }

        /**
         * A non-empty id shows the ad now and null reports an error; "" means the request is still
         * pending, so the flag defers the decision to its callback.
         */
        public void checkTabligh() {

            if (rewardedResponseId != null && !rewardedResponseId.isEmpty()) {
                showvideoTapsel();
            } else if (rewardedResponseId == null)
                OnErrorVideo();
            else
                load_vid_tapsel = true;

        }

        public void loadvideoTapsel() {

            TapsellPlus.requestRewardedVideoAd(MainActivity.getGlobal(), videoToken, new AdRequestCallback() {

                @Override
                public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                    super.response(tapsellPlusAdModel);
                    Log.e("stuf", "load tapsle: ");
                    // The id is stored even when nobody is waiting yet, so a later checkTabligh
                    // can show the ad directly.
                    rewardedResponseId = tapsellPlusAdModel.getResponseId();

                    // Shows the ad only if the fallback is already waiting; the flag is then
                    // cleared.
                    if (load_vid_tapsel) {
                        showvideoTapsel();
                        load_vid_tapsel = false;
                    }

                }

                @Override
                public void error(String s) {
                    // null records the failure, so a later checkTabligh reports an error instead
                    // of waiting forever.
                    rewardedResponseId = null;
                    Log.e("stuf", "error load tapsle: ");
                    if (load_vid_tapsel) {

                        OnErrorVideo();
                        load_vid_tapsel = false;
                    }
                }
            });
        }

        public void showvideoTapsel() {
            // Skips the show if the user left or an error was already reported.
            if (isClose)
                return;
            Log.e("stufad", rewardedResponseId);
            TapsellPlus.showRewardedVideoAd(MainActivity.getGlobal(), rewardedResponseId,
                    new AdShowListener() {
                        @Override
                        public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                            //onOpened callback ad is shown to user
                            isOpen = true;
                            super.onOpened(tapsellPlusAdModel);

                        }

                        @Override
                        public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
                            super.onClosed(tapsellPlusAdModel);
                            // Success only if onRewarded arrived before the ad closed; otherwise
                            // it counts as not finished.
                            if (inSee == true)
                                OnSucceedVideo();
                            else
                                OnNotFinishVideo();

                        }

                        @Override
                        public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
                            super.onRewarded(tapsellPlusAdModel);
                            inSee = true;

                        }

                        @Override
                        public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                            super.onError(tapsellPlusErrorModel);
                            OnErrorVideo();


                        }
                    });

        }

        private void OnSucceedVideo() {

            // Posting to the main looper makes the parent hook and the fragment switch run on the
            // main thread, whatever thread the ad callback arrived on.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    VIDEO_PARENT.mSucceedVideo(isTapsell);
                    MainActivity.getGlobal().OnHideVideo();
                    MainActivity.getGlobal().setCurrentFragment(VIDEO_PARENT);
                }
            });

        }


        public void OnErrorVideo() {
            // Both flags are set first, so a late load callback cannot show an ad and the timeout
            // cannot report a second time.
            isClose = true;
            isOpen = true;

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    VIDEO_PARENT.mErrorVideo(isTapsell);
                    MainActivity.getGlobal().OnHideVideo();
                    MainActivity.getGlobal().setCurrentFragment(VIDEO_PARENT);
                }
            });

        }

        private void OnNotFinishVideo() {
            isClose = true;
            isOpen = true;

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    VIDEO_PARENT.mNotFinishVideo(isTapsell);
                    MainActivity.getGlobal().OnHideVideo();
                    MainActivity.getGlobal().setCurrentFragment(VIDEO_PARENT);
                }
            });

        }

        private void OnTimeOut() {
            // myLooper is the looper of the calling thread, here the one that ran onCreateView.
            Handler handler = new Handler(Looper.myLooper());
            // 120000 ms is two minutes.
            final int delay = 120000;//1000 milliseconds = 1 sec(s)
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Reports an error only if no ad has been opened and no error or not-finished
                    // outcome has already set isOpen.
                    if (!isOpen) {
                        OnErrorVideo();
                    }
                }
            }, delay);

        }

        @Override
        public void mBackPressed() {
            super.mBackPressed();

            // Leaving counts as not finished; this also sets isClose, so an ad that loads later is
            // not shown.
            OnNotFinishVideo();

        }
    }
