/*
 * Static helpers that save and load app flags and strings in a single private SharedPreferences
 * file named "MyDB". Each setter opens the file, writes one key (SetMobilePassword writes two) and
 * calls apply, so the value is visible in memory at once and written to disk in the background.
 * Each getter reads the same key with a fixed default. Some getters accept a null Context and fall
 * back to the application context from MainActivity.getGlobal(). The class holds no state of its
 * own.
 */
package com.allefen.picopool.Setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.allefen.picopool.MainActivity;

/**
 * Setter and getter pairs share a key string, and renaming one side makes the getter fall back to
 * its default and lose saved values.
 */
public class mLocalData {

    /**
     * Despite the method name, the value is a boolean stored under "PlayerId".
     */
    public static void setPlayerId(Context context,boolean value){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("PlayerId", value);
        editor.apply();
    }

    /**
     * Returns false until setPlayerId has stored a value.
     */
    public static boolean getPlayerId(Context context){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        return sp.getBoolean("PlayerId", false);
    }


    /**
     * Stored as given; passing null stores null, which getToken would then return instead of "".
     */
    public static void SetToken(Context context,String value){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("token", value);
        editor.apply();
    }
    /**
     * Returns "" when no token has been saved.
     */
    public static String getToken(Context context){
        if (context != null)
        {
            SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                    .MODE_PRIVATE);
            return sp.getString("token", "");
        }
        else
        {
            // Only reached for a null context; this needs MainActivity.getGlobal() to return a
            // live instance, or it throws.
            context  = MainActivity.getGlobal().getApplicationContext();
            SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                    .MODE_PRIVATE);
            return sp.getString("token", "");
        }
    }


    /**
     * Stored under the key "field".
     */
    public static void setFieldCondition(Context context,boolean value){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("field", value);
        editor.apply();
    }

    /**
     * Returns false until setFieldCondition has run.
     */
    public static boolean getFieldCondition(Context context){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        return sp.getBoolean("field", false);
    }


    /**
     * The key is "PushPole", which differs from the method name.
     */
    public static void setPush(Context context,boolean value){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("PushPole", value);
        editor.apply();
    }

    /**
     * Returns false until setPush has stored a value.
     */
    public static boolean getPush(Context context){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        return sp.getBoolean("PushPole", false);
    }

    /**
     * Both strings go into one editor, so a single apply saves them together.
     */
    public static void SetMobilePassword(Context context,String mobile,String password){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("mobile", mobile);
        editor.putString("password", password);
        editor.apply();
    }

    /**
     * Returns "" when SetMobilePassword has not run.
     */
    public static String getMobile(Context context){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        return sp.getString("mobile", "");
    }

    public static String getPassword(Context context){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        return sp.getString("password", "");
    }

    /**
     * Only ever writes true, and nothing in this class clears the flag.
     */
    public static void SetInstall(Context context){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("install", true);
        editor.apply();
    }
    /**
     * Returns false until SetInstall has run once.
     */
    public static boolean getInstall(Context context){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        return sp.getBoolean("install", false);
    }

    /**
     * Stored under "register", a separate key from the "registerName" string below.
     */
    public static void setRegistered(Context context,boolean value){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("register", value);
        editor.apply();
    }

    public static boolean getRegistered(Context context){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        return sp.getBoolean("register", false);
    }

    /**
     * Holds the registered name as a plain string.
     */
    public static void setRegisteredNAME(Context context,String value){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("registerName", value);
        editor.apply();
    }

    /**
     * Returns "" when no name has been saved.
     */
    public static String getRegisteredNAME(Context context){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        return sp.getString("registerName", "");
    }


    /**
     * Stored under the key "acceptRules".
     */
    public static void setAcceptedRules(Context context,boolean value){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("acceptRules", value);
        editor.apply();
    }

    /**
     * Returns false until setAcceptedRules stores true.
     */
    public static boolean getAcceptedRules(Context context){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        return sp.getBoolean("acceptRules", false);
    }

    /**
     * The key is "chanceSpeedy". Any exception, such as a null context, is printed and nothing is
     * stored.
     */
    public static void SetExtraChance(Context context,boolean value){
        try
        {
            SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                    .MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("chanceSpeedy", value);
            editor.apply();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Returns false when nothing is stored; unlike the setter, a null context throws here.
     */
    public static boolean getExtraChance(Context context){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        return sp.getBoolean("chanceSpeedy", false);
    }

    /**
     * The time is kept as a string under "time", with no parsing or format check.
     */
    public static void setTime(Context context,String value){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("time", value);
        editor.apply();
    }

    /**
     * Returns "" when setTime has not run.
     */
    public static String getTime(Context context){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        return sp.getString("time", "");
    }

    /**
     * Stored under the key "alert".
     */
    public static void setAlert(Context context,boolean value){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("alert", value);
        editor.apply();
    }

    /**
     * Returns false until setAlert has stored a value.
     */
    public static boolean getAlert(Context context)
    {
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        return sp.getBoolean("alert", false);
    }

    /**
     * Version IDs are stored as strings.
     */
    public static void setRuleVersionID(Context context,String value){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("ruleVersion", value);
        editor.apply();
    }

    /**
     * The default is "0" rather than "", so a caller comparing IDs before any save sees "0".
     */
    public static String getRuleVersionID(Context context)
    {
        if (context != null)
        {
            SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                    .MODE_PRIVATE);
            return sp.getString("ruleVersion", "0");
        }
        else
        {
            // Same fallback as getToken: it needs a live MainActivity.getGlobal().
            context = MainActivity.getGlobal().getApplicationContext();
            SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                    .MODE_PRIVATE);
            return sp.getString("ruleVersion", "0");
        }

    }

    /**
     * Writes "faqVersion", the key getFaqVersionID reads.
     */
    public static void seFaqVersionID(Context context,String value){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("faqVersion", value);
        editor.apply();
    }

    /**
     * Returns "0" when no FAQ version has been saved.
     */
    public static String getFaqVersionID(Context context)
    {
        if (context != null)
        {
            SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                    .MODE_PRIVATE);
            return sp.getString("faqVersion", "0");
        }
        else
        {
            context = MainActivity.getGlobal().getApplicationContext();
            SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                    .MODE_PRIVATE);
            return sp.getString("faqVersion", "0");
        }
    }


    /**
     * "faq2Version" is kept apart from "faqVersion", so the two IDs do not overwrite each other.
     */
    public static void seFaq2VersionID(Context context,String value){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("faq2Version", value);
        editor.apply();
    }

    /**
     * Returns "0" when nothing is saved; a null context uses the MainActivity fallback.
     */
    public static String getFaq2VersionID(Context context)
    {
        if (context != null)
        {
            SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                    .MODE_PRIVATE);
            return sp.getString("faq2Version", "0");
        }
        else
        {
            context = MainActivity.getGlobal().getApplicationContext();
            SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                    .MODE_PRIVATE);
            return sp.getString("faq2Version", "0");
        }
    }


    /**
     * Stored under "privacyVersion", separate from the privacy text.
     */
    public static void setPrivacyVersionID(Context context,String value){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("privacyVersion", value);
        editor.apply();
    }
    /**
     * Returns "0" when no privacy version has been saved.
     */
    public static String getPrivacyVersionID(Context context)
    {
        if (context != null)
        {
            SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                    .MODE_PRIVATE);
            return sp.getString("privacyVersion", "0");
        }
        else
        {
            context = MainActivity.getGlobal().getApplicationContext();
            SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                    .MODE_PRIVATE);
            return sp.getString("privacyVersion", "0");
        }
    }

    /**
     * Stores the full privacy text under the key "privacy".
     */
    public static void setPrivacText(Context context,String value){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("privacy", value);
        editor.apply();
    }
    /**
     * Returns "" when no text has been saved; a null context uses the MainActivity fallback.
     */
    public static String getPrivacyText(Context context){
        if (context != null)
        {
            SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                    .MODE_PRIVATE);
            return sp.getString("privacy", "");
        }
        else
        {
            context = MainActivity.getGlobal().getApplicationContext();
            SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                    .MODE_PRIVATE);
            return sp.getString("privacy", "");
        }

    }

    /**
     * The only int-valued key in this file, stored with putInt.
     */
    public static void setCrashReport(Context context,int value){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("crashReport", value);
        editor.apply();
    }

    /**
     * Returns 0 when nothing is stored; reading a key stored with another type would throw
     * ClassCastException.
     */
    public static int getCrashReport(Context context){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        return sp.getInt("crashReport", 0);
    }

    /**
     * Stored under "FinishDaily"; nothing here resets it, so callers clear it with false.
     */
    public static void setFinishDaily(Context context, boolean isFinish) {
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("FinishDaily", isFinish);
        editor.apply();
    }

    /**
     * Returns false until setFinishDaily has stored a value.
     */
    public static boolean getFinishDaily(Context context) {
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        return sp.getBoolean("FinishDaily", false);
    }

    /**
     * Stored under the key "gift".
     */
    public static void SetGift(Context context,boolean value){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("gift", value);
        editor.apply();
    }
    /**
     * Returns false until SetGift has stored a value.
     */
    public static boolean GetGift(Context context){
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        return sp.getBoolean("gift", false);
    }

    /**
     * The server address: the setting "serverUrl" when one is saved (tests and the start point it
     * at the stand-in on this machine), else the given default.
     */
    public static String getServerUrl(Context context, String defaultUrl){
        // No method in this class writes "serverUrl", so defaultUrl is returned unless something
        // else has stored it in "MyDB".
        SharedPreferences sp = context.getSharedPreferences("MyDB", Context
                .MODE_PRIVATE);
        return sp.getString("serverUrl", defaultUrl);
    }

}
