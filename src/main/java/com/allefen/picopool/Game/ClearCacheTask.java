/*
 * Clears Glide's memory and disk image caches for the app's global context when the task is
 * executed.
 */
package com.allefen.picopool.Game;

import android.os.AsyncTask;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.allefen.picopool.MainActivity;

public class ClearCacheTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Glide requires clearMemory to run on the main thread, so it runs in onPreExecute.
        Glide.get(MainActivity.getGlobal()).clearMemory();
        Log.i("skipped","onPre executed");

    }

    @Override
    protected Void doInBackground(Void... Void) {
        // clearDiskCache must run off the main thread, so it runs in doInBackground.
        Glide.get(MainActivity.getGlobal()).clearDiskCache();
        Log.i("skipped","do in back");
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }
}
