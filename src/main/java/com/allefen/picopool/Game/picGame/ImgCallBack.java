/*
 * Receives DownloadImage's result on the UI thread: either a non-null bitmap or a failure.
 */
package com.allefen.picopool.Game.picGame;

import android.graphics.Bitmap;

public interface ImgCallBack {
    void onSuccess(Bitmap bitmap);
    void onError();
}
