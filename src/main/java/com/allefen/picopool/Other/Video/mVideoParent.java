/*
 * Base fragment for screens that play a video through FragShowVideo. It provides three empty
 * outcome hooks for subclasses to override, and two server calls through Presenter. onGetVideo
 * posts to video/checkVideo with the page type, and onFinishVideo posts to video/watchVideo with
 * the user id, page type and isTapsell flag. Each anonymous IView forwards its result to the
 * caller's event object. SendRequest in each IView calls the same method again with the same
 * arguments, so a retry sends a fresh request.
 */
package com.allefen.picopool.Other.Video;

import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Core.video.GetVideoResult;
import com.allefen.picopool.Core.video.ReqWatchVideo;
import com.allefen.picopool.Core.video.WatchVideoResult;
import com.allefen.picopool.Core.video.reqCheckVideo;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.nValue;

    public class mVideoParent extends mFragment {


        /**
         * Called by FragShowVideo on the main thread before it switches back to this fragment; it
         * does nothing unless overridden.
         */
        public void mSucceedVideo(boolean isTapsell)
        {

        }
        public void mNotFinishVideo(boolean isTapsell)
        {

        }
        public void mErrorVideo(boolean isTapsell)
        {

        }




        public void onGetVideo(String pageType, OnGetVideoEvent event) {

            {
                Presenter.get_global().PostAction(new IView<GetVideoResult>() {
                    @Override
                    public void SendRequest() {
                        // A retry re-enters onGetVideo with the original arguments, which builds a
                        // new IView.
                        onGetVideo(pageType, event);
                    }

                    @Override
                    public void OnSucceed(GetVideoResult getVideoResult) {

                        event.OnSucceed(getVideoResult);

                    }

                    @Override
                    public void OnError(String ErrMsg, int ErrInt) {
                        // Passes this IView so the caller can retry through its SendRequest.
                        event.OnError(this);

                    }
                }, "video", "checkVideo", "", new reqCheckVideo(pageType), GetVideoResult.class);
            }
        }


        public void onFinishVideo(String uId, String pageType,boolean isTapsell, OnFinishVideoEvent finishVideoEvent) {

            Presenter.get_global().PostAction(new IView<WatchVideoResult>() {
                @Override
                public void SendRequest() {
                    onFinishVideo(uId, pageType,isTapsell, finishVideoEvent);

                }

                @Override
                public void OnSucceed(WatchVideoResult watchVideoResult) {

                    // The cached login data is replaced only on success, but a server dialog is
                    // shown in every case and onFinish always follows.
                    if(watchVideoResult.isSuccess())
                        nValue.getGlobal().setLoginData(watchVideoResult.getLoginData());

                    if (watchVideoResult.getDialog() != null) {
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(mVideoParent.this.getContext())
                                .CustomDialog(watchVideoResult.getDialog()));
                    }

                    finishVideoEvent.onFinish(watchVideoResult);
                }

                @Override
                public void OnError(String ErrMsg, int ErrInt) {
                    // Passes this IView so the caller can resend the watchVideo request.
                    finishVideoEvent.onError(ErrMsg, this);
                }
            }, "video", "watchVideo", "", new ReqWatchVideo(uId, pageType,isTapsell), WatchVideoResult.class);
        }




        @Override
        public void mBackPressed() {
            super.mBackPressed();
        }

    }
