/*
 * Shows a two-button dialog. Watch asks mVideoParent's onGetVideo for the "main" video, and when
 * the server grants one it has MainActivity play it and keeps the returned uid. The three outcome
 * hooks then report "success", "error" or "cancel" for that uid through onFinishVideo. FinishEvent
 * reacts to the server's answer to that report with the coin sound and a new video lock time. Uid
 * is the only state that the request and the report share.
 */
package com.allefen.picopool.Other.Video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.video.GetVideoResult;
import com.allefen.picopool.Core.video.WatchVideoResult;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mSoundManager;

/**
 * The screen Setting.WhereGo("#video") opens: it offers the rewarded video of the home page
 * ("main") and reports its outcome, as FragMain does. Close and back go to the home page.
 */
public class FragVideo_dialog extends mVideoParent {
    View parent;
    /**
     * Uid of the last granted video. It stays empty until a request succeeds, and every outcome
     * report sends whatever it holds.
     */
    private String Uid = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        parent = inflater.inflate(R.layout.frag_dialog_video, container, false);
        // Each labelled view gets the app's typeface through its own Setting instance.
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtTitle));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.btnWatchVideo));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.btnCancel));

        // The press animation runs before showVideo disables the button, so the tap is still
        // shown.
        parent.findViewById(R.id.btnWatchVideo).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            showVideo(v);
        });
        parent.findViewById(R.id.btnCancel).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
        });
        return parent;
    }

    /**
     * The button stays unclickable until the video request answers, so a second tap cannot send
     * another request.
     */
    public void showVideo(View v) {
        v.setClickable(false);
        onGetVideo("main", new OnGetVideoEvent() {
            @Override
            public void OnSucceed(GetVideoResult result) {
                // Both callbacks re-enable the button first, so a refused or failed request leaves
                // it usable again.
                v.setClickable(true);
                // A refusal carries a dialog from the server, which is shown as it is; only a
                // grant starts playback.
                if (result.isSuccess()) {
                    MainActivity.getGlobal().OnShowVideo(FragVideo_dialog.this, true, result.isTapsell());
                    Uid = result.getUid();
                } else
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
            }

            @Override
            public void OnError(IView iView) {
                v.setClickable(true);
                // A request that failed gets the generic server-error box with an exit button.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.ic_faild));
            }
        });
    }

    @Override
    public void mSucceedVideo(boolean isTapsell) {
        super.mSucceedVideo(isTapsell);
        // Super runs first, then the outcome goes to the server with the stored uid. FinishEvent
        // is declared further down, but as a field initializer it is set when the fragment is
        // built, so it is not null here.
        super.onFinishVideo(Uid, "success", isTapsell, FinishEvent);
    }

    @Override
    public void mErrorVideo(boolean isTapsell) {
        super.mErrorVideo(isTapsell);
        // Same report as above, with the status "error".
        super.onFinishVideo(Uid, "error", isTapsell, FinishEvent);
    }

    @Override
    public void mNotFinishVideo(boolean isTapsell) {
        super.mNotFinishVideo(isTapsell);
        // "cancel" marks a video that was closed before its end.
        super.onFinishVideo(Uid, "cancel", isTapsell, FinishEvent);
    }

    /**
     * mVideoParent has already stored the new login data and shown the server's dialog.
     */
    private OnFinishVideoEvent FinishEvent = new OnFinishVideoEvent() {
        @Override
        public void onFinish(WatchVideoResult result) {
            // Only a granted reward plays the coin sound and restarts the timer; nothing else is
            // done for a refused report.
            if (result.isSuccess()) {
                mSoundManager.getGlobal().PlayGetCoin();
                // The locked seconds from the returned login data restart MainActivity's countdown
                // before the next video can be watched.
                MainActivity.getGlobal().setVideoTimer(result.getLoginData().getVideo().getLockedSec());
            }
        }

        @Override
        public void onError(String ErrMsg, IView iView) {
            // A report that got no answer gets the same generic server-error box as a failed
            // request.
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.ic_faild));
        }
    };

    @Override
    public void mBackPressed() {
        // Super runs first, as mFragment asks of every override.
        super.mBackPressed();
        MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
    }
}
