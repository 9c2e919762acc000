/*
 * Downloads an image with an HTTP GET on a new background thread and hands the decoded bitmap to
 * an ImgCallBack on the activity's UI thread. Init starts the thread. downloadImage opens the
 * stream through getHttpConnection, decodes it, and posts onError if an exception is thrown.
 * onSuccess is posted only when decoding produced a bitmap, so a response that decodes to null
 * without throwing triggers neither callback.
 */
package com.allefen.picopool.Game.picGame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.allefen.picopool.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadImage {


    public static void Init(String url, ImgCallBack callBack){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                    final Bitmap bitmap = downloadImage(url,callBack);

                    MainActivity.getGlobal().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap!=null)
                                callBack.onSuccess(bitmap);
                        }
                    });
            }
        });
        thread.start();
    }

    private static Bitmap downloadImage(String url,ImgCallBack callBack) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel instead of four, which halves memory but drops alpha;
        // inSampleSize 1 keeps the full resolution.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = null;
        options.inSampleSize = 1;
        InputStream stream = null;

        try {
            stream = getHttpConnection(url);
            bitmap = BitmapFactory.decodeStream(stream, null, options);
            stream.close();

        } catch (Exception e) {
            e.printStackTrace();

            MainActivity.getGlobal().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread like onSuccess, so callers can touch views from
                    // either callback.
                    callBack.onError();
                }
            });
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }


    // Makes HttpURLConnection and returns InputStream, or null if the response is not 200
    private static InputStream getHttpConnection(String urlString)throws IOException {
        InputStream stream = null;
        URL url = new URL(urlString);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        connection.setRequestMethod("GET");
        connection.connect();

        int responseCode = connection.getResponseCode();
        if (responseCode == HttpURLConnection.HTTP_OK) {

            stream = connection.getInputStream();

        } else {
            // Only the OK case keeps the connection open; the caller then owns the returned stream
            // and must close it.
            connection.disconnect();
        }
        return stream;
    }
}
