/*
 * Callback for the checkVideo request made by mVideoParent.onGetVideo.
 */
package com.allefen.picopool.Other.Video;

import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.video.GetVideoResult;

public interface OnGetVideoEvent {
    void OnSucceed(GetVideoResult getVideoResult);
    void OnError(IView iView);

}
