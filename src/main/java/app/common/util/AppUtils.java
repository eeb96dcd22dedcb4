/*
 * Static helpers around one piece of shared state, the preferences field. Every read and write
 * goes through it, so any call made before it is set fails with a NullPointerException. Writes use
 * apply, which updates memory at once and saves to disk in the background. The remaining helpers
 * take the context they need and keep nothing.
 */
package app.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * The app's preference store and small device helpers. App.onCreate sets preferences to the
 * "MyPref" SharedPreferences before anything reads it. The lock code is either a PIN
 * ("pin code") or a pattern ("pattern code"); saving one empties the other.
 */
public final class AppUtils {
    /**
     * Null until it is set; nothing in this class assigns it.
     */
    public static SharedPreferences preferences;

    private AppUtils() {
    }

    public static int getInt(String key, int defaultValue) {
        // Reads come from the in-memory copy, so a value written with apply is visible here at
        // once.
        return preferences.getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** The stored PIN, or "" when none is set. */
    public static String getPinCode() {
        // An empty string is the not-set marker, so a stored empty PIN counts as no PIN.
        return preferences.getString("pin code", "");
    }

    /** The stored pattern as its dot string, or "" when none is set. */
    public static String getPatternCode() {
        return preferences.getString("pattern code", "");
    }

    /** Stores the pattern and drops the PIN, as PinCodeFragment does the other way round. */
    public static void savePatternCode(String pattern) {
        // Both keys change in one edit, so a reader never sees a new pattern next to the old PIN.
        preferences.edit().putString("pattern code", pattern).putString("pin code", "").apply();
    }

    /** True unless a PIN is stored: the pattern is the lock type of a fresh install. */
    public static boolean isPatternLock() {
        // Depends only on the PIN: with no PIN stored this is true even when no pattern is stored
        // either.
        return getPinCode().isEmpty();
    }

    /** The status bar height in pixels, or 0 when the system does not define it. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no resource matches, and the id > 0 check turns that into a
        // height of 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Hides the soft keyboard of the activity's window; a null activity is ignored. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still carries the window's token, which is all
            // hideSoftInputFromWindow needs.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Opens this app's store page, in the store app if there is one, else in the browser. */
    public static void rateApp(Context context) {
        String packageName = context.getPackageName();
        try {
            // The store scheme throws ActivityNotFoundException when no app handles it, and the
            // web address is the fallback.
            startView(context, "market://details?id=" + packageName);
        } catch (ActivityNotFoundException e) {
            startView(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    private static void startView(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Starting an activity from a non-activity context needs a new task, so the flag is added
        // only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Lets the user pick a mail app to write to the given address with the given subject. */
    public static void sendFeedbackEmail(Context context, String email, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        // The address goes both into the mailto URI and into EXTRA_EMAIL, so a mail app that reads
        // either one finds it.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The subject also serves as the chooser's title.
        Intent chooser = Intent.createChooser(intent, subject);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * This helper and getAppName pass NameNotFoundException on to the caller when the package is
     * not installed.
     */
    public static Drawable getAppIcon(Context context, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationIcon(packageName);
    }

    public static String getAppName(Context context, String packageName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // The label is resolved from the ApplicationInfo fetched with flags 0 and then turned into
        // a plain String.
        return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
    }

    /** True when this app's process is the one in the foreground. */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which counts as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // A match needs both foreground importance and a process name equal to the package
            // name, so a process with a suffixed name does not count.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /** Removes every device admin of this app; true if there was one. */
    public static boolean clearDeviceAdmin(Context context) {
        DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // getActiveAdmins returns null when no admin is active, hence the null check below.
        List<ComponentName> admins = policyManager.getActiveAdmins();
        boolean removed = false;
        if (admins != null) {
            for (ComponentName admin : admins) {
                // Only admins of this package are removed, and every one of them if there is more
                // than one.
                if (admin.getPackageName().equals(context.getPackageName())) {
                    policyManager.removeActiveAdmin(admin);
                    removed = true;
                }
            }
        }
        return removed;
    }
}
