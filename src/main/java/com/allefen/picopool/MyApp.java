/*
 * Sets up the app process: multidex before startup, then in onCreate the OneSignal and Pushe
 * notification handlers, a default font, an async device-name lookup and a process-wide crash
 * handler. Both notification paths read a "model" field from the payload and either give the
 * payload to jsonHandeler or store the model in nValue. The crash handler builds a CrashRequest
 * from the throwable, FullModell and nValue's response data, posts it through Presenter on a new
 * looper thread, then ends the process after two seconds. FullModell stays null until the
 * DeviceName callback runs, so an earlier crash reports the device as "null".
 */
package com.allefen.picopool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import co.pushe.plus.Pushe;
import co.pushe.plus.notification.NotificationButtonData;
import co.pushe.plus.notification.NotificationData;
import co.pushe.plus.notification.PusheNotification;
import co.pushe.plus.notification.PusheNotificationListener;

import com.allefen.picopool.Core.Get.CrashRequest;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Setting.jsonHandeler;
import com.allefen.picopool.Setting.mLocalData;
import com.allefen.picopool.Setting.nValue;
import com.jaredrummler.android.device.DeviceName;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApp extends MultiDexApplication {

    /**
     * Last "model" read from a notification payload, shared by the OneSignal and Pushe click
     * paths, so each click overwrites the previous value.
     */
    String typeMessage = "";
    /**
     * Filled asynchronously in onCreate. Until then it is null, and string concatenation in the
     * crash report prints it as "null".
     */
    String FullModell ;
    PackageInfo pInfo;

    /**
     * Passed to OneSignal.setAppId in onCreate, after initWithContext.
     */
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing multidex here, before onCreate, lets classes in secondary dex files load
        // before any app code touches them.
        MultiDex.install(MyApp.this);

    }

    /**
     * Inner, non-static class, so calljson writes the enclosing MyApp's typeMessage and uses its
     * getApplicationContext.
     */
    public class NotificationOpenHelper implements OneSignal.OSNotificationOpenedHandler {

        Context context;

        public NotificationOpenHelper(Context context) {
            this.context = context;
        }

        @Override
        public void notificationOpened(OSNotificationOpenedResult result) {
            OSNotification notification = result.getNotification();
            // Additional data can be null for a notification sent without custom fields, which
            // calljson ignores.
            calljson(notification.getAdditionalData());


        }
        /**
         * Null data does nothing. If "model" is missing, typeMessage is reset to "".
         * The else branch then fails the same lookup and only logs it.
         */
        void calljson(JSONObject jsonObject) {
            if (jsonObject != null) {
                try {
                    // getString throws JSONException when the key is absent.
                    typeMessage = jsonObject.getString("model");
                } catch (JSONException e) {
                    typeMessage = "";
                }


                Log.e("stufPushPole", typeMessage);
                // A model of "json" hands the whole object to jsonHandeler. Any other value is
                // stored as the join model, which FragSplash routes after login.
                if (typeMessage.equals("json")) {
                    new jsonHandeler().getJson(jsonObject, jsonObject, getApplicationContext());

                } else {
                    try {
                        nValue.getGlobal().setJoinModel(jsonObject.getString("model"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    @Override
    public void onCreate() {
        // Base setup runs first, before any SDK receives this application as context.
        super.onCreate();

        // Order used here: context first, then app id, then the handler that runs calljson for
        // each opened OneSignal notification.
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);
        OneSignal.setNotificationOpenedHandler(new NotificationOpenHelper(getApplicationContext()));
        // Calligraphy applies fonts/dana.ttf to every inflated text view that sets no font. A view
        // can choose another font through the fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/dana.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());



        // Lookup is asynchronous and its error argument is ignored. Manufacturer M, market name N
        // and model X give FullModell "M N X".
        DeviceName.with(this).request(new DeviceName.Callback() {
            @Override
            public void onFinished(DeviceName.DeviceInfo info, Exception error) {
                FullModell =info.manufacturer+" "+info.marketName+" "+info.model;

            }
        });
        // Report the crash from a separate looper thread, give it time to send, then exit.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            // The report runs on a fresh thread while the crashing thread waits below.
            new Thread(() -> {


                // Gives this thread a message queue so that code in PostAction that needs a Looper
                // can run on it.
                Looper.prepare();

                // This runs outside the try, so an exception here ends this thread without a
                // report. For example, "com.allefen.picopool.Ui.HomeFragment" becomes
                // "Ui_HomeFragment".
                String atitle = MainActivity.getGlobal().getCurrentFragment().getClass().getName();
                atitle = atitle.replace("com.allefen.picopool.","");
                atitle = atitle.replace(".","_");

                // Set by exactly one of the three branches below, each more reduced than the last.
                CrashRequest crashRequest;
                try {
                    String StackTrace = "";
                    for (int i = 0; i < throwable.getStackTrace().length; i++) {
                    StackTrace +=throwable.getStackTrace()[i].getLineNumber()+""+" "+ throwable.getStackTrace()[i].getClassName()+"\n";

                    }
                    // Title text holds throwable.toString plus the top frame's class, method and
                    // line. An empty stack trace makes index 0 throw and falls to the catch.
                    crashRequest = new CrashRequest(throwable.toString()+
                            "\n" + "Class Name" + " :\n" + throwable.getStackTrace()[0].getClassName() +
                            "\n" + "Method Name" + " :\n" + throwable.getStackTrace()[0].getMethodName() +
                            "\n" + "Line Number" + " :\n" + throwable.getStackTrace()[0].getLineNumber()+""

                            ,"\nDevice Name :"+FullModell+"\nAndroid SDK Version :"+Build.VERSION.SDK_INT+""
                            +"\nMethods :\n"+StackTrace+"\nFragment :"+MainActivity.getGlobal().getCurrentFragment().getClass().getName()


                            ,atitle, nValue.getGlobal().getFirstResponseData(), nValue.getGlobal().getSecondResponseData());
                } catch (Exception error) {
                    error.printStackTrace();
                    try {
                        // Fallback with only the message, which can be null, plus device name and
                        // SDK version.
                        crashRequest = new CrashRequest(throwable.getMessage(),
                                "\nDevice Name :"+FullModell+"\n" +
                                        "\nAndroid SDK Version :"+Build.VERSION.SDK_INT,atitle,nValue.getGlobal().getFirstResponseData()
                                ,nValue.getGlobal().getSecondResponseData());

                    } catch (Exception er) {
                        er.printStackTrace();
                        // Last fallback puts fixed text in both message fields but still sends the
                        // fragment title and response data.
                        crashRequest = new CrashRequest("خطای نامشخص","خطای نامشخص",atitle,nValue.getGlobal().getFirstResponseData(),
                                nValue.getGlobal().getSecondResponseData());
                    }
                }

                // Re-initialises the shared Presenter with the URL from mLocalData.getServerUrl,
                // given a default address, and Presenter's own server key before posting.
                Presenter.get_global().OnCreate(MyApp.this, mLocalData.getServerUrl(MyApp.this, "https://api.app-backend.example/"),
                                Presenter.get_global().getSERVER_KEY());
                // Callbacks are empty because the process exits whatever the outcome. The request
                // goes to "report"/"crash" and expects a String response.
                Presenter.get_global().PostAction(new IView<String>() {
                        @Override
                        public void OnError(String error, int code) {

                        }

                        @Override
                        public void OnSucceed(String item) {

                        }

                        @Override
                        public void SendRequest() {

                        }
                    },
                        "report","crash","",crashRequest,String.class);

                // Blocks this thread processing messages until System.exit ends the process.
                Looper.loop();
            }).start();

            try {
                // Gives the report thread two seconds to send. The exit that follows happens
                // whether or not the post has finished.
                Thread.sleep(2000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            System.exit(0);
        });

        // Received Pushe notifications are only logged. Clicks parse the custom content and route
        // it like calljson.
        Pushe.getPusheService(PusheNotification.class)
                .setNotificationListener(new PusheNotificationListener() {
                    @Override
                    public void onNotification(NotificationData notification) {
                        Log.e("stufpush","notif recive"+notification.getCustomContent());

                    }

                    @Override
                    public void onNotificationClick(NotificationData notification) {
                        Log.e("stufPushPole","click");

                        try{
                            // Content that is not JSON, or that has no "model", is caught below
                            // and leaves typeMessage unchanged, unlike the OneSignal path, which
                            // resets it to "".
                            JSONObject object = new JSONObject(notification.getCustomContent());
                            typeMessage = object.getString("model");


                            Log.e("stufPushPole",typeMessage);
                            if(typeMessage.equals("json")){
                                new jsonHandeler().getJson(object,object,getApplicationContext());

                            }else {
                                try {
                                    // Repeats the lookup that just succeeded above, so this catch
                                    // is reached only if that lookup behaves differently the
                                    // second time.
                                    nValue.getGlobal().setJoinModel(object.getString("model"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onCustomContentNotification(Map<String, Object> map) {
                        JSONObject customContent = new JSONObject(map);


                    }

                    @Override
                    public void onNotificationButtonClick(NotificationButtonData notificationButtonData, NotificationData notificationData) {

                    }

                    @Override
                    public void onNotificationDismiss(NotificationData notificationData) {

                    }
                });


    }

}
