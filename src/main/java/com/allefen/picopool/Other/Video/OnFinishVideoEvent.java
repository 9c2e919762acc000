/*
 * Callback for the result of the watchVideo request made by mVideoParent.onFinishVideo.
 */
package com.allefen.picopool.Other.Video;

import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.video.WatchVideoResult;

public interface OnFinishVideoEvent {

    void onFinish(WatchVideoResult watchVideoResult);
    void onError(String ErrMsg, IView iView);


}
