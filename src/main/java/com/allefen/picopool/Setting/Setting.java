/*
 * Gathers app-wide helpers for the screens: input checks that show their error in a given
 * TextView, image loading through Picasso or Glide, moving from an action tag to a screen through
 * MainActivity.getGlobal(), countdown timers driven by a Handler along with the text formatters
 * they use, GradientDrawable builders, and Presenter calls whose results are copied into
 * nValue.getGlobal(). Static helpers need no instance. The timers and some drawable builders are
 * instance methods, and timers started on one instance share the TIME field and the handler field.
 * Many helpers reach the running activity through MainActivity.getGlobal(), so they need it to be
 * set.
 */
package com.allefen.picopool.Setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.allefen.picopool.Core.Get.usersProperties;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.globalNotification.NotifDigResult;
import com.allefen.picopool.Core.Post.globalNotification.reqNotifDig;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Game.ClearCacheTask;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main._RelHome;
import com.allefen.picopool.Main.GiftHall.FragGiftHall;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Select.FragSelect;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.Other.Faq_Rule_Privacy_Msg.Faq.FragFaq;
import com.allefen.picopool.Other.Faq_Rule_Privacy_Msg.Support_ContactUs.FragMessanger;
import com.allefen.picopool.Other.Free._FragFree;
import com.allefen.picopool.Other.Profile.FragProfile;
import com.allefen.picopool.Other.Roll._fragRoll;
import com.allefen.picopool.Other.Video.FragVideo_dialog;
import com.allefen.picopool.R;
import com.allefen.picopool.Start.FragGetMobile;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

public class Setting {
    /**
     * Remaining seconds for ShowTimer, ShowTimerHall and ShowTimerDay. Starting a second of these
     * on the same instance resets this count for the first as well, because both read and
     * decrement the same field.
     */
    int TIME =0;
    /**
     * Set only by ShowTimerHall and ShowTimerDay so that stopHandler can cancel them. ShowTimer
     * and customShowTimer use a local Handler that this field never holds.
     */
    Handler handler;
    /**
     * Remaining seconds for customShowTimer only, so it runs apart from the three timers that
     * count down TIME.
     */
    long customeTIME = 0;
    /**
     * Checks run in order and stop at the first failure. For example, "0912345678" (10 characters)
     * fails the length check, and "12345678901" passes length but fails the "09" prefix check. Any
     * string of 11 or more characters starting with "09" passes.
     */
    public static boolean checkMobile(String mobile, TextView  textView) {
        if (mobile.length() < 11) {
            // On failure the hidden error label is made visible, filled with the message and
            // animated. The label is not hidden again on success, so the caller must clear it.
            textView.setVisibility(View.VISIBLE);
            textView.setText("شماره تلفن خود را به صورت صحیح وارد کنید!");
            mAnimation.Viberation(textView);
            return false;
        }
        else if (!mobile.startsWith("09")) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("شماره تلفن همراه باید با 09 شروع شود");
            mAnimation.Viberation(textView);
            return false;
        }
        else
            return true;
    }
    /**
     * A name of one character or an empty name fails. Two or more characters pass.
     */
    public static boolean checkName(String name, TextView  textView) {
        if (name.length() < 2 ) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("نام خود را به صورت صحیح وارد کنید!");
            mAnimation.Viberation(textView);
            return false;
        }
        else
            return true;
    }
    /**
     * Passes any input of 4 or more characters. On failure the error is shown in the label in the
     * same way as checkMobile.
     */
    public static boolean checkPass(String pass, TextView  textView) {
        if (pass.length() < 4) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("کد وارد شده صحیح نیست");
            mAnimation.Viberation(textView);
            return false;
        }
        else
            return true;
    }
    /**
     * Shows a server-supplied message the same way the check methods show theirs, with no
     * condition.
     */
    public static void OnRequestError(String message, TextView textView) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(message);
        mAnimation.Viberation(textView);
    }
    /**
     * Opens the system chooser titled "Share" over an ACTION_SEND intent, so the user picks the
     * receiving app. Title goes to the subject extra and body to the text extra.
     */
    public static void shareText(Context context, String title,String body){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(shareIntent, "Share"));
    }
    /**
     * Takes a colour resource id, not a colour value, and resolves it through ContextCompat. The
     * colour is applied to the status bar of the global activity window. On API levels below
     * Lollipop nothing happens.
     */
    public static void setNavigationColor(int myColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = MainActivity.getGlobal().getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(MainActivity.getGlobal(), myColor));
        }
    }

    /**
     * Loads at the image's natural size with no placeholder. Exceptions raised while building the
     * request are printed and swallowed, so a bad call leaves the view unchanged.
     */
    public static void LoadImageWhitoutSize(Context context, final ImageView imageView, String url) {
        try {
            Picasso.with(context).load(url)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void LoadImage(Context context, final ImageView imageView, String url,int width,int height) {
        try {
            // Shows the placeholder drawable until the image arrives, then scales it to fit inside
            // width by height pixels, keeping its aspect ratio.
            Picasso.with(context).load(url).placeholder(R.drawable.ic_place_holder).resize(width,height).centerInside().into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The view argument must actually be an ImageView, because it is cast when the request is
     * started.
     */
    public static void LoadImageGLide(Context context, final View imageView, String url, int size) {
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
            if (url.startsWith("http://"))
                url=url.replace("http://","https://");
        }
        try {
            // Constructing ClearCacheTask is wrapped so that any exception it throws cannot stop
            // the image load below.
            new ClearCacheTask();
        }
        catch (Exception ex){}
        // Clearing the view's previous request first stops an earlier, slower load from
        // overwriting this image.
        Glide.with(context).clear(imageView);
        // Both the disk cache and the memory cache are bypassed, so each call fetches the image
        // again. The bitmap is decoded at size by size pixels.
        Glide.with(context).asBitmap().load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(new RequestOptions().override(size, size))
                .into((ImageView) imageView);
    }
    /**
     * Maps an action tag, such as one carried by a dialog button, to a screen. Each tag replaces
     * the current fragment through FinishFragStartFrag, except three: "#dialog_btns" does nothing,
     * "#cancel" hides the message box, and "#vote" opens the "point" dialog. An unknown tag opens
     * the home page.
     */
    public static void WhereGo(String where){
        switch (where){
            case "#dialog_btns":
                break;
            case "#cancel":
                MainActivity.getGlobal().HideMessageBox();
                break;
            case "#vote":
                MainActivity.getGlobal().MainDialog("point",null);
                break;
            case "#free":
            case "#reff":
                if (_RelHome.getMain == null) { // a push at the start: the home page that the free page hands on is built first
                    // The same tag is retried every 500 ms, with no limit on attempts, until
                    // _RelHome.getMain is set.
                    new Handler().postDelayed(() -> WhereGo(where), 500);
                    break;
                }
                MainActivity.getGlobal().FinishFragStartFrag(new _FragFree().fragFree(new FragMain(), _RelHome.getMain));
                break;
            case "#wall":
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageWallet());
                break;
            case "#roll":
                MainActivity.getGlobal().FinishFragStartFrag(new _fragRoll());
                break;
            case "#video":
                MainActivity.getGlobal().FinishFragStartFrag(new FragVideo_dialog());
                break;
            case "#board":
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageLeaderBoard());
                break;
            case "#register":
                MainActivity.getGlobal().FinishFragStartFrag(new FragGetMobile());
                break;
            case "#appfaq":
                MainActivity.getGlobal().FinishFragStartFrag(new FragFaq());
                break;
            case "#game":
                MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
                break;
            case "#profile":
                MainActivity.getGlobal().FinishFragStartFrag(new FragProfile());
                break;
            case "#giftHall":
                MainActivity.getGlobal().FinishFragStartFrag(new FragGiftHall());
                break;
            case "#cont":
                MainActivity.getGlobal().FinishFragStartFrag(new FragMessanger());
                break;
            case "#shop":
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
                break;
            default:
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageHome());
                break;

        }
    }
    /**
     * Scrolls the ScrollView to its bottom when the field gains focus or is clicked. The click
     * listener is needed because focus change does not fire again when the field already has
     * focus.
     */
    public static void OnScrollOnKeyBoard(EditText editText, ScrollView scrollView) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            // Distance to the end of the content is the last child's bottom plus
                            // bottom padding, minus the visible bottom edge. For example, bottom
                            // 1500 + padding 20 − (scrollY 300 + height 800) gives 420 px. A value
                            // of 0 or less means the end is already in view.
                            int scrollAmount = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() + scrollView.getPaddingBottom() - (scrollView.getScrollY() + scrollView.getHeight());
                            scrollView.smoothScrollBy(0, scrollAmount);
                        }
                    }, 200);
                }
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        int scrollAmount = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() + scrollView.getPaddingBottom() - (scrollView.getScrollY() + scrollView.getHeight());
                        scrollView.smoothScrollBy(0, scrollAmount);
                    }
                }, 200);
            }
        });
    }

    /**
     * Reads versionName for this app's own package. An empty string is returned if the package
     * lookup fails.
     */
    public static String getVersionName(){
        try {
            PackageInfo pInfo = MainActivity.getGlobal().getPackageManager().getPackageInfo(MainActivity.getGlobal().getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Takes a colour resource id. MULTIPLY keeps the icon's shape and shading and tints its
     * non-transparent pixels.
     */
    public static void setIconTinitColor(Context context, ImageView imageView, int color){
        imageView.setColorFilter(ContextCompat.getColor(context, color), android.graphics.PorterDuff.Mode.MULTIPLY);
    }
    /**
     * The count is decremented before each tick, so ticks show TIME−1 down to 0, and onFinish
     * follows one second after the "0" tick. For example, TIME = 3 shows "2" at once, then "1" and
     * "0", and onFinish runs at 3 s. With TIME ≤ 0, onFinish runs on the first post. The Handler
     * is bound to the calling thread's Looper, so the call must come from a Looper thread such as
     * the main thread.
     */
    public void ShowTimer(final int TIME, final TimerEvent timerEvent) {
        this.TIME =TIME;
        // This Handler is local, so stopHandler cannot cancel this timer.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (Setting.this.TIME > 0) {
                    Setting.this.TIME--;
                    timerEvent.onTick(GetTimerString(Setting.this.TIME));
                    handler.postDelayed(this, 1000);
                }
                else {
                    timerEvent.onFinish();
                }
            }
        });
    }
    /**
     * Fixed text that callers show when a connection to the server fails.
     */
    public static String ServerError(){
        return "خطا در برقراری اتصال";
    }
    /**
     * Ticks show TIME down to 1, and onFinish runs one second after the last tick. After each tick
     * the remaining count is saved through mLocalData, so the saved value runs one second behind
     * the shown one. This timer and ShowTimerDay keep their Handler in the field that stopHandler clears.
     */
    public void ShowTimerHall(final int TIME, final TimerEvent timerEvent) {
        this.TIME =TIME;
        // Each call replaces the handler field. After two calls, stopHandler cancels only the
        // newer timer, and the older one keeps posting on its own Handler.
        handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (Setting.this.TIME > 0) {
                    timerEvent.onTick(GetTimerString(Setting.this.TIME, true));
                    Setting.this.TIME--;
                    // The count saved here is already decremented, so it is the value a restarted
                    // timer would begin from.
                    mLocalData.setTime(MainActivity.getGlobal(), String.valueOf(Setting.this.TIME));
                    handler.postDelayed(this, 1000);
                }
                else {
                    timerEvent.onFinish();
                }
            }
        });
    }
    /**
     * Same tick order as ShowTimerHall, without saving the count, and with the day-format text of
     * GetTimerStringDay: "d:h:m:s" while days remain, then "h:m:s" or "m:s".
     */
    public void ShowTimerDay(final int TIME, final TimerEvent timerEvent) {
        this.TIME =TIME;
        // Shares the handler field with ShowTimerHall, so starting this timer leaves stopHandler
        // unable to cancel an earlier ShowTimerHall on the same instance.
        handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (Setting.this.TIME > 0) {
                    timerEvent.onTick(GetTimerStringDay(Setting.this.TIME, true));
                    Setting.this.TIME--;
                    handler.postDelayed(this, 1000);
                }
                else {
                    timerEvent.onFinish();
                }
            }
        });
    }
    /**
     * Clears every pending post on the handler kept by ShowTimerHall or ShowTimerDay. It does
     * nothing before either has run, and calling it twice does no harm.
     */
    public void stopHandler() {
        if(this.handler!=null)
            this.handler.removeCallbacksAndMessages(null);
    }
    /**
     * Builds "h:m:s", leaving out the hour or minute part when it is 0. Whole days are dropped.
     * For example, 3725 gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s, so "1:2:5". 125 gives
     * "2:5", 3605 gives "1:5", and 90000 (25 h) gives "1:0".
     */
    public static String GetTimerString(int TIME) {
        String SECOND= "";
        String Hour = "";
        // Hours within the current day are total hours minus whole days times 24. TIME is widened
        // to long before multiplying by 1000.
        if (TimeUnit.MILLISECONDS.toHours(TIME*1000L) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(1000L*TIME)) > 0) {
            Hour= TimeUnit.MILLISECONDS.toHours(TIME*1000L) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(1000L*TIME))+":";
        }
        String Minute="";
        if (TimeUnit.MILLISECONDS.toMinutes(TIME*1000L) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(TIME*1000L)) > 0) {
            Minute= TimeUnit.MILLISECONDS.toMinutes(TIME*1000L) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(TIME*1000L))+":";
        }
        String Second = "";
        // Seconds are total seconds minus whole minutes times 60, and are always present even when
        // 0.
        Second =
                (TimeUnit.MILLISECONDS.toSeconds(TIME*1000L) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(TIME*1000L)))+"";

        SECOND = Hour+Minute+Second;
        return SECOND;

    }
    /**
     * Hour and minute default to "0:" here instead of being dropped. The result then depends on
     * the day count: "d:h:m:s", or a spelled-out text with unit words, when days remain; otherwise
     * "m:s" when hours are 0; otherwise "h:m:s". For example, 90061 gives "1:1:1:1", 125 gives
     * "2:5", 30 gives "0:30", and 3725 gives "1:2:5".
     */
    public String GetTimerStringDay(long TIME, boolean withColon) {
        String SECOND= "";
        String Hour = "";
        if (TimeUnit.MILLISECONDS.toHours(TIME*1000) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(1000*TIME)) > 0) {
            Hour= TimeUnit.MILLISECONDS.toHours(TIME*1000) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(1000*TIME))+":";
        }
        else {
            Hour = "0:";
        }
        String Minute="";
        if (TimeUnit.MILLISECONDS.toMinutes(TIME*1000) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(TIME*1000)) > 0) {
            Minute= TimeUnit.MILLISECONDS.toMinutes(TIME*1000) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(TIME*1000))+":";
        }
        else {
            Minute = "0:";
        }
        String Second = "";
        Second =
                (TimeUnit.MILLISECONDS.toSeconds(TIME*1000) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(TIME*1000)))+"";

        // Day is the number of whole days with a trailing colon. The colon is stripped again below
        // before parsing it as a number.
        String Day = TimeUnit.MILLISECONDS.toDays(TIME*1000)+":";


        SECOND = Day +Hour+Minute+Second;
        if (Integer.parseInt(Day.replace(":", "")) > 0) {
            if (withColon)
                return SECOND;
            else
                SECOND = Day.replace(":", "") + "روز " + Hour.replace(":", "") + "ساعت " + Minute.replace(":", "") + "دقیقه " + Second.replace(":", "") + "ثانیه ";
        }
        else if (Integer.parseInt(Hour.replace(":", "")) <= 0) {
            SECOND = Minute + Second;
        }
        else {
            SECOND = Hour + Minute + Second;
        }
        return SECOND;
    }
    /**
     * Returns the day count and the hour within the day joined by fixed text. A count of 0 becomes
     * an empty string rather than "0". For example, 90061 gives day "1" and hour "1", and 3600
     * gives an empty day and hour "1". Minutes and seconds are not shown.
     */
    public static String GetTimerStringWithDay(int TIME) {
        String SECOND= "";
        String Day = "";
        if (TimeUnit.MILLISECONDS.toDays(TIME*1000L) > 0) {
            Day = TimeUnit.DAYS.toDays(TimeUnit.MILLISECONDS.toDays(TIME*1000L))+"";
        }
        String Hour = "";
        if ((TimeUnit.MILLISECONDS.toHours(TIME*1000L) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(TIME*1000L))) > 0) {
            Hour= (TimeUnit.MILLISECONDS.toHours(TIME*1000L) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(TIME*1000L)))+"";
        }

        SECOND = Day+"  روز  و "+Hour+"  ساعت";
        return SECOND;
    }
    // Looks up a static int field (e.g. a resource id) by name; -1 if missing.
    public static int getResId(String resName, Class<?> c) {

        try {
            Field idField = c.getDeclaredField(resName);
            // For a static field the object passed to getInt is ignored, so the Field itself
            // serves as a placeholder argument. Any exception, not only a missing name, gives −1.
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
    public static String GetUrl(){
        return "https://api.game-backend.example/";
    }

    /**
     * Fetches the user's balances from the "users"/"properties" endpoint, fills whichever views
     * were passed, and hides their progress bars. A null view is skipped, so callers pass only
     * what their screen shows. Errors are ignored and leave the views as they were.
     */
    public void setCoinReq(final TextView txtSilver, final TextView txtGold, final TextView txtWallet, final ProgressBar silverDialog, final ProgressBar goldDialog, final TextView txtStar, final ProgressBar starProgressBar, final TextView txtDiamond, final ProgressBar diamondProgress){
        Presenter.get_global().GetAction(new IView<usersProperties>() {
            @Override
            public void SendRequest() {
            }

            @Override
            public void OnSucceed(usersProperties product) {
                if (silverDialog != null)
                    silverDialog.setVisibility(View.GONE);
                if (goldDialog != null)
                    goldDialog.setVisibility(View.GONE);
                if (txtSilver != null)
                    txtSilver.setText(SplitText.GetOKPrice(""+product.getSilver()));
                if (txtGold != null)
                    txtGold.setText(SplitText.GetOKPrice(""+product.getGolden()));
                if (txtWallet != null) {
                    // A wallet value of 0 or less is shown as formatted zero instead of the
                    // negative value.
                    if (product.getWallet() > 0)
                        txtWallet.setText(SplitText.GetOKPrice(""+product.getWallet()));
                    else
                        txtWallet.setText(SplitText.GetOKPrice(" 0 "));
                }
                // Star text is set only when its progress bar is also given, and both must be
                // non-null.
                if (starProgressBar != null && txtStar != null) {
                    txtStar.setText(SplitText.GetOKPrice("" + product.getStar()));
                    starProgressBar.setVisibility(View.GONE);
                }
                // Only the progress bar is null-checked here, so a caller that passes
                // diamondProgress must also pass txtDiamond.
                if (diamondProgress != null) {
                    txtDiamond.setText(SplitText.GetOKPrice("" + product.getDiamond()));
                    diamondProgress.setVisibility(View.GONE);
                }
                // Balances are also copied into the shared login data, so later screens read the
                // fresh values without another request. The wallet goes both to nValue directly
                // and into the login properties. The star count is not stored.
                nValue.getGlobal().setWallet(product.getWallet());
                nValue.getGlobal().getLoginData().getProperties().setGolden(product.getGolden());
                nValue.getGlobal().getLoginData().getProperties().setSilver(product.getSilver());
                nValue.getGlobal().getLoginData().getProperties().setWallet(product.getWallet());
                nValue.getGlobal().getLoginData().getProperties().setDiamond(product.getDiamond());
            }

            @Override
            public void OnError(String error, int statusCode) {

            }
        }, "users", "properties", "", usersProperties.class);
    }
    /**
     * Posts the action through reqNotifDig to "dialog"/"getTarget" and shows the returned dialog,
     * if any, in the global message box. Errors are ignored.
     */
    public void globalNotifDig(Context context, String action){
        Presenter.get_global().PostAction(new IView<NotifDigResult>() {
            @Override
            public void SendRequest() {
            }

            @Override
            public void OnSucceed(NotifDigResult product) {
                if (product.getDialog() != null) {
                    // A dialog whose OK action is "#register" is shown only to users whose stored
                    // mobile is an empty string. Any other dialog is shown to everyone.
                    if (product.getDialog().getOk().getAction().equals("#register")) {
                        if (nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("")) {
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(context).CustomDialog(product.getDialog()));
                        }
                    }
                    else
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(context).CustomDialog(product.getDialog()));
                }
            }

            @Override
            public void OnError(String error, int statusCode) {

            }
        }, "dialog", "getTarget", "", new reqNotifDig(action), NotifDigResult.class);
    }
    /**
     * The view must be a ViewGroup. TransitionManager.go records its children's current bounds,
     * and layout changes made right after this call animate over 300 ms. Below Lollipop, changes
     * apply without animation.
     */
    public void TransitionResize(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ChangeBounds changeBounds = new ChangeBounds();
            changeBounds.setDuration(300);
            Scene scene = new Scene((ViewGroup) view);
            TransitionManager.go(scene, changeBounds);
        }
    }
    /**
     * Adds ChangeTransform to ChangeBounds so that scale and rotation changes also animate.
     * reparentWithOverlay controls whether a child moved to another parent is drawn in the overlay
     * during the move.
     */
    public void TransitionResize(View view, boolean reparentWithOverlay) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ChangeBounds changeBounds = new ChangeBounds();
            ChangeTransform changeTransform = new ChangeTransform();
            changeTransform.setReparentWithOverlay(reparentWithOverlay);
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(changeBounds);
            transitionSet.addTransition(changeTransform);
            transitionSet.setDuration(300);
            Scene scene = new Scene((ViewGroup) view);
            TransitionManager.go(scene,transitionSet);
        }
    }
    /**
     * Fills from colorF1 at the top to colorF2 at the bottom, with a stroke of colorF one _1sdp
     * wide. rad is the corner radius in pixels.
     */
    public Drawable setBackStroke(int colorF, int colorF1, int colorF2, float rad) {
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(MainActivity.getGlobal().getResources().getDimensionPixelSize(R.dimen._1sdp),colorF);
        gd.setColors(new int[]{colorF1, colorF2});
        gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gd.setCornerRadius(rad);
        return gd;
    }
    public Drawable setBack(int colorF1, int colorF2, float rad) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColors(new int[]{colorF1, colorF2});
        gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gd.setCornerRadius(rad);
        return gd;
    }
    /**
     * isRTL false gives a right-to-left gradient and true gives top-to-bottom. mStrok is the
     * stroke width in pixels.
     */
    public Drawable setBackStroke(int color, int colorF1, int colorF2, float rad, int mStrok, boolean isRTL) {
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(mStrok,color);
        gd.setColors(new int[]{colorF1, colorF2});
        if(isRTL == false){
            gd.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        }else {
            gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        }
        gd.setCornerRadius(rad);
        return gd;
    }
    /**
     * A three-stop vertical gradient with mColor in the middle and square corners, no stroke.
     */
    public Drawable setBackFullGrad(int colorF1, int mColor, int colorF2) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColors(new int[]{colorF1, mColor, colorF2});
        gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        return gd;
    }
    /**
     * Uses a thicker _5sdp stroke and a right-to-left gradient, unlike the top-to-bottom
     * setBackStroke.
     */
    public Drawable setCustomBackStroke(int color, int colorF1, int colorF2, float rad) {
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(MainActivity.getGlobal().getResources().getDimensionPixelSize(R.dimen._5sdp),color);
        gd.setColors(new int[]{colorF1, colorF2});
        gd.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        gd.setCornerRadius(rad);
        return gd;
    }
    /**
     * Both fill stops use fillColor, so the fill is a single colour.
     */
    public static Drawable setBackWithStroke(Context context, int fillColor, int strokeColor, float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{fillColor, fillColor});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setGradientRadius(45);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen._1sdp), strokeColor);
        return gradientDrawable;
    }
    /**
     * Same as setBackWithStroke, except the stroke width is given in pixels and truncated to int.
     * For example, 2.7 becomes 2.
     */
    public static Drawable setBackWithStrokeCustom(Context context, int fillColor, int strokeColor, float radius, float sWidth) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{fillColor, fillColor});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setGradientRadius(45);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setStroke((int) sWidth, strokeColor);
        return gradientDrawable;
    }
    /**
     * A horizontal two-colour gradient running from startColor at the right to endColor at the
     * left, with uniform corners. The context argument is not read.
     */
    public static Drawable setBackGradiantFullRad(Context context, int startColor, int endColor, float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{startColor, endColor});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setGradientRadius(90);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }

    public static Drawable setBackGradiantWithRadiuse(int startColor, int centerColor, int endColor, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{startColor, centerColor, endColor});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setGradientRadius(45);
        // setCornerRadii takes an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left. Each corner gets the same x and y here, so its rounding is
        // circular.
        gradientDrawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        return gradientDrawable;
    }
    /**
     * Calls exactly one of the two callbacks, choosing inIranUser when isVatani is true.
     */
    public static void onIranianUser(iranUserListiner listiner){
        if (isVatani()) {
            listiner.inIranUser();
        }
        else {
            listiner.notIranUser();
        }
    }
    /**
     * True when either the network country check passes or the flag kept in nValue is set. Either
     * one alone is enough.
     */
    public static boolean isVatani(){
        boolean vatani=false;
        if (isIranSimcard() || nValue.getGlobal().isVatani())
            vatani=true;
        return vatani;
    }
    public static boolean isIranSimcard(){
        TelephonyManager tm = (TelephonyManager) MainActivity.getGlobal().getSystemService(Context.TELEPHONY_SERVICE);
        // getNetworkCountryIso returns a lowercase ISO 3166 code for the registered network, so
        // the comparison uses "ir". The result may be empty when no network is registered, and
        // then the check fails.
        String countryCodeValue = tm.getNetworkCountryIso();
        if (countryCodeValue.equals("ir"))
            return true;
        return false;
    }
    /**
     * Ticks run in the same order as ShowTimerHall, using customeTIME so that this countdown does
     * not share TIME. The Handler is local, so stopHandler cannot cancel it. For example, TIME = 2
     * shows 2 and 1, and onFinish runs at 2 s.
     */
    public void customShowTimer(long TIME,final TimerEvent timerEvent, boolean withColon) {
        this.customeTIME = TIME;
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (customeTIME > 0) {
                    timerEvent.onTick(GetTimerString(customeTIME, withColon));
                    customeTIME--;
                    handler.postDelayed(this, 1000);
                } else {
                    timerEvent.onFinish();
                }
            }
        });
    }

    /**
     * Unlike GetTimerStringDay, this version keeps the "0:" hour when no days remain. For example,
     * 125 gives "0:2:5" with colons, or the spelled-out hours, minutes and seconds without colons.
     * When days remain, the result matches GetTimerStringDay.
     */
    public String GetTimerString(long TIME, boolean wColone) {
        String SECOND= "";
        String Hour = "";
        if (TimeUnit.MILLISECONDS.toHours(TIME*1000) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(1000*TIME)) > 0) {
            Hour= TimeUnit.MILLISECONDS.toHours(TIME*1000) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(1000*TIME))+":";
        }
        else {
            Hour = "0:";
        }
        String Minute="";
        if (TimeUnit.MILLISECONDS.toMinutes(TIME*1000) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(TIME*1000)) > 0) {
            Minute= TimeUnit.MILLISECONDS.toMinutes(TIME*1000) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(TIME*1000))+":";
        }
        else {
            Minute = "0:";
        }
        String Second = "";
        Second =
                (TimeUnit.MILLISECONDS.toSeconds(TIME*1000) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(TIME*1000)))+"";

        String Day = TimeUnit.MILLISECONDS.toDays(TIME*1000)+":";

        SECOND = Day +Hour+Minute+Second;
        if (Integer.valueOf(Day.replace(":", "")) > 0) {
            if (wColone)
                return SECOND;
            else
                SECOND = Day.replace(":", "") + "روز " + Hour.replace(":", "") + "ساعت " + Minute.replace(":", "") + "دقیقه " + Second.replace(":", "") + "ثانیه ";
        }
        else if (wColone) {
            SECOND = Hour + Minute + Second;
        }
        else {
            SECOND = Hour.replace(":", "") + "ساعت " + Minute.replace(":", "") + "دقیقه " + Second.replace(":", "") + "ثانیه ";
        }
        return SECOND;
    }
    public void setTypeFace(TextView txt) {
        // The font is loaded from the assets folder each time this is called, and the path must
        // match the file name exactly.
        Typeface font = Typeface.createFromAsset(MainActivity.getGlobal().getAssets(), "fonts/yekanmobileblack.ttf");
        txt.setTypeface(font);
    }

    /**
     * Both non-null replaces the whole login data, and the properties argument is not applied
     * separately. With only properties, they are set on the existing login data, which must
     * already exist. With only loginData, it replaces the stored data. With both null, nothing
     * changes.
     */
    public void updateData(LoginData loginData, Properties properties) {
        if (loginData != null && properties != null) {
            nValue.getGlobal().setLoginData(loginData);
        }
        else {
            if (properties != null) {
                nValue.getGlobal().getLoginData().setProperties(properties);
            }
            if (loginData != null) {
                nValue.getGlobal().setLoginData(loginData);
            }
        }
    }
}
